/*
 * Shows the sponsor HTML from the page data on the shared informative page, with the title Sponsor
 * set on each resume.
 */
package com.dalrenex.maheshwarivivaaha.dashboard.informative;

import com.dalrenex.maheshwarivivaaha.beans.pages.PageData;

public class SponsorFragment extends InformativeFragment {

    public SponsorFragment() {
    }

    @Override
    protected String getHtml(PageData pageData) {
        return pageData.getPageSponsor();
    }

    @Override
    protected String getTitle() {
        return "Sponsor";
    }
}
