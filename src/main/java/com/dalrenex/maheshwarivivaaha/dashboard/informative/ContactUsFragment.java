/*
 * Shows the contact HTML from the page data on the shared informative page, with the title Contact
 * Us set on each resume.
 */
package com.dalrenex.maheshwarivivaaha.dashboard.informative;

import com.dalrenex.maheshwarivivaaha.beans.pages.PageData;

public class ContactUsFragment extends InformativeFragment {

    public ContactUsFragment() {
    }

    @Override
    protected String getHtml(PageData pageData) {
        return pageData.getPageContact();
    }

    @Override
    protected String getTitle() {
        return "Contact Us";
    }
}
