/*
 * Shows the help HTML from the page data on the shared informative page, with the title Help set
 * on each resume.
 */
package com.dalrenex.maheshwarivivaaha.dashboard.informative;

import com.dalrenex.maheshwarivivaaha.beans.pages.PageData;

public class HelpFragment extends InformativeFragment {

    public HelpFragment() {
    }

    @Override
    protected String getHtml(PageData pageData) {
        return pageData.getPageHelp();
    }

    @Override
    protected String getTitle() {
        return "Help";
    }
}
