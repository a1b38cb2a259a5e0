/*
 * Confirms a finished registration and offers a single button that sends the user to the login
 * screen through MainActivity.switchFragments.
 */
package com.dalrenex.maheshwarivivaaha.authentication.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalrenex.maheshwarivivaaha.MainActivity;
import com.dalrenex.maheshwarivivaaha.R;
import com.dalrenex.maheshwarivivaaha.constants.IDashboard;

public class SuccessFragment extends Fragment {
    public SuccessFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_success, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The button is wired directly by id without keeping a reference, and each click switches
        // to the login fragment.
        view.findViewById(R.id.btSuccessLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).switchFragments(IDashboard.LOGIN);
            }
        });
    }
}
