/*
 * Shows the about HTML from the page data on the shared informative page, with the title About Us
 * set on each resume.
 */
package com.dalrenex.maheshwarivivaaha.dashboard.informative;

import com.dalrenex.maheshwarivivaaha.beans.pages.PageData;

public class AboutFragment extends InformativeFragment {

    public AboutFragment() {
    }

    @Override
    protected String getHtml(PageData pageData) {
        return pageData.getPageAbout();
    }

    @Override
    protected String getTitle() {
        return "About Us";
    }
}
