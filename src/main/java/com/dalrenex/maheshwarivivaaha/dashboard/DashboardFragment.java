/*
 * Shows the dashboard list of candidate cards and drives every server call behind it: a paged list
 * of recent candidates, a paged shortlist, a one-off filtered search, a profile lookup, and adding
 * or removing a shortlist entry. Each call posts a form with a "ws" operation name to one base URL
 * through the shared Volley queue, shows the activity's progress indicator before queuing and
 * hides it in both the success and error listeners. Paged results are appended to the list held by
 * recentCandidate, which the current CandidateAdapter wraps, while currentRecordsCount and
 * pageNumber track how far paging has got. The flags isShortlistedShown and listCandidates decide
 * what scrolling loads and what the shortlist control on a row does. onViewCreated has to run
 * first, since it sets mainActivity and builds the list, adapter and scroll listener that the
 * other methods use.
 */
package com.dalrenex.maheshwarivivaaha.dashboard;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.dalrenex.maheshwarivivaaha.MainActivity;
import com.dalrenex.maheshwarivivaaha.R;
import com.dalrenex.maheshwarivivaaha.beans.candidate.Candidate;
import com.dalrenex.maheshwarivivaaha.beans.candidate.recent.Cdatum;
import com.dalrenex.maheshwarivivaaha.beans.candidate.recent.RecentCandidate;
import com.dalrenex.maheshwarivivaaha.beans.dropdown.CstatusDatum;
import com.dalrenex.maheshwarivivaaha.beans.dropdown.HeightDatum;
import com.dalrenex.maheshwarivivaaha.beans.normal.Normal;
import com.dalrenex.maheshwarivivaaha.constants.IDashboard;
import com.dalrenex.maheshwarivivaaha.constants.IErrorMessages;
import com.dalrenex.maheshwarivivaaha.constants.IUrls;
import com.dalrenex.maheshwarivivaaha.helpers.volley.AppController;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.florescu.android.rangeseekbar.RangeSeekBar;

import uk.co.senab.photoview.PhotoView;

/**
 * Every CandidateAdapter built here gets this fragment as its listener, and the CandidateListener
 * callbacks below each receive the tapped row's Cdatum.
 */
public class DashboardFragment extends Fragment implements CandidateListener {

    /**
     * Owns the list that the paged adapter shows. Recent and shortlist responses append into its
     * getCdata(), and the Recent and Shortlisted buttons replace it with a fresh empty one
     * together with a new adapter.
     */
    private RecentCandidate recentCandidate;
    /**
     * Wraps recentCandidate's list directly, so rows added to that list only appear once the
     * adapter is told through notifyItemRangeInserted.
     */
    private CandidateAdapter candidateAdapter;
    private MainActivity mainActivity;
    private RecyclerView recyclerView;
    /**
     * Side length in pixels of the zoomed photo, set in onViewCreated to 90% of the screen width.
     */
    private int displayWidth;
    /**
     * True while the shortlist is shown. It changes only when a shortlist, recent or filter
     * response brings at least one row, and it decides both which loader the scroll listener calls
     * and whether onShortlisted adds or removes an entry.
     */
    private boolean isShortlistedShown = false;

    /**
     * Null in the paged modes. Once a filter search returns rows it holds them, which makes
     * getRecentCandidates show them again instead of fetching, and stops the scroll listener from
     * loading pages.
     */
    private List<Cdatum> listCandidates = null;

    /**
     * Number of rows already in the paged list; it is the insert position reported for the next
     * page.
     */
    private int currentRecordsCount = 0;
    /**
     * Page index sent with recent and shortlist requests. It starts at 0, and the scroll listener
     * raises it before each further load.
     */
    private int pageNumber = 0;


    /**
     * Call this WS to get the profile of the selected candidate
     *
     * @param candidatePk Selected candidate primary key
     */
    private void getCandidateProfile(final String candidatePk) {

        // When offline, no request is queued and nothing is shown from this method.
        if (mainActivity.isConnected()) {

            final StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    IUrls.BASE_URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Candidate candidate = new Gson().fromJson(response, Candidate.class);
                            // Status 1 means the profile came back. The parsed Candidate is stored
                            // as the shared instance before the profile screen is switched in. Any
                            // status other than 0 or 1 only hides the progress.
                            switch (Integer.parseInt(candidate.getRESPONSESTATUS())) {
                                case 0:
                                    mainActivity.showMessage(candidate.getRESPONSEMESSAGE(), true);
                                    break;

                                case 1:
                                    Candidate.setInstance(candidate);
                                    mainActivity.switchFragments(IDashboard.CANDIDATE_PROFILE);
                                    break;
                            }
                            mainActivity.hideProgress();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    mainActivity.hideProgress();
                    mainActivity.showMessage(IErrorMessages.CHECK_INTERNET_CONNECTION, false);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<>();
                    map.put("ws", "get_candidate_profile");
                    map.put("candidate_pk", candidatePk);
                    return map;
                }
            };

            mainActivity.showProgress();
            AppController.getInstance().addToRequestQueue(stringRequest);
        }
    }


    /**
     * Loads the next page of recent candidates, or shows the filtered list if a search was made
     */
    private void getRecentCandidates() {
        // A non-null listCandidates means a filter search is active, so its rows are shown again
        // instead of requesting a page.
        if (listCandidates == null) {

            if (mainActivity.isConnected()) {
                final StringRequest stringRequest = new StringRequest(Request.Method.POST,
                        IUrls.BASE_URL,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // This local shadows the field of the same name. The field,
                                // reached through DashboardFragment.this, owns the list the
                                // adapter shows, and each row of the parsed page is copied into
                                // it.
                                final RecentCandidate recentCandidate = new Gson().fromJson(response, RecentCandidate.class);
                                switch (Integer.parseInt(recentCandidate.getRESPONSESTATUS())) {
                                    case 0:
                                        mainActivity.showMessage(recentCandidate.getRESPONSEMESSAGE(), false);
                                        break;
                                    case 1:
                                        // An empty page appends nothing and leaves the count and
                                        // the mode flag unchanged.
                                        if (recentCandidate.getCdata().size() > 0) {
                                            isShortlistedShown = false;
                                            for (int index = 0; index < recentCandidate.getCdata().size(); index++) {
                                                DashboardFragment.this.recentCandidate.getCdata().add(recentCandidate.getCdata().get(index));
                                            }
                                            // The notify uses the count from before this page, so
                                            // it runs before the count is raised. Example: with 10
                                            // rows shown and a page of 10 arriving, positions 10
                                            // to 19 are reported inserted and currentRecordsCount
                                            // becomes 20.
                                            candidateAdapter.notifyItemRangeInserted(currentRecordsCount, recentCandidate.getCdata().size());
                                            currentRecordsCount = currentRecordsCount + recentCandidate.getCdata().size();
                                        }
                                        break;
                                    default:
                                        mainActivity.showMessage(recentCandidate.getRESPONSEMESSAGE(), false);
                                        break;
                                }
                                mainActivity.hideProgress();
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        mainActivity.hideProgress();
                        mainActivity.showMessage(IErrorMessages.CHECK_INTERNET_CONNECTION, false);
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> map = new HashMap<>();
                        map.put("ws", "recent_candidates");
                        map.put("candidate_pk", mainActivity.getCandidateId());
                        // The first load sends page 0; later loads send the value the scroll
                        // listener has already raised.
                        map.put("page", String.valueOf(pageNumber));
                        return map;
                    }
                };
                mainActivity.showProgress();
                AppController.getInstance().addToRequestQueue(stringRequest);
            }
        } else {
            // Wraps the filter result in a new adapter. The paged adapter, its list and the
            // counters are left as they were.
            recyclerView.setAdapter(new CandidateAdapter(listCandidates, this));
        }
    }


    /**
     * Get the shortlisted candidates and show the RecyclerView
     */
    private void getShortlistedCandidates() {

        if (mainActivity.isConnected()) {
            final StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    IUrls.BASE_URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            final RecentCandidate recentCandidate = new Gson().fromJson(response, RecentCandidate.class);
                            switch (Integer.parseInt(recentCandidate.getRESPONSESTATUS())) {
                                case 0:
                                    mainActivity.showMessage(recentCandidate.getRESPONSEMESSAGE(), false);
                                    break;
                                case 1:
                                    // Uses the same append path as getRecentCandidates. A
                                    // non-empty page puts the fragment into shortlist mode, so
                                    // scrolling keeps loading shortlist pages and a row's
                                    // shortlist control removes entries.
                                    if (recentCandidate.getCdata().size() > 0) {
                                        isShortlistedShown = true;
                                        for (int index = 0; index < recentCandidate.getCdata().size(); index++) {
                                            DashboardFragment.this.recentCandidate.getCdata().add(recentCandidate.getCdata().get(index));
                                        }
                                        candidateAdapter.notifyItemRangeInserted(currentRecordsCount, recentCandidate.getCdata().size());
                                        currentRecordsCount = currentRecordsCount + recentCandidate.getCdata().size();
                                    }
                                    break;
                                default:
                                    mainActivity.showMessage(recentCandidate.getRESPONSEMESSAGE(), false);
                                    break;
                            }
                            mainActivity.hideProgress();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    mainActivity.hideProgress();
                    mainActivity.showMessage(IErrorMessages.CHECK_INTERNET_CONNECTION, false);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<>();
                    map.put("ws", "shortlist_candidates_list");
                    // This operation takes the logged-in user's id under candidate_fk, whereas the
                    // recent-candidates call sends it as candidate_pk.
                    map.put("candidate_fk", mainActivity.getCandidateId());
                    map.put("page", String.valueOf(pageNumber));
                    return map;
                }
            };
            mainActivity.showProgress();
            AppController.getInstance().addToRequestQueue(stringRequest);
        }
    }

    /**
     * Use this WS to remove the candidate that was shortlisted by the current logged in user
     *
     * @param candidatePk Candidate to remove
     */
    private void removeCandidate(final String candidatePk) {

        if (mainActivity.isConnected()) {
            final StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    IUrls.BASE_URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            // Only the server's message is shown. The rows on screen stay as they
                            // are, whatever the outcome.
                            Normal normal = new Gson().fromJson(response, Normal.class);
                            mainActivity.showMessage(normal.getRESPONSEMESSAGE(), false);
                            mainActivity.hideProgress();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    mainActivity.hideProgress();
                    mainActivity.showMessage(IErrorMessages.CHECK_INTERNET_CONNECTION, false);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<>();
                    // The add call and this remove call send the same two keys (the target
                    // candidate and the logged-in user) and differ only in the "ws" value.
                    map.put("ws", "shortlist_remove");
                    map.put("shortlist_candiate_fk", candidatePk);
                    map.put("candidate_fk", mainActivity.getCandidateId());
                    return map;
                }
            };

            mainActivity.showProgress();
            AppController.getInstance().addToRequestQueue(stringRequest);
        }
    }

    /**
     * Use this WS to shortlist the candidate for the current logged in user
     *
     * @param candidatePk Candidate primary key
     */
    private void shortlistCandidate(final String candidatePk) {

        if (mainActivity.isConnected()) {
            final StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    IUrls.BASE_URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            // As with removal, the response only yields a message; nothing is
                            // added to the list on screen.
                            Normal normal = new Gson().fromJson(response, Normal.class);
                            mainActivity.showMessage(normal.getRESPONSEMESSAGE(), false);
                            mainActivity.hideProgress();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    mainActivity.hideProgress();
                    mainActivity.showMessage(IErrorMessages.CHECK_INTERNET_CONNECTION, false);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<>();
                    map.put("ws", "shortlist_candiate");
                    map.put("shortlist_candiate_fk", candidatePk);
                    map.put("candidate_fk", mainActivity.getCandidateId());
                    return map;
                }
            };

            mainActivity.showProgress();
            AppController.getInstance().addToRequestQueue(stringRequest);
        }
    }

    /**
     * Shows the search filter dialog and loads the filtered candidates on submit
     */
    private void showSearchMenu() {

        // Spinner labels, kept final so the inner listeners and the request built on submit can
        // read them.
        final String[] maritalStatus;
        final String[] heights;


        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
        builder.setTitle("Search Filters");

        LayoutInflater inflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_search, null);

        //init the marital status spinner
        final Spinner spMaritalStatus = view.findViewById(R.id.spSearchMaritalStatus);
        // Labels are copied in the same order as the dropdown data, so a selected spinner position
        // is also an index into that data when the filter is sent.
        List<CstatusDatum> cstatusList = mainActivity.dropDown.getCstatusData();
        maritalStatus = new String[cstatusList.size()];
        for (int i = 0; i < maritalStatus.length; i++) {
            maritalStatus[i] = cstatusList.get(i).getCstatus();
        }
        spMaritalStatus.setAdapter(new ArrayAdapter<>(mainActivity, android.R.layout.simple_spinner_dropdown_item, maritalStatus));
        final EditText etMaritalStatus = view.findViewById(R.id.etSearchMaritalStatus);
        // TYPE_NULL keeps the soft keyboard from appearing. Gaining focus opens the spinner's list
        // instead, so the text field works as the tap target for choosing a value. The other four
        // fields below follow the same pattern.
        etMaritalStatus.setInputType(InputType.TYPE_NULL);
        etMaritalStatus.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    spMaritalStatus.performClick();
                }
            }
        });

        //init min height spinner
        List<HeightDatum> heightList = mainActivity.dropDown.getHeightData();
        // One label array serves both the min and max height spinners.
        heights = new String[heightList.size()];
        final Spinner spMinHeight = view.findViewById(R.id.spSearchMinHeight);
        for (int i = 0; i < heights.length; i++) {
            heights[i] = heightList.get(i).getHeight();
        }
        spMinHeight.setAdapter(new ArrayAdapter<>(mainActivity, android.R.layout.simple_spinner_dropdown_item, heights));
        //init the min height edit text
        final EditText etMinHeight = view.findViewById(R.id.etSearchMinHeight);
        etMinHeight.setInputType(InputType.TYPE_NULL);
        etMinHeight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    spMinHeight.performClick();
                }
            }
        });


        //init max height spinner
        final Spinner spMaxHeight = view.findViewById(R.id.spSearchMaxHeight);
        // Shares the height labels with the min spinner, so both positions index the same height
        // data.
        spMaxHeight.setAdapter(new ArrayAdapter<>(mainActivity, android.R.layout.simple_spinner_dropdown_item, heights));
        //init the max height edit text
        final EditText etMaxHeight = view.findViewById(R.id.etSearchMaxHeight);
        etMaxHeight.setInputType(InputType.TYPE_NULL);
        etMaxHeight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    spMaxHeight.performClick();
                }
            }
        });

        //init the education spinner
        final Spinner spEducation = view.findViewById(R.id.spSearchEducation);
        List<String> educationList = new ArrayList<>();
        // Education labels are read from dropDown in data order, keeping positions aligned with
        // getEducationData() for the request.
        for (int i = 0; i < mainActivity.dropDown.getEducationData().size(); i++) {
            educationList.add(mainActivity.dropDown.getEducationData().get(i).getEducation());
        }
        spEducation.setAdapter(new ArrayAdapter<>(mainActivity, android.R.layout.simple_spinner_dropdown_item, educationList));
        //init the education edit text
        EditText etEducation = view.findViewById(R.id.etSearchEducation);
        etEducation.setInputType(InputType.TYPE_NULL);
        etEducation.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    spEducation.performClick();
                }
            }
        });

        //init the profession spinner
        final Spinner spProfession = view.findViewById(R.id.spSearchProfession);
        List<String> professionList = new ArrayList<>();
        // Profession labels are built the same way, aligned with getProfessionData().
        for (int i = 0; i < mainActivity.dropDown.getProfessionData().size(); i++) {
            professionList.add(mainActivity.dropDown.getProfessionData().get(i).getProfession());
        }
        spProfession.setAdapter(new ArrayAdapter<>(mainActivity, android.R.layout.simple_spinner_dropdown_item, professionList));
        //init the profession edit text
        EditText etProfession = view.findViewById(R.id.etSearchProfession);
        etProfession.setInputType(InputType.TYPE_NULL);
        etProfession.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    spProfession.performClick();
                }
            }
        });

        //init the age range seekbar
        final RangeSeekBar<Integer> rsAge = view.findViewById(R.id.rsbSearchAge);
        // The age range is fixed at 18 to 55. The label starts with the same bounds and is
        // rewritten as the thumbs move; for example, moving them to 25 and 30 shows "Age : 25 to
        // 30".
        rsAge.setRangeValues(18, 55);
        rsAge.setTextAboveThumbsColorResource(R.color.hint_text);

        final TextView tvAge = view.findViewById(R.id.tvSearchAge);
        tvAge.setText("Age : 18 to 55");

        rsAge.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
                tvAge.setText("Age : " + minValue + " to " + maxValue);
            }
        });

        builder.setView(view);
        builder.setCancelable(true);

        // Submit sends the filter request. Its result replaces the list on screen rather than
        // being appended.
        builder.setPositiveButton(R.string.btn_submit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                if (mainActivity.isConnected()) {
                    final StringRequest stringRequest = new StringRequest(Request.Method.POST,
                            IUrls.BASE_URL,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // Progress is hidden before parsing here, so it is cleared for
                                    // every status.
                                    mainActivity.hideProgress();
                                    System.out.println("Response - " + response);
                                    final RecentCandidate recentCandidate = new Gson().fromJson(response, RecentCandidate.class);
                                    switch (Integer.parseInt(recentCandidate.getRESPONSESTATUS())) {
                                        case 0:
                                            mainActivity.showMessage(recentCandidate.getRESPONSEMESSAGE(), false);
                                            break;
                                        case 1:

                                            // A non-empty result enters filter mode:
                                            // listCandidates keeps the rows, shortlist mode is
                                            // cleared and a new adapter shows them. An empty
                                            // result leaves the current list and mode untouched.
                                            if (recentCandidate.getCdata().size() > 0) {
                                                isShortlistedShown = false;
                                                listCandidates = recentCandidate.getCdata();
                                                recyclerView.setAdapter(new CandidateAdapter(listCandidates, DashboardFragment.this));
                                            }
                                            break;
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            mainActivity.hideProgress();
                            mainActivity.showMessage(IErrorMessages.CHECK_INTERNET_CONNECTION, false);
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> map = new HashMap<>();
                            map.put("ws", "filter_candidates");

                            //put the education fk
                            if (spEducation.getSelectedItemPosition() > 0) {
                                map.put("education_fk", mainActivity.dropDown.getEducationData().get(spEducation.getSelectedItemPosition()).getEducationPk());
                            }

                            //put the profession fk
                            if (spProfession.getSelectedItemPosition() > 0) {
                                map.put("profession_fk", mainActivity.dropDown.getProfessionData().get(spProfession.getSelectedItemPosition()).getProfessionPk());
                            }

                            //put the cstatus fk
                            if (spMaritalStatus.getSelectedItemPosition() > 0) {
                                map.put("cstatus_fk", mainActivity.dropDown.getCstatusData().get(spMaritalStatus.getSelectedItemPosition()).getCstatusPk());
                            }

                            //put the min height
                            if (spMinHeight.getSelectedItemPosition() > 0) {
                                // Heights send the height primary key, not the label text. Min and
                                // max are each optional.
                                map.put("min_height", mainActivity.dropDown.getHeightData().get(spMinHeight.getSelectedItemPosition()).getHeightPk());
                            }

                            //put the max height
                            if (spMaxHeight.getSelectedItemPosition() > 0) {
                                map.put("max_height", mainActivity.dropDown.getHeightData().get(spMaxHeight.getSelectedItemPosition()).getHeightPk());
                            }

                            // The user id and both age bounds are always sent, with 18 and 55 when
                            // the thumbs were not moved.
                            map.put("candidate_pk", mainActivity.getCandidateId());
                            map.put("min_age", String.valueOf(rsAge.getSelectedMinValue()));
                            map.put("max_age", String.valueOf(rsAge.getSelectedMaxValue()));
                            return map;
                        }
                    };

                    mainActivity.showProgress();
                    AppController.getInstance().addToRequestQueue(stringRequest);
                }
            }
        });

        // Cancel needs no action; the dialog closes with the button press.
        builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }


    @Override
    public void onCandidateSelected(Cdatum data) {

        // Tapping a row fetches that candidate's full profile by its primary key.
        getCandidateProfile(data.getCandidatePk());
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // menu_dashboard supplies the action_home item handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_dashboard, menu);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        setHasOptionsMenu(true);
        // Inflate the layout for this fragment
        return layoutInflater.inflate(R.layout.fragment_dashboard, viewGroup, false);
    }

    @Override
    public void onImageZoom(Cdatum data) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
        // The dialog title is the candidate's first name followed by the paternal surname.
        builder.setTitle(data.getData().getFirstName() + " " + data.getData().getPaternalSurname());

        PhotoView photoView = new PhotoView(mainActivity);
        // TextUtils.isEmpty is true for both null and "", so with no picture URL the PhotoView is
        // shown empty.
        if (!TextUtils.isEmpty(data.getData().getProfilePic()))
            Picasso.get().load(data.getData().getProfilePic()).into(photoView);
        builder.setView(photoView);

        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.create().show();

        // The size is applied after show() because a newly built view has no layout params until
        // the dialog adds it to its hierarchy. Example: with a 1080 px wide screen, displayWidth
        // is 972, so the photo area is 972 by 972.
        photoView.getLayoutParams().width = displayWidth;
        photoView.getLayoutParams().height = displayWidth;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case R.id.action_home:
                // The switch to the dashboard happens only while this fragment is resumed.
                if (isResumed()) {
                    mainActivity.switchFragments(IDashboard.DASHBOARD);
                }
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        // Each return to this screen resets the activity's chrome: action bar shown, app name as
        // title, floating button hidden, keyboard hidden, progress hidden and drawer enabled.
        super.onResume();
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setTitle(getActivity().getString(R.string.app_name));
        ((MainActivity) getActivity()).hideFab();
        ((MainActivity) getActivity()).hideKeyBoard();
        ((MainActivity) getActivity()).hideProgress();
        ((MainActivity) getActivity()).enableDrawer();
    }

    @Override
    public void onShortlisted(Cdatum data) {
        // In shortlist mode the row's control removes the candidate from the shortlist; in the
        // recent or filter lists it adds the candidate.
        if (isShortlistedShown) {
            removeCandidate(data.getCandidatePk());
        } else {
            shortlistCandidate(data.getCandidatePk());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);
        // Must be set before any request, since every fetch and dialog here goes through
        // mainActivity.
        mainActivity = ((MainActivity) getActivity());

        DisplayMetrics displayMetrics = new DisplayMetrics();
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        displayWidth = displayMetrics.widthPixels;
        // Truncated to an int; for example, 1080 px becomes 972.
        displayWidth = (int) (displayWidth * 0.90);

        view.findViewById(R.id.fabDashboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSearchMenu();
            }
        });

        // The list and adapter are created before the first fetch because the response appends
        // into this list.
        recentCandidate = new RecentCandidate();
        recentCandidate.setCdata(new ArrayList<Cdatum>());
        candidateAdapter = new CandidateAdapter(recentCandidate.getCdata(), this);
        recyclerView = view.findViewById(R.id.rvDashboard);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mainActivity);
        recyclerView.setAdapter(candidateAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);


        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                System.out.println("Page - " + page);
                // The counter is raised before loading, so the first scroll load asks for page 1
                // after the initial page 0. The listener's own page argument is only printed.
                pageNumber++;
                if (isShortlistedShown) {
                    getShortlistedCandidates();
                } else if (listCandidates == null) {
                    // the search sends no page, so a filtered list has no further pages to load
                    getRecentCandidates();
                }
            }
        });

        //get the recent candidates
        pageNumber = 0;
        currentRecordsCount = 0;
        // First load of recent candidates into the empty list, starting at position 0.
        getRecentCandidates();


        view.findViewById(R.id.btDashboardRecent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts a fresh recent list. A new list and adapter drop the old rows, the
                // counters go back to zero so inserts start at position 0, and clearing
                // listCandidates leaves filter mode so getRecentCandidates fetches from the
                // server.
                recentCandidate = new RecentCandidate();
                recentCandidate.setCdata(new ArrayList<Cdatum>());
                candidateAdapter = new CandidateAdapter(recentCandidate.getCdata(), DashboardFragment.this);
                recyclerView.setAdapter(candidateAdapter);
                pageNumber = 0;
                currentRecordsCount = 0;
                listCandidates = null;
                getRecentCandidates();
            }
        });

        view.findViewById(R.id.btDashboardShortlisted).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reset as the Recent button, then the shortlist is loaded.
                // isShortlistedShown only becomes true when that first shortlist page has rows.
                recentCandidate = new RecentCandidate();
                recentCandidate.setCdata(new ArrayList<Cdatum>());
                candidateAdapter = new CandidateAdapter(recentCandidate.getCdata(), DashboardFragment.this);
                recyclerView.setAdapter(candidateAdapter);
                pageNumber = 0;
                currentRecordsCount = 0;
                listCandidates = null;
                getShortlistedCandidates();
            }
        });


    }
}
