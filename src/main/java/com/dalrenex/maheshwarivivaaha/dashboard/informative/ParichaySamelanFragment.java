/*
 * Fetches the parichay sammelan list from the web service and shows it in a ListView.
 * onViewCreated keeps the activity and the list, then getSammelans posts the request. Gson parses
 * the Volley response, and a status of 1 hands the entries to showSammelans, which builds one
 * multi-line string per entry. Other statuses and network errors go to the activity's showMessage.
 */
package com.dalrenex.maheshwarivivaaha.dashboard.informative;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dalrenex.maheshwarivivaaha.MainActivity;
import com.dalrenex.maheshwarivivaaha.R;
import com.dalrenex.maheshwarivivaaha.beans.parichay.Data;
import com.dalrenex.maheshwarivivaaha.beans.parichay.ParichaySamelan;
import com.dalrenex.maheshwarivivaaha.beans.parichay.SDatum;
import com.dalrenex.maheshwarivivaaha.constants.IErrorMessages;
import com.dalrenex.maheshwarivivaaha.constants.IUrls;
import com.dalrenex.maheshwarivivaaha.helpers.volley.AppController;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the parichay sammelans fetched from the server, one multi-line entry each.
 */
public class ParichaySamelanFragment extends Fragment {

    /**
     * Set in onViewCreated before the request goes out, and used by both Volley listeners and by
     * showSammelans.
     */
    private MainActivity mainActivity;
    private ListView listViewParichaySamelan;

    public ParichaySamelanFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_parichay_samelan, container, false);
    }

    /**
     * Unlike the other pages this does not hide the progress dialog: the request sent from
     * onViewCreated is still running here, and its answer hides it.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setTitle("Parichay Samelan");
        ((MainActivity) getActivity()).hideFab();
        ((MainActivity) getActivity()).hideKeyBoard();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        listViewParichaySamelan = (ListView) view.findViewById(R.id.lvParichaySamelan);
        getSammelans();
    }

    /**
     * Call this WS to get the list of sammelans
     */
    private void getSammelans() {
        // With no connection nothing is sent and no message is shown, so the list stays empty.
        if (mainActivity.isConnected()) {

            final StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    IUrls.BASE_URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            mainActivity.hideProgress();
                            // Gson maps the whole body onto ParichaySamelan; comparing through
                            // "1".equals lets a missing status count as a failure instead of
                            // throwing.
                            ParichaySamelan parichaySamelan = new Gson().fromJson(response, ParichaySamelan.class);
                            if ("1".equals(parichaySamelan.getRESPONSESTATUS())) {
                                showSammelans(parichaySamelan.getSData());
                            } else {
                                mainActivity.showMessage(parichaySamelan.getRESPONSEMESSAGE(), false);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Any Volley error, a timeout or an error status alike, is reported as a
                    // connection problem.
                    mainActivity.hideProgress();
                    mainActivity.showMessage(IErrorMessages.CHECK_INTERNET_CONNECTION, false);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // The request body has one field, IUrls.WS set to IUrls.GET_SAMMELANS.
                    Map<String, String> map = new HashMap<>();
                    map.put(IUrls.WS, IUrls.GET_SAMMELANS);
                    return map;
                }
            };

            // Progress is shown just before queuing, and each listener hides it as its first step.
            mainActivity.showProgress();
            AppController.getInstance().addToRequestQueue(stringRequest);
        }
    }

    /**
     * Each entry becomes five lines: the title, then Date:, Location:, Fees: and Contact: lines.
     * simple_list_item_1 shows the whole string in one TextView, so the newlines split it on
     * screen. A fresh adapter replaces any earlier list.
     */
    private void showSammelans(List<SDatum> sammelans) {
        List<String> entries = new ArrayList<>();
        for (SDatum sammelan : sammelans) {
            Data data = sammelan.getData();
            entries.add(data.getTitle()
                    + "\nDate: " + data.getSdate()
                    + "\nLocation: " + data.getLocation()
                    + "\nFees: " + data.getFeeDetails()
                    + "\nContact: " + data.getContactDetails());
        }
        listViewParichaySamelan.setAdapter(new ArrayAdapter<String>(mainActivity,
                android.R.layout.simple_list_item_1, entries));
    }
}
