/*
 * Signs a user in with a single PIN field and routes them onward. When the view is created, a
 * locally stored user row skips the form and goes straight to the dashboard. Otherwise the login
 * button validates the PIN and posts it, with the device IMEI, to the server through the shared
 * Volley queue. A success response stores the candidate key on MainActivity, records the login in
 * Firebase Analytics and Firestore, and switches to the dashboard; any other response shows a
 * message. The options menu and the register and forgot links all navigate through
 * MainActivity.switchFragments.
 */
package com.dalrenex.maheshwarivivaaha.authentication;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.dalrenex.maheshwarivivaaha.MainActivity;
import com.dalrenex.maheshwarivivaaha.R;
import com.dalrenex.maheshwarivivaaha.beans.login.Login;
import com.dalrenex.maheshwarivivaaha.constants.IDashboard;
import com.dalrenex.maheshwarivivaaha.constants.IUrls;
import com.dalrenex.maheshwarivivaaha.dao.DataSourceUser;
import com.dalrenex.maheshwarivivaaha.helpers.Validations;
import com.dalrenex.maheshwarivivaaha.helpers.firebase.FirebaseAnalyticsHelper;
import com.dalrenex.maheshwarivivaaha.helpers.firebase.FirebaseFireStoreHelper;
import com.dalrenex.maheshwarivivaaha.helpers.volley.AppController;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends Fragment {
    private Button buttonLogin;
    private TextView textViewRegister, textViewForgotPassword;
    private TextInputEditText textInputEditTextPassword;
    private TextInputLayout textInputLayoutPassword;
    private DataSourceUser dataSourceUser;
    /**
     * Set in onViewCreated before any listener is attached; performLogin and the menu handler rely
     * on it, so neither may run before the view exists.
     */
    private MainActivity mainActivity;

    public LoginFragment() {
    }

    /**
     * Only blank input is rejected, so any non-empty text passes. The error shown here stays until
     * the text watcher clears it on the next edit.
     */
    private boolean isValidForm() {
        Validations validation = new Validations();
        if (validation.isBlank(textInputEditTextPassword)) {
            textInputLayoutPassword.setError("Hey, We need Password for this App!");
            return false;
        }
        return true;
    }

    private void performLogin() {
        // When offline the method returns silently, with no message and no progress indicator.
        if (mainActivity.isConnected()) {
            final StringRequest loginRequest = new StringRequest(Request.Method.POST, IUrls.BASE_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Gson gson = new Gson();
                    Login login = gson.fromJson(response, Login.class);
                    // RESPONSESTATUS arrives as a string and must hold an integer. 1 means
                    // success, while 0 and any other value both show the server's message.
                    switch (Integer.parseInt(login.getRESPONSESTATUS())) {
                        case 0:
                            mainActivity.showMessage(login.getRESPONSEMESSAGE(), false);
                            break;
                        case 1:
                            // Stores the candidate key on MainActivity before the fragment switch
                            // below.
                            mainActivity.setCandidateId(login.getCandidatePk());
                            FirebaseAnalyticsHelper firebaseAnalyticsHelper = new FirebaseAnalyticsHelper();
                            firebaseAnalyticsHelper.logEvent(getActivity(), textInputEditTextPassword.getText().toString().trim(), String.valueOf(login.getCandidateId()));
                            // The Firestore record pairs the candidate id and key with the current
                            // time and the trimmed field text, stored under the key Mobile.
                            HashMap<String, Object> data = new HashMap<>();
                            data.put("ID", login.getCandidateId());
                            data.put("PK", login.getCandidatePk());
                            data.put("Date", new Date());
                            data.put("Mobile", textInputEditTextPassword.getText().toString().trim());

                            FirebaseFireStoreHelper firestoreHelper = new FirebaseFireStoreHelper();
                            firestoreHelper.insert(getActivity(), data);

                            mainActivity.switchFragments(IDashboard.DASHBOARD);

                            break;
                        default:
                            mainActivity.showMessage(login.getRESPONSEMESSAGE(), false);
                    }
                    // Runs after every parsed status, and after any fragment switch, so the
                    // spinner started in performLogin is cleared on both success and rejection.
                    mainActivity.hideProgress();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP failures end here, and the message blames connectivity
                    // whatever the error was.
                    mainActivity.hideProgress();
                    mainActivity.showMessage("Sorry we are unable to connect, please check internet connection", false);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("ws", "login_validation");
                    params.put("mpin", textInputEditTextPassword.getText().toString().trim());
                    params.put("imei_no", mainActivity.getImei());
                    return params;
                }
            };
            // The progress indicator is shown before the request is queued, and both listeners
            // hide it again.
            mainActivity.showProgress();
            AppController.getInstance().addToRequestQueue(loginRequest);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_login, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each menu item maps to one IDashboard destination. Unknown ids fall through, and the
        // method always returns whatever the superclass returns.
        switch (item.getItemId()) {
            case R.id.action_about_us:
                mainActivity.switchFragments(IDashboard.ABOUT_US);
                break;
            case R.id.action_contact_us:
                mainActivity.switchFragments(IDashboard.CONTACT_US);
                break;
            case R.id.action_help:
                mainActivity.switchFragments(IDashboard.HELP);
                break;
            case R.id.action_marriage:
                mainActivity.switchFragments(IDashboard.MARRIAGE_DATA);
                break;
            case R.id.action_parichay_samelan:
                mainActivity.switchFragments(IDashboard.PARICHAY_SAMELAN);
                break;
            case R.id.action_sponsor:
                mainActivity.switchFragments(IDashboard.SPONSOR);
                break;
        }
        return super.onOptionsItemSelected(item);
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
        mainActivity = (MainActivity) getActivity();
        // The options menu is requested here, so menu_login appears only once the view has been
        // created.
        setHasOptionsMenu(true);
        textInputEditTextPassword = (TextInputEditText) view.findViewById(R.id.etLoginPassword);
        textInputLayoutPassword = (TextInputLayout) view.findViewById(R.id.tilLoginPassword);
        buttonLogin = (Button) view.findViewById(R.id.btLogin);
        textViewRegister = (TextView) view.findViewById(R.id.tvLoginRegistration);
        textViewForgotPassword = (TextView) view.findViewById(R.id.tvLoginForgotPassword);

        dataSourceUser = DataSourceUser.getInstance(getActivity());
        // The user store is opened only for the row-count check and closed right after. Any stored
        // row counts as an existing session and sends the user to the dashboard without the form,
        // though the listeners below are still attached.
        dataSourceUser.open();

        if (dataSourceUser.getRowCount() > 0) {
            dataSourceUser.getRecord();
            mainActivity.switchFragments(IDashboard.DASHBOARD);
        }
        dataSourceUser.close();

        textInputEditTextPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the error on every change removes the validation message as soon as the
                // user types.
                textInputLayoutPassword.setError(null);
            }
        });

        // The register link is hidden for an already registered user. Clicking it resets
        // isRegistered, so the registration screen opens in new-user mode.
        if (mainActivity.isRegistered) {
            textViewRegister.setVisibility(View.GONE);
        } else {
            textViewRegister.setVisibility(View.VISIBLE);
        }
        textViewRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainActivity.isRegistered = false;
                mainActivity.switchFragments(IDashboard.REGISTRATION);
            }
        });
        textViewForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainActivity.switchFragments(IDashboard.FORGOT_PASSWORD);
            }
        });

        mainActivity.enableDrawer();
        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked here and again inside performLogin. An invalid form
                // stops before any network check is made.
                if (isValidForm() && mainActivity.isConnected()) {
                    performLogin();
                }
            }
        });
    }
}
