/*
 * Renders one static page. onViewCreated asks the subclass for its HTML out of the activity's
 * pageData and shows it in a TextView. onResume sets the activity's title from getTitle along with
 * its other screen calls. Subclasses only choose which page field and which title to use.
 */
package com.dalrenex.maheshwarivivaaha.dashboard.informative;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalrenex.maheshwarivivaaha.MainActivity;
import com.dalrenex.maheshwarivivaaha.R;
import com.dalrenex.maheshwarivivaaha.beans.pages.PageData;

/**
 * Shows one static page's HTML from MainActivity.pageData. These pages are reached both before
 * and after login, so the drawer is left as it is.
 */
public abstract class InformativeFragment extends Fragment {

    /**
     * The page's HTML, taken from the page data.
     */
    protected abstract String getHtml(PageData pageData);

    /**
     * Title passed to the activity's setTitle on every resume.
     */
    protected abstract String getTitle();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_informative, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setTitle(getTitle());
        ((MainActivity) getActivity()).hideFab();
        ((MainActivity) getActivity()).hideKeyBoard();
        ((MainActivity) getActivity()).hideProgress();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // pageData is read when the view is created, so it must already be set on the activity by
        // then.
        String html = getHtml(((MainActivity) getActivity()).pageData);
        TextView textViewInformative = (TextView) view.findViewById(R.id.tvInformative);
        // FROM_HTML_MODE_COMPACT exists from API 24; older devices use the one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textViewInformative.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        } else {
            textViewInformative.setText(Html.fromHtml(html));
        }
    }
}
