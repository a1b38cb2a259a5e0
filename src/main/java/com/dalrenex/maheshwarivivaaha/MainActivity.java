/*
 * Hosts a single screen made of a toolbar, a navigation drawer and one fragment container, and
 * `switchFragments` swaps the screens shown in that container. Startup shows the splash, reads a
 * device id once the phone-state permission is held, and asks the server whether that id is
 * registered. It also loads static page data and then the dropdown masters. After 8 seconds a
 * splash timer either opens login or reports that the page data never arrived. Every server call
 * is a Volley form POST to `IUrls.BASE_URL`, with a `ws` field naming the operation, and its JSON
 * reply is parsed with Gson in the listener. Profile replies store the `Candidate` and fill the
 * drawer header. The shared state (`pageData`, `dropDown`, `isRegistered`, candidate id and device
 * id) lives in public fields and accessors on this activity.
 */
package com.dalrenex.maheshwarivivaaha;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import c.a.a.f_2;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.dalrenex.maheshwarivivaaha.authentication.ForgotPasswordFragment;
import com.dalrenex.maheshwarivivaaha.authentication.LoginFragment;
import com.dalrenex.maheshwarivivaaha.authentication.registration.RegistrationFragment;
import com.dalrenex.maheshwarivivaaha.authentication.registration.SuccessFragment;
import com.dalrenex.maheshwarivivaaha.beans.candidate.Candidate;
import com.dalrenex.maheshwarivivaaha.beans.dropdown.DropDown;
import com.dalrenex.maheshwarivivaaha.beans.normal.Normal;
import com.dalrenex.maheshwarivivaaha.beans.pages.PageData;
import com.dalrenex.maheshwarivivaaha.constants.IDashboard;
import com.dalrenex.maheshwarivivaaha.constants.IUrls;
import com.dalrenex.maheshwarivivaaha.dashboard.DashboardFragment;
import com.dalrenex.maheshwarivivaaha.dashboard.informative.AboutFragment;
import com.dalrenex.maheshwarivivaaha.dashboard.informative.ContactUsFragment;
import com.dalrenex.maheshwarivivaaha.dashboard.informative.HelpFragment;
import com.dalrenex.maheshwarivivaaha.dashboard.informative.MarriageDataFragment;
import com.dalrenex.maheshwarivivaaha.dashboard.informative.ParichaySamelanFragment;
import com.dalrenex.maheshwarivivaaha.dashboard.informative.SponsorFragment;
import com.dalrenex.maheshwarivivaaha.dashboard.profile.CandidateProfileFragment;
import com.dalrenex.maheshwarivivaaha.helpers.ConnectionHelper;
import com.dalrenex.maheshwarivivaaha.helpers.firebase.FirebaseFireStoreHelper;
import com.dalrenex.maheshwarivivaaha.helpers.volley.AppController;
import com.dalrenex.maheshwarivivaaha.splash.SplashFragment;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Stays null until a `get_page_data` reply is parsed, and stays null if that request fails.
     * The splash timer tests it for null to choose between the login screen and an error.
     */
    public PageData pageData = null;
    /**
     * Filled from the `get_masters` reply, which is only requested after the page-data request
     * completes. It is null before that, and a failed request leaves it unchanged.
     */
    public DropDown dropDown;
    /**
     * Set to true or false by `checkRegistration` for flags 1 and 0, and set to true by a
     * successful self-profile fetch. Any other flag leaves the earlier value.
     */
    public boolean isRegistered = false;
    private Toolbar toolbar;
    private DrawerLayout drawer;
    private CoordinatorLayout coordinatorLayout;
    private FloatingActionButton fab;
    private ActionBarDrawerToggle toggle;
    private TextView textViewNavigationName, textViewNavigationMembership;
    private ImageView imageViewNavigationProfile;
    private ProgressDialog progressDialog;
    /**
     * `candidateId` is sent as `candidate_pk` by the dashboard and self-profile fetches. `imei` is
     * filled during the phone-state permission flow and sent as `imei_no`.
     */
    private String candidateId, imei;
    /**
     * Armed by a back press when the fragment back stack is empty, and cleared again 2000 ms
     * later. While it is set, the next back press exits.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private TelephonyManager telephonyManager;
    /**
     * Created as the activity is constructed, so it posts to the main thread's looper and the
     * splash timer runs on the UI thread.
     */
    private final Handler handler = new Handler();
    // Ends the splash; held back while the app is stopped and run again when it comes back.
    private Runnable splashTimer;

    /**
     * Asks the server, through `ws` `check_imei`, whether the current device id is registered.
     * Only the reply flag changes state: "1" sets `isRegistered`, "0" clears it. No progress
     * dialog is shown for this call.
     */
    private void checkRegistration() {
        // When offline it returns without queuing anything; `isConnected` has already shown the
        // network dialog.
        if (!isConnected()) return;
        StringRequest request = new StringRequest(Request.Method.POST, IUrls.BASE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Normal normal = new Gson().fromJson(response, Normal.class);
                int code = Integer.parseInt(normal.getFlag());
                switch (code) {
                    case 1:
                        isRegistered = true;
                        break;
                    case 0:
                        isRegistered = false;
                        break;
                    default:
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the progress dialog is dismissed, and `isRegistered`
                // keeps its previous value.
                hideProgress();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> data = new HashMap<>();
                data.put("ws", "check_imei");
                // Volley calls `getParams` when it builds the request body, so the id is read at
                // send time rather than when the request is created.
                data.put("imei_no", getImei());
                return data;
            }
        };
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Fetches the profile for the given key, with a blocking progress dialog shown until a reply
     * or an error arrives. It is started by the dashboard switch, so the drawer header updates
     * whenever the reply lands, independently of the fragment transaction.
     */
    private void getCandidateProfile(String key) {
        if (!isConnected()) return;
        StringRequest request = new StringRequest(Request.Method.POST, IUrls.BASE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Candidate candidate = new Gson().fromJson(response, Candidate.class);
                switch (Integer.parseInt(candidate.getRESPONSESTATUS())) {
                    case 0:
                        // Status 0 shows the server's own message as an error dialog, whose OK
                        // button then triggers a back press.
                        showMessage(candidate.getRESPONSEMESSAGE(), true);
                        break;
                    case 1:
                        // Stores the parsed candidate before touching the header views, so other
                        // screens can see it as soon as the header shows it.
                        Candidate.setInstance(candidate);
                        textViewNavigationName.setText(candidate.getData().getFirstName() + " " + candidate.getData().getPaternalSurname());
                        textViewNavigationMembership.setText(candidate.getData().getCandidateId());
                        // Picasso loads the profile picture URL into the header, and shows the
                        // system default app icon both while loading and when the load fails.
                        RequestCreator request = Picasso.get().load(candidate.getData().getProfilePic());
                        request.placeholder(android.R.drawable.sym_def_app_icon);
                        request.error(android.R.drawable.sym_def_app_icon);
                        request.into(imageViewNavigationProfile);
                        break;
                    default:
                        break;
                }
                // The dialog is dismissed for every status, including codes other than 0 and 1,
                // which change nothing else.
                hideProgress();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgress();
                showMessage("Sorry we are unable to connect, please check internet connection", false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> data = new HashMap<>();
                data.put("ws", "get_candidate_profile");
                data.put("candidate_pk", key);
                return data;
            }
        };
        showProgress();
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Has no connectivity check and no progress dialog, and ignores errors; it is only reached as
     * the second step of `getStaticPages`.
     */
    private void getDropDownData() {
        StringRequest request = new StringRequest(Request.Method.POST, IUrls.BASE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dropDown = new Gson().fromJson(response, DropDown.class);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> data = new HashMap<>();
                data.put("ws", "get_masters");
                return data;
            }
        };
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Works like `getCandidateProfile` but uses the stored candidate id. On status 1 it also marks
     * the device registered and opens the registration screen, reached from the drawer's settings
     * item.
     */
    private void getSelfProfile() {
        if (!isConnected()) return;
        StringRequest request = new StringRequest(Request.Method.POST, IUrls.BASE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Candidate candidate = new Gson().fromJson(response, Candidate.class);
                switch (Integer.parseInt(candidate.getRESPONSESTATUS())) {
                    case 0:
                        showMessage(candidate.getRESPONSEMESSAGE(), true);
                        break;
                    case 1:
                        isRegistered = true;
                        Candidate.setInstance(candidate);
                        textViewNavigationName.setText(candidate.getData().getFirstName() + " " + candidate.getData().getPaternalSurname());
                        textViewNavigationMembership.setText(candidate.getData().getCandidateId());
                        RequestCreator request = Picasso.get().load(candidate.getData().getProfilePic());
                        request.placeholder(android.R.drawable.sym_def_app_icon);
                        request.error(android.R.drawable.sym_def_app_icon);
                        request.into(imageViewNavigationProfile);
                        // The screen switch happens only after `Candidate.setInstance` above, so
                        // the candidate data is already stored when the registration fragment is
                        // created.
                        switchFragments(IDashboard.REGISTRATION);
                        break;
                    default:
                        break;
                }
                hideProgress();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgress();
                showMessage("Sorry we are unable to connect, please check internet connection", false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> data = new HashMap<>();
                data.put("ws", "get_candidate_profile");
                data.put("candidate_pk", getCandidateId());
                return data;
            }
        };
        showProgress();
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * First link of the startup data chain, page data then masters. Both the success and the error
     * branch call `getDropDownData`, so the masters request is made exactly once per call,
     * whatever this request's outcome. Because there is no connectivity check, it also runs
     * offline and then takes the error branch.
     */
    private void getStaticPages() {
        StringRequest request = new StringRequest(Request.Method.POST, IUrls.BASE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pageData = new Gson().fromJson(response, PageData.class);
                getDropDownData();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                getDropDownData();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> data = new HashMap<>();
                data.put("ws", "get_page_data");
                return data;
            }
        };
        AppController.getInstance().addToRequestQueue(request);
    }

    public void checkReadExternalStoragePermissions() {
        if (!c.a.a.a_2.a("android.permission.READ_EXTERNAL_STORAGE"))
            c.a.a.a_2.a(new c.a.a.c_2() {
                @Override
                public void onPermissionResult(f_2 appPermission) {
                }
            }, 99, "android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * Both branches end the same way. They confirm the grant with `ContextCompat`, read the device
     * id (`getImei` from API 26, `getDeviceId` before it), and then start the registration check.
     * That order matters because `checkRegistration` sends whatever id is stored at that moment.
     */
    public void checkTelephonePermissions() {
        if (!c.a.a.a_2.a("android.permission.READ_PHONE_STATE")) {
            c.a.a.a_2.a(new c.a.a.c_2() {
                @Override
                public void onPermissionResult(f_2 appPermission) {
                    if (appPermission.a("android.permission.READ_PHONE_STATE")) {
                        // The grant is checked again with `ContextCompat` before the
                        // `TelephonyManager` calls, which require it. If it is not held, the
                        // method returns silently, the id stays unset, and no registration check
                        // runs.
                        if (ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                            return;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            try {
                                setImei(telephonyManager.getImei());
                            } catch (SecurityException e) {
                                // Android 10 and later keep the IMEI from ordinary apps: the device's own id stands in.
                                setImei(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                            }
                        } else {
                            setImei(telephonyManager.getDeviceId());
                        }
                        // Runs only after an id has been stored in one of the branches above.
                        checkRegistration();
                    }
                }
            }, 34, "android.permission.READ_PHONE_STATE");
        } else {
            // This branch does the same steps directly, without showing any prompt.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    setImei(telephonyManager.getImei());
                } catch (SecurityException e) {
                    setImei(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                }
            } else {
                setImei(telephonyManager.getDeviceId());
            }
            checkRegistration();
        }
    }

    public void checkWriteExternalStoragePermissions() {
        if (!c.a.a.a_2.a("android.permission.WRITE_EXTERNAL_STORAGE"))
            c.a.a.a_2.a(new c.a.a.c_2() {
                // The result callback is empty; code 69 is passed as its request code.
                @Override
                public void onPermissionResult(f_2 appPermission) {
                }
            }, 69, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Locks the drawer closed and hides the hamburger icon. The null check covers calls made
     * before `onCreate` has found the drawer.
     */
    public void disableDrawer() {
        if (drawer != null) {
            drawer.setEnabled(false);
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            toggle.setDrawerIndicatorEnabled(false);
        }
    }

    public void enableDrawer() {
        if (drawer != null) {
            drawer.setEnabled(true);
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            toggle.setDrawerIndicatorEnabled(true);
        }
    }

    public String getCandidateId() {
        return candidateId;
    }

    public String getImei() {
        return imei;
    }

    /**
     * Tries the support action bar first, then the framework one. A failure of both, for example
     * when neither bar exists, is printed and swallowed rather than thrown.
     */
    public void hideActionBar() {
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
            try {
                getActionBar().hide();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Finds the button lazily in case this is called before `onCreate` has stored it.
     */
    public void hideFab() {
        if (fab == null)
            fab = findViewById(R.id.fab);
        fab.hide();
    }

    /**
     * Uses the coordinator's window token. `HIDE_IMPLICIT_ONLY` leaves a keyboard that the user
     * opened explicitly on screen. The soft-input mode is also set to hidden for later focus
     * changes in this window.
     */
    public void hideKeyBoard() {
        if (coordinatorLayout == null)
            coordinatorLayout = findViewById(R.id.clMain);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(coordinatorLayout.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Builds the same dialog as `showProgress` when none exists yet, so calling it first still has
     * a dialog to dismiss.
     */
    public void hideProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please Wait..");
            progressDialog.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.custom_progress_bar));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.dismiss();
    }

    /**
     * Besides returning the state, it shows a non-error dialog when offline, so callers only need
     * to return.
     */
    public boolean isConnected() {
        if (new ConnectionHelper().isConnected(this)) {
            return true;
        } else {
            showMessage("Please check your network connection.", false);
            return false;
        }
    }

    /**
     * The checks run in a fixed order: close an open drawer, exit if the flag is armed, pop the
     * fragment back stack, and otherwise arm the flag. For example, on the login screen, which is
     * never on the back stack, the first press shows the toast and a second press within 2 s
     * finishes. After a pop the flag is not armed, so leaving still takes two presses.
     */
    @Override
    public void onBackPressed() {
        if (drawer == null)
            drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START))
            drawer.closeDrawer(Gravity.START);
        else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                // `finish` makes the armed press close the activity even when `super` only pops a
                // back-stack entry.
                finish();
                return;
            }
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
                return;
            }
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            doubleBackToExitPressedOnce = true;
            // The flag is cleared after 2000 ms, so a second press after that only re-arms it and
            // shows the toast again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // `onResume` repeats this call on every resume, and `onPause` passes null instead when the
        // activity is finishing.
        c.a.a.a_2.a(this, this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The splash is shown before the network calls start and is not added to the back stack,
        // so back never returns to it.
        switchFragments(IDashboard.SPLASH);
        coordinatorLayout = findViewById(R.id.clMain);
        // Must be set before `checkTelephonePermissions`, whose granted branch reads it right
        // away.
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        checkTelephonePermissions();
        checkReadExternalStoragePermissions();
        checkWriteExternalStoragePermissions();
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG).setAction("Action", null).show();
            }
        });
        drawer = findViewById(R.id.drawer_layout);
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle listens to the drawer so the toolbar icon follows its state, and `syncState`
        // matches the icon to the drawer's current position.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Header 0 holds the name, membership and photo views that the profile replies write into;
        // they must be found before any reply can arrive.
        View headerView = navigationView.getHeaderView(0);
        textViewNavigationName = headerView.findViewById(R.id.tvNavigationName);
        textViewNavigationMembership = headerView.findViewById(R.id.tvNavigationMembership);
        imageViewNavigationProfile = headerView.findViewById(R.id.ivNavigationProfile);
        getStaticPages();
        new FirebaseFireStoreHelper().read(this);
        splashTimer = new Runnable() {
            @Override
            public void run() {
                // Cleared first so that `onRestart` never reposts a timer that has already run.
                splashTimer = null;
                // Example: if the page data arrives at 3 s, login opens at 8 s. If nothing has
                // arrived by 8 s, an error dialog appears, and its OK button calls
                // `onBackPressed`.
                if (pageData == null) {
                    showMessage("Sorry we are unable to connect, please check internet connection", true);
                } else
                    switchFragments(IDashboard.LOGIN);
            }
        };
        handler.postDelayed(splashTimer, 8000);
    }

    /**
     * Each item maps to a screen code, apart from two. Settings first fetches the user's own
     * profile, which then opens registration. Exit finishes the activity. In every case the drawer
     * is closed and true is returned, so the item is shown as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.nav_about_us:
                switchFragments(IDashboard.ABOUT_US);
                break;
            case R.id.nav_contact_us:
                switchFragments(IDashboard.CONTACT_US);
                break;
            case R.id.nav_exit:
                finish();
                break;
            case R.id.nav_help:
                switchFragments(IDashboard.HELP);
                break;
            case R.id.nav_home:
                switchFragments(IDashboard.DASHBOARD);
                break;
            case R.id.nav_marriage:
                switchFragments(IDashboard.MARRIAGE_DATA);
                break;
            case R.id.nav_parichay_samelan:
                switchFragments(IDashboard.PARICHAY_SAMELAN);
                break;
            case R.id.nav_settings:
                getSelfProfile();
                break;
            case R.id.nav_sponsor:
                switchFragments(IDashboard.SPONSOR);
                break;
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs only when the activity is actually finishing, not on ordinary pauses.
        if (isFinishing())
            c.a.a.a_2.a(this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the pending timer so it cannot switch fragments while the activity is stopped. The
        // field stays non-null, so `onRestart` knows to post it again.
        handler.removeCallbacks(splashTimer);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The timer is reposted with the full 8000 ms, not the time that was left. For example,
        // stopped at 5 s and restarted means the timer fires 8 s after the restart.
        if (splashTimer != null)
            handler.postDelayed(splashTimer, 8000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        c.a.a.a_2.a(permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        c.a.a.a_2.a(this, this);
    }

    public void setCandidateId(String candidateId) {
        this.candidateId = candidateId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * This is a `String` overload, so calls with a `String` reach it instead of
     * `Activity.setTitle(CharSequence)`. It shows the action bar first so that the title is
     * visible, with the same fallback and swallowing as `hideActionBar`.
     */
    public void setTitle(String title) {
        try {
            showActionBar();
            getSupportActionBar().setTitle(title);
        } catch (Exception e) {
            try {
                getActionBar().setTitle(title);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public void showActionBar() {
        try {
            getSupportActionBar().show();
        } catch (Exception e) {
            try {
                getActionBar().show();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public void showFab() {
        if (fab == null)
            fab = findViewById(R.id.fab);
        fab.show();
    }

    /**
     * `SHOW_IMPLICIT` marks the request as implicit, tied to the coordinator view stored at
     * startup.
     */
    public void showKeyBoard() {
        if (coordinatorLayout == null)
            coordinatorLayout = findViewById(R.id.clMain);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(coordinatorLayout, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * A message that is empty or only whitespace shows nothing. The title is always the app name.
     * When `isError` is true, OK calls `onBackPressed` before dismissing, so an error dialog steps
     * back once: it closes the drawer, pops a screen, or arms the exit flag.
     */
    public void showMessage(String message, final boolean isError) {
        if (message.trim().length() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(message);
            builder.setTitle(getString(R.string.app_name));
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (isError)
                        onBackPressed();
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * A single dialog is created lazily and reused by every request. It cannot be cancelled, so it
     * stays until `hideProgress` runs.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please Wait..");
            progressDialog.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.custom_progress_bar));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    /**
     * Replaces whatever is in the container with the screen for the code, and the commit takes
     * effect asynchronously. Splash, login and any unknown code are not added to the back stack,
     * while every other screen is, so back returns to the previous screen. Unknown codes fall back
     * to login.
     */
    public void switchFragments(int fragmentCode) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (fragmentCode) {
            case IDashboard.ABOUT_US:
                transaction.replace(R.id.container, new AboutFragment());
                transaction.addToBackStack(null);
                break;
            case IDashboard.HELP:
                transaction.replace(R.id.container, new HelpFragment());
                transaction.addToBackStack(null);
                break;
            case IDashboard.PARICHAY_SAMELAN:
                transaction.replace(R.id.container, new ParichaySamelanFragment());
                transaction.addToBackStack(null);
                break;
            case IDashboard.SPONSOR:
                transaction.replace(R.id.container, new SponsorFragment());
                transaction.addToBackStack(null);
                break;
            case IDashboard.MARRIAGE_DATA:
                transaction.replace(R.id.container, new MarriageDataFragment());
                transaction.addToBackStack(null);
                break;
            case IDashboard.CONTACT_US:
                transaction.replace(R.id.container, new ContactUsFragment());
                transaction.addToBackStack(null);
                break;
            case IDashboard.SPLASH:
                transaction.replace(R.id.container, new SplashFragment());
                break;
            case IDashboard.LOGIN:
                transaction.replace(R.id.container, new LoginFragment());
                break;
            case IDashboard.REGISTRATION:
                transaction.replace(R.id.container, new RegistrationFragment());
                transaction.addToBackStack(null);
                break;
            case IDashboard.FORGOT_PASSWORD:
                transaction.replace(R.id.container, new ForgotPasswordFragment());
                transaction.addToBackStack(null);
                break;
            case IDashboard.CANDIDATE_PROFILE:
                transaction.replace(R.id.container, new CandidateProfileFragment());
                transaction.addToBackStack(null);
                break;
            case IDashboard.REGISTER_SUCCESS:
                transaction.replace(R.id.container, new SuccessFragment());
                transaction.addToBackStack(null);
                break;
            case IDashboard.DASHBOARD:
                // The profile request is queued before the transaction commits, and its reply
                // fills the drawer header whichever fragment is showing by then.
                getCandidateProfile(getCandidateId());
                transaction.replace(R.id.container, new DashboardFragment());
                transaction.addToBackStack(null);
                break;
            default:
                transaction.replace(R.id.container, new LoginFragment());
                break;
        }
        transaction.commit();
    }
}
