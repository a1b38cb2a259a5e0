/*
 * Shows the marriage data HTML from the page data on the shared informative page, with the title
 * Marriage Data set on each resume.
 */
package com.dalrenex.maheshwarivivaaha.dashboard.informative;

import com.dalrenex.maheshwarivivaaha.beans.pages.PageData;

public class MarriageDataFragment extends InformativeFragment {

    public MarriageDataFragment() {
    }

    @Override
    protected String getHtml(PageData pageData) {
        return pageData.getPageMarriageData();
    }

    @Override
    protected String getTitle() {
        return "Marriage Data";
    }
}
