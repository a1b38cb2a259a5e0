/*
 * Shows the forgot-password page text held in the hosting MainActivity's pageData, rendered from
 * HTML into a single TextView. On resume it sets up the activity for a screen reached before
 * login: the action bar is shown with the app name, the floating button, keyboard and progress are
 * hidden, and the drawer is disabled.
 */
package com.dalrenex.maheshwarivivaaha.authentication;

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

public class ForgotPasswordFragment extends Fragment {

    public ForgotPasswordFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forgot_password, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setTitle(getActivity().getString(R.string.app_name));
        ((MainActivity) getActivity()).hideFab();
        ((MainActivity) getActivity()).hideKeyBoard();
        ((MainActivity) getActivity()).hideProgress();
        ((MainActivity) getActivity()).disableDrawer();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView textViewForgotPassword = (TextView) view.findViewById(R.id.tvForgot);
        // Html.fromHtml with a mode flag exists only from Android N, so older versions use the
        // one-argument form; both branches render the same page string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textViewForgotPassword.setText(Html.fromHtml(((MainActivity) getActivity()).pageData.getPageForgortPwd(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            textViewForgotPassword.setText(Html.fromHtml(((MainActivity) getActivity()).pageData.getPageForgortPwd()));
        }

    }
}
