/*
 * Shows the profile of the candidate held by Candidate.getInstance(), and lets the user shortlist
 * that candidate or call the parent WhatsApp number. onCreateView inflates the layout and turns on
 * the options menu. onViewCreated then caches MainActivity, reads the screen width, binds the
 * views, sizes both photos to a full-width square and calls setData, which fills the views from
 * the shared Candidate data and the lookup lists in mainActivity.dropDown. The shortlist button
 * posts the candidate's member key together with the current user's id through the shared Volley
 * queue and shows the server's reply message.
 */
package com.dalrenex.maheshwarivivaaha.dashboard.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import c.a.a.f_2;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.dalrenex.maheshwarivivaaha.MainActivity;
import com.dalrenex.maheshwarivivaaha.R;
import com.dalrenex.maheshwarivivaaha.beans.candidate.Candidate;
import com.dalrenex.maheshwarivivaaha.beans.candidate.Data;
import com.dalrenex.maheshwarivivaaha.beans.normal.Normal;
import com.dalrenex.maheshwarivivaaha.constants.IDashboard;
import com.dalrenex.maheshwarivivaaha.constants.IErrorMessages;
import com.dalrenex.maheshwarivivaaha.constants.IUrls;
import com.dalrenex.maheshwarivivaaha.helpers.volley.AppController;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

public class CandidateProfileFragment extends Fragment {

    /**
     * Each text view is looked up once in onViewCreated and written in setData, so all of them
     * stay null until the view exists.
     */
    private TextView textViewMemberId, textViewFirstName, textViewDOB, textViewAge, textViewBirthPlace,
            textViewBirthTime, textViewMaternalSurname, textViewWeight, textViewHeight, textViewMaritalStatus, textViewFamilyIncome,
            textViewGender, textViewFamilyDetails, textViewFatherName, textViewMotherName, textViewCountFamily, textViewCountBrothers,
            textViewCountSisters, textViewPaternalUncle, textViewMaternalUncle, textViewFirmName, textViewFirmAddress, textViewEducation,
            textViewProfession, textViewSpecialization, textViewCurrentAddress, textViewNativeAddress, textViewParentWhatsapp,
            textViewCandidateWhatsapp, textViewEmail, textViewDistrict, textViewExpectations, textViewHobbies, textViewRashi,
            textViewCharan, textViewNakshatra, textViewAadhar, textViewBelieve, textViewBlood, textViewManglik, textViewCandidateIncome,
            textViewTotalExperience, textViewFamilyBusiness;
    /**
     * Both photos are resized to a displayWidth square in onViewCreated, and setData hides either
     * one when its image URL is blank.
     */
    private PhotoView photoViewProfile, photoViewAdditional;

    /**
     * Set in onViewCreated by casting getActivity(), so the host activity must be a MainActivity
     * or the cast throws ClassCastException; the menu handler, setData and the shortlist callbacks
     * all read it afterwards.
     */
    private MainActivity mainActivity;
    /**
     * Screen width in pixels, used as both the width and the height of each photo.
     */
    private int displayWidth;

    /**
     * Android calls this only because setHasOptionsMenu(true) is set, and it adds the dashboard
     * menu items to the host's menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_dashboard, menu);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Asks for the options menu before the view is returned; onViewCreated sets the same flag
        // again.
        setHasOptionsMenu(true);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_candidate_profile, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Home item swaps in the dashboard fragment through MainActivity, and every other item
        // goes straight to the default handling.
        if (item.getItemId() == R.id.action_home) {
            // The event still goes to super, so the item is not marked as consumed here.
            mainActivity.switchFragments(IDashboard.DASHBOARD);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // Cached here because setData, the click listeners and the request callbacks all go
        // through the activity.
        mainActivity = (MainActivity) getActivity();

        //Get device display width
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // widthPixels is the width in the current orientation, so a 1080 by 1920 portrait screen
        // gives 1080, and each photo becomes 1080 by 1080.
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        displayWidth = displayMetrics.widthPixels;

        // Every id must exist in fragment_candidate_profile, because findViewById returns null for
        // an id it cannot find and the later setText call would then throw.
        textViewMemberId = view.findViewById(R.id.tvCandidateMemberId);
        textViewAge = view.findViewById(R.id.tvCandidateAge);
        textViewFirstName = view.findViewById(R.id.tvCandidateProfileName);
        textViewDOB = view.findViewById(R.id.tvCandidateProfileDOB);
        textViewBirthPlace = view.findViewById(R.id.tvCandidateProfileBirthPlace);
        textViewBirthTime = view.findViewById(R.id.tvCandidateProfileBirthTime);
        textViewMaternalSurname = view.findViewById(R.id.tvCandidateProfileMaternalSurname);
        textViewWeight = view.findViewById(R.id.tvCandidateProfileWeight);
        textViewHeight = view.findViewById(R.id.tvCandidateProfileHeight);
        textViewMaritalStatus = view.findViewById(R.id.tvCandidateProfileMaritalStatus);
        textViewGender = view.findViewById(R.id.tvCandidateProfileGender);
        textViewFamilyDetails = view.findViewById(R.id.tvCandidateProfileFamilyDetails);
        textViewFamilyIncome = view.findViewById(R.id.tvCandidateProfileFamilyIncome);
        textViewFamilyBusiness = view.findViewById(R.id.tvCandidateProfileFamilyBusiness);
        textViewFatherName = view.findViewById(R.id.tvCandidateProfileFatherName);
        textViewMotherName = view.findViewById(R.id.tvCandidateProfileMotherName);
        textViewCountFamily = view.findViewById(R.id.tvCandidateProfileCountFamily);
        textViewCountBrothers = view.findViewById(R.id.tvCandidateProfileCountBrothers);
        textViewCountSisters = view.findViewById(R.id.tvCandidateProfileCountSisters);
        textViewPaternalUncle = view.findViewById(R.id.tvCandidateProfilePaternalUncle);
        textViewMaternalUncle = view.findViewById(R.id.tvCandidateProfileMaternalUncle);
        textViewFirmName = view.findViewById(R.id.tvCandidateProfileFirmName);
        textViewCandidateIncome = view.findViewById(R.id.tvCandidateProfileCandidateIncome);
        textViewSpecialization = view.findViewById(R.id.tvCandidateProfileSpecialization);
        textViewTotalExperience = view.findViewById(R.id.tvCandidateProfileTotalExperience);
        textViewFirmAddress = view.findViewById(R.id.tvCandidateProfileFirmAddress);
        textViewEducation = view.findViewById(R.id.tvCandidateProfileEducation);
        textViewProfession = view.findViewById(R.id.tvCandidateProfileProfession);
        textViewCurrentAddress = view.findViewById(R.id.tvCandidateProfileCurrentAddress);
        textViewNativeAddress = view.findViewById(R.id.tvCandidateProfileNativeAddress);
        textViewParentWhatsapp = view.findViewById(R.id.tvCandidateProfileParentWhatsapp);
        textViewCandidateWhatsapp = view.findViewById(R.id.tvCandidateProfileCandidateWhatsapp);
        textViewEmail = view.findViewById(R.id.tvCandidateProfileEmail);
        textViewDistrict = view.findViewById(R.id.tvCandidateProfileDistrict);
        textViewExpectations = view.findViewById(R.id.tvCandidateProfileExpectations);
        textViewHobbies = view.findViewById(R.id.tvCandidateProfileHobbies);
        textViewRashi = view.findViewById(R.id.tvCandidateProfileRashi);
        textViewCharan = view.findViewById(R.id.tvCandidateProfileCharan);
        textViewNakshatra = view.findViewById(R.id.tvCandidateProfileNakshatra);
        textViewAadhar = view.findViewById(R.id.tvCandidateProfileAadhar);
        textViewBelieve = view.findViewById(R.id.tvCandidateProfileBelieve);
        textViewBlood = view.findViewById(R.id.tvCandidateProfileBlood);
        textViewManglik = view.findViewById(R.id.tvCandidateProfileManglik);
        photoViewProfile = view.findViewById(R.id.ivCandidateProfilePic);
        photoViewAdditional = view.findViewById(R.id.ivCandidateProfileAdditionalPic);

        //Changing height and width of profile imageview to change as per display size
        photoViewProfile.getLayoutParams().width = displayWidth;
        // Width and height are both set to displayWidth, so the profile photo fills the screen
        // width as a square.
        photoViewProfile.getLayoutParams().height = displayWidth;

        //Changing height and width of additional imageview to change as per display size
        photoViewAdditional.getLayoutParams().width = displayWidth;
        photoViewAdditional.getLayoutParams().height = displayWidth;

        // Runs only after all views are bound and mainActivity is set, because it writes to every
        // field and reads mainActivity.dropDown.
        setData();

        view.findViewById(R.id.btCandidateProfile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The member key is read from the singleton when the button is tapped, so it
                // reflects the Candidate state at that moment.
                shortlistCandidate(Candidate.getInstance().getMemberPk());
            }
        });
    }

    /**
     * The number is appended to a tel: URI as given, so "9876543210" becomes tel:9876543210.
     */
    private void makePhoneCall(final String number) {
        // ACTION_CALL dials at once, with no dialer screen. It needs the CALL_PHONE permission
        // granted at runtime, or startActivity throws SecurityException, so when it is missing it
        // is asked for and the call is made once the user allows it.
        if (!c.a.a.a_2.a("android.permission.CALL_PHONE"))
            c.a.a.a_2.a(new c.a.a.c_2() {
                @Override
                public void onPermissionResult(f_2 appPermission) {
                    // When appPermission.a returns true for CALL_PHONE, the method calls itself
                    // with the same number, so the check at its top runs once more before the
                    // intent is started.
                    if (appPermission.a("android.permission.CALL_PHONE"))
                        makePhoneCall(number);
                }
            }, 21, "android.permission.CALL_PHONE");
        else
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
    }

    /**
     * Data is read once into a final local, so the click listener below can capture it.
     */
    private void setData() {
        final Data data = Candidate.getInstance().getData();
        textViewMemberId.setText(data.getCandidateId());
        // Age appears twice: alone as "(27 Yrs.)" for an age of 27, and again after the birth
        // date.
        textViewAge.setText("(" + data.getAge() + " Yrs.)");
        // String concatenation prints a missing first name or surname as the word "null".
        textViewFirstName.setText(data.getFirstName() + " " + data.getPaternalSurname());
        textViewDOB.setText(data.getBirthDate() + " (" + data.getAge() + " Yrs.)");
        textViewBirthPlace.setText(data.getBirthPlace());
        textViewBirthTime.setText(data.getBirthTime());
        textViewMaternalSurname.setText(data.getMaternalSurname());
        textViewWeight.setText(data.getWeight());
        // Height is stored as a decimal index into the dropdown height list, so "5" shows the text
        // of the list's element at position 5; the value must parse as an int within the list's
        // bounds.
        textViewHeight.setText(mainActivity.dropDown.getHeightData().get(Integer.parseInt(data.getHeight())).getHeight());
        textViewMaritalStatus.setText(data.getCstatus());
        textViewGender.setText(data.getGender());
        // The photo is shown only when the URL is non-null and not blank after trimming. Otherwise
        // the view is set to GONE, so no empty square takes up space.
        if (data.getProfilePic() != null && !data.getProfilePic().trim().equalsIgnoreCase("")) {
            photoViewProfile.setVisibility(View.VISIBLE);
            Picasso.get().load(data.getProfilePic()).into(photoViewProfile);
        } else {
            photoViewProfile.setVisibility(View.GONE);
        }
        // The same rule as the profile photo, applied to the first additional picture.
        if (data.getPic1() != null && !data.getPic1().trim().equalsIgnoreCase("")) {
            photoViewAdditional.setVisibility(View.VISIBLE);
            Picasso.get().load(data.getPic1()).into(photoViewAdditional);
        } else {
            photoViewAdditional.setVisibility(View.GONE);
        }
        textViewFamilyDetails.setText(data.getFamilyDetails());
        textViewFamilyIncome.setText(data.getFamilyIncome());
        textViewFamilyBusiness.setText(data.getFamilyBusiness());
        textViewFatherName.setText(data.getFatherName());
        textViewMotherName.setText(data.getMotherName());
        textViewCountFamily.setText(data.getFamilyMembers());
        // Brother and sister counts are both indexes into the same siblings list, so "2" shows the
        // label held at position 2.
        textViewCountBrothers.setText(mainActivity.dropDown.getSiblingsData().get(Integer.parseInt(data.getNoOfBrothers())).getSiblings());
        textViewCountSisters.setText(mainActivity.dropDown.getSiblingsData().get(Integer.parseInt(data.getNoOfSisters())).getSiblings());
        textViewPaternalUncle.setText(data.getPaternalUncle());
        textViewMaternalUncle.setText(data.getMaternalUncle());
        textViewFirmName.setText(data.getFirmName());
        textViewCandidateIncome.setText(data.getCandidateIncome());
        textViewSpecialization.setText(data.getSpecialization());
        textViewTotalExperience.setText(data.getTotalExperience());
        textViewFirmAddress.setText(data.getFirmAddress());
        textViewEducation.setText(data.getEducation());
        textViewProfession.setText(data.getProfession());
        textViewCurrentAddress.setText(data.getCurrentAddress());
        textViewNativeAddress.setText(data.getNativeAddress());
        // Only the parent number becomes tappable below; the candidate's own number is shown as
        // plain text.
        textViewParentWhatsapp.setText(data.getWhatsappNo());
        textViewCandidateWhatsapp.setText(data.getSelfWhatsappNo());
        textViewEmail.setText(data.getEmail());
        textViewDistrict.setText(data.getCity());
        textViewExpectations.setText(data.getExpectations());
        textViewHobbies.setText(data.getOtherDetails());
        textViewRashi.setText(data.getRashi());
        textViewCharan.setText(data.getCharan());
        textViewNakshatra.setText(data.getNakshtra());
        textViewAadhar.setText(data.getUidNo());
        textViewBelieve.setText(data.getHoroscopeBeliever());
        textViewBlood.setText(data.getBloodGroup());
        textViewManglik.setText(data.getAreYouManglik());

        // With no parent number, no listener is attached, so tapping the field does nothing.
        if (data.getWhatsappNo() != null && !data.getWhatsappNo().trim().equalsIgnoreCase("")) {
            textViewParentWhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The number is read from data again at tap time rather than copied when the
                    // listener is created.
                    makePhoneCall(data.getWhatsappNo());
                }
            });
        }
    }

    /**
     * When mainActivity.isConnected() is false, nothing is sent and no progress or message is
     * shown.
     */
    private void shortlistCandidate(final String primaryKey) {
        if (mainActivity.isConnected()) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, IUrls.BASE_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The reply body is parsed into a Normal, and only its response message is
                    // shown to the user.
                    Normal normal = new Gson().fromJson(response, Normal.class);
                    mainActivity.showMessage(normal.getRESPONSEMESSAGE(), false);
                    mainActivity.hideProgress();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or server error the progress indicator is cleared and the
                    // connection message is shown.
                    mainActivity.hideProgress();
                    mainActivity.showMessage(IErrorMessages.CHECK_INTERNET_CONNECTION, false);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> requestMap = new HashMap<>();
                    // The ws value selects the server action at BASE_URL; all three keys are sent
                    // exactly as spelled here.
                    requestMap.put("ws", "shortlist_candiate");
                    // The candidate being viewed.
                    requestMap.put("shortlist_candiate_fk", primaryKey);
                    // The logged-in user who is doing the shortlisting, as reported by
                    // MainActivity.
                    requestMap.put("candidate_fk", mainActivity.getCandidateId());
                    return requestMap;
                }
            };
            // The progress indicator is shown before the request is queued, and both the success
            // and the error callback hide it again.
            mainActivity.showProgress();
            // The request runs on the app-wide queue held by AppController, and its callbacks come
            // back to the main thread where they update the UI.
            AppController.getInstance().addToRequestQueue(stringRequest);
        }
    }
}
