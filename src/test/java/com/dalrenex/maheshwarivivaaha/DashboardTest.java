/*
 * Drives the dashboard through the real activity under Robolectric. Each test calls logIn, which
 * registers twelve women and two men with Host.post, registers the test's own male candidate,
 * launches the app on that device and logs in. A listener on the Volley request queue decodes the
 * form body of every finished request into the shared sent list. Assertions can then check which
 * ws the app called, with which fields and page, next to what the rows, dialogs and profile show.
 * Asynchronous loads are awaited by polling with Host.waitFor and Host.settle, and showsPicture
 * steps the main looper itself.
 */
package com.dalrenex.maheshwarivivaaha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.dalrenex.maheshwarivivaaha.dashboard.DashboardFragment;
import com.dalrenex.maheshwarivivaaha.dashboard.profile.CandidateProfileFragment;
import com.dalrenex.maheshwarivivaaha.helpers.volley.AppController;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.florescu.android.rangeseekbar.RangeSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import uk.co.senab.photoview.PhotoView;

/** Browse, shortlist, search, zoom a photo, view a profile. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /** The seeded women, oldest first: first name, age, height pk, education_fk, profession_fk, cstatus_fk. */
    private static final String[][] WOMEN = {
            {"Aarti", "27", "10", "4", "5", "2"}, {"Bhavna", "27", "14", "4", "5", "2"},
            {"Chitra", "26", "8", "4", "5", "2"}, {"Deepa", "25", "9", "4", "5", "2"},
            {"Esha", "29", "13", "4", "5", "2"}, {"Falguni", "27", "10", "1", "5", "2"},
            {"Gauri", "27", "10", "4", "4", "2"}, {"Hema", "27", "10", "4", "5", "1"},
            {"Isha", "30", "11", "4", "5", "2"}, {"Juhi", "31", "10", "4", "5", "2"},
            {"Kavya", "24", "12", "4", "5", "2"}, {"Lata", "28", "10", "2", "3", "1"}};
    /** Men of the requester's own gender, matching every filter the search test sets. */
    private static final String[] MEN = {"Manoj", "Naveen"};

    /**
     * Filled only by the listener that logIn adds, in the order requests finish; pages, last, star
     * and submit all read it, so a test must call logIn before using them.
     */
    private final List<Map<String, String>> sent = new ArrayList<>();

    @Test
    public void browseListsOtherGenderAndAppendsPagesOnScroll() throws Exception {
        MainActivity activity = logIn(1);
        RecyclerView list = activity.findViewById(R.id.rvDashboard);
        // The first page holds ten rows; Lata, the last woman registered, comes first because the
        // list is newest first, and the man logged in sees only women.
        assertEquals(10, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals("Lata Daga", text(row, R.id.tvCandidateName));
        assertEquals(ids("Lata")[0], text(row, R.id.tvCandidateId));
        assertEquals("Female", text(row, R.id.tvCandidateGender));
        assertEquals("28 Yrs.", text(row, R.id.tvCandidateAge));
        assertEquals("Post Graduate", text(row, R.id.tvCandidateEducation));
        assertEquals("5'3\"", text(row, R.id.tvCandidateHeight));
        assertEquals("Government Service", text(row, R.id.tvCandidateOccupation));
        assertEquals("Mundra", text(row, R.id.tvCandidateMaternal));
        assertTrue(showsPicture(row.findViewById(R.id.ivCandidate)));

        // Bringing the tenth row into view asks for page "1", and the wait checks that rows were
        // appended rather than replaced.
        row(list, 9);
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() > 10, 5000));
        List<String> names = names(list);
        // All twelve women appear in reverse registration order before anything else, while the
        // two men, who share the requester's gender, must never appear.
        assertEquals(firstNamesNewestFirst(), names.subList(0, WOMEN.length));
        for (String man : MEN) assertFalse(names.contains(man + " Daga"));
        // Only the first two page requests are checked, because names may have scrolled far enough
        // to ask for more.
        assertEquals(Arrays.asList("0", "1"), pages("recent_candidates").subList(0, 2));

        // Past the last page nothing more is asked for, however often the end is reached.
        row(list, list.getAdapter().getItemCount() - 1);
        // Lets any request triggered by reaching the end finish before the count is taken.
        Host.settle();
        int asked = pages("recent_candidates").size();
        row(list, 0);
        row(list, list.getAdapter().getItemCount() - 1);
        Host.settle();
        assertEquals(asked, pages("recent_candidates").size());

        // Recent reloads from page "0", so the count must drop back to exactly ten.
        activity.findViewById(R.id.btDashboardRecent).performClick();
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 10, 5000));
        assertEquals("0", last(pages("recent_candidates")));
        assertEquals("Lata Daga", text(row(list, 0), R.id.tvCandidateName));
    }

    @Test
    public void starShortlistsAndRemovesWhileShortlistShown() throws Exception {
        MainActivity activity = logIn(2);
        RecyclerView list = activity.findViewById(R.id.rvDashboard);
        // Starring Lata sends shortlist_candiate with this test's candidate_pk as candidate_fk and
        // Lata's pk as shortlist_candiate_fk; these ws and field names are the ones the app sends.
        star(list, 0);
        assertMessage(ids("Lata")[0] + " added to your shortlist");
        assertEquals(Arrays.asList("shortlist_candiate", ids("own2")[1], ids("Lata")[1]), Arrays.asList(
                last(sent).get("ws"), last(sent).get("candidate_fk"), last(sent).get("shortlist_candiate_fk")));
        // Counts down from Kavya (index 10) to Aarti (index 0), shortlisting the other eleven
        // through Host, so Aarti is shortlisted last and Lata first.
        for (int i = WOMEN.length - 2; i >= 0; i--)
            Host.post("ws", "shortlist_candiate", "candidate_fk", ids("own2")[1], "shortlist_candiate_fk", ids(WOMEN[i][0])[1]);

        activity.findViewById(R.id.btDashboardShortlisted).performClick();
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 10, 5000));
        assertEquals("Aarti Daga", text(row(list, 0), R.id.tvCandidateName));
        List<String> latestFirst = firstNamesNewestFirst();
        Collections.reverse(latestFirst);
        // names scrolls through every row, which loads page "1" for the last two, so the list is
        // Aarti through Lata, the reverse of newest first.
        assertEquals(latestFirst, names(list));
        assertEquals(Arrays.asList("0", "1"), pages("shortlist_candidates_list").subList(0, 2));
        // In the shortlist view the same star removes, and the request becomes shortlist_remove.
        star(list, 0);
        assertMessage(ids("Aarti")[0] + " removed from your shortlist");
        assertEquals(Arrays.asList("shortlist_remove", ids("own2")[1], ids("Aarti")[1]), Arrays.asList(
                last(sent).get("ws"), last(sent).get("candidate_fk"), last(sent).get("shortlist_candiate_fk")));

        activity.findViewById(R.id.btDashboardRecent).performClick();
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 10, 5000));
        // Lata is still shortlisted, so starring her again sends the same shortlist_candiate
        // request but shows a different message.
        star(list, 0);
        assertMessage(ids("Lata")[0] + " is already in your shortlist");
        assertEquals("shortlist_candiate", last(sent).get("ws"));
    }

    @Test
    public void searchSendsOnlyChosenFiltersAndShowsMatches() throws Exception {
        MainActivity activity = logIn(3);
        RecyclerView list = activity.findViewById(R.id.rvDashboard);
        AlertDialog dialog = openSearch(activity);
        Spinner status = dialog.findViewById(R.id.spSearchMaritalStatus);
        Spinner minHeight = dialog.findViewById(R.id.spSearchMinHeight);
        Spinner maxHeight = dialog.findViewById(R.id.spSearchMaxHeight);
        Spinner education = dialog.findViewById(R.id.spSearchEducation);
        Spinner profession = dialog.findViewById(R.id.spSearchProfession);
        // The spinner counts match the activity's dropdown lists, so spinner positions index those
        // lists.
        assertEquals(activity.dropDown.getCstatusData().size(), status.getCount());
        assertEquals("Divorced", status.getItemAtPosition(2));
        assertEquals(activity.dropDown.getHeightData().size(), maxHeight.getCount());
        assertEquals("5'2\"", minHeight.getItemAtPosition(9));
        assertEquals("MBA", education.getItemAtPosition(4));
        assertEquals("Doctor", profession.getItemAtPosition(5));
        TextView age = dialog.findViewById(R.id.tvSearchAge);
        assertEquals("Age : 18 to 55", age.getText().toString());
        RangeSeekBar<Integer> ages = dialog.findViewById(R.id.rsbSearchAge);
        // Real touch events must move the left thumb and update the label through the bar's
        // listener, not just the value.
        dragMinThumb(ages);
        assertEquals("Age : " + ages.getSelectedMinValue() + " to 55", age.getText().toString());
        assertTrue(ages.getSelectedMinValue() > 18);

        // The sent values here equal the chosen positions, for example status position 2 gives
        // cstatus_fk "2".
        status.setSelection(2);
        minHeight.setSelection(9);
        maxHeight.setSelection(13);
        education.setSelection(4);
        profession.setSelection(5);
        ages.setSelectedMinValue(25);
        ages.setSelectedMaxValue(30);
        submit(dialog);
        Map<String, String> filter = last(sent);
        assertEquals("filter_candidates", filter.get("ws"));
        assertEquals(ids("own3")[1], filter.get("candidate_pk"));
        assertEquals(Arrays.asList("2", "9", "13", "4", "5", "25", "30"), Arrays.asList(filter.get("cstatus_fk"),
                filter.get("min_height"), filter.get("max_height"), filter.get("education_fk"),
                filter.get("profession_fk"), filter.get("min_age"), filter.get("max_age")));
        // Traced against WOMEN: status 2 drops Hema and Lata; education 4 drops Falguni;
        // profession 5 drops Gauri; ages 25 to 30 drop Juhi (31) and Kavya (24); heights 9 to 13
        // drop Bhavna (14) and Chitra (8). That leaves Isha, Esha, Deepa and Aarti, newest first.
        // seeded ignores any other names shown.
        assertEquals(Arrays.asList("Isha Daga", "Esha Daga", "Deepa Daga", "Aarti Daga"), seeded(names(list)));

        // A fresh dialog where only the maximum age changes, so the untouched spinners must be
        // left out of the form entirely and the minimum age stays 18.
        dialog = openSearch(activity);
        ((RangeSeekBar<Integer>) dialog.findViewById(R.id.rsbSearchAge)).setSelectedMaxValue(27);
        submit(dialog);
        filter = last(sent);
        for (String key : new String[]{"cstatus_fk", "min_height", "max_height", "education_fk", "profession_fk"})
            assertFalse(key, filter.containsKey(key));
        assertEquals(Arrays.asList("18", "27"), Arrays.asList(filter.get("min_age"), filter.get("max_age")));
        // Ages 18 to 27 keep eight women; Lata (28), Juhi (31), Isha (30) and Esha (29) drop out.
        assertEquals(Arrays.asList("Kavya Daga", "Hema Daga", "Gauri Daga", "Falguni Daga", "Deepa Daga",
                "Chitra Daga", "Bhavna Daga", "Aarti Daga"), seeded(names(list)));

        activity.findViewById(R.id.btDashboardRecent).performClick();
        // Waits for the recent request itself, so pages includes it before its page is checked.
        assertTrue(Host.waitFor(() -> "recent_candidates".equals(last(sent).get("ws")), 5000));
        assertEquals("0", last(pages("recent_candidates")));
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 10, 5000));
        assertEquals("Lata Daga", text(row(list, 0), R.id.tvCandidateName));

        // Shortlisted after a search leaves the search too: back from a profile the newest show again.
        Host.post("ws", "shortlist_candiate", "candidate_fk", ids("own3")[1], "shortlist_candiate_fk", ids("Kavya")[1]);
        // A search is active again when Shortlisted is tapped; own3 has only Kavya shortlisted, so
        // exactly one row shows.
        dialog = openSearch(activity);
        ((RangeSeekBar<Integer>) dialog.findViewById(R.id.rsbSearchAge)).setSelectedMaxValue(27);
        submit(dialog);
        activity.findViewById(R.id.btDashboardShortlisted).performClick();
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 1, 5000));
        row(list, 0).performClick();
        assertTrue(Host.waitFor(() -> current(activity) instanceof CandidateProfileFragment, 5000));
        activity.onBackPressed();
        assertTrue(Host.waitFor(() -> current(activity) instanceof DashboardFragment, 5000));
        // The dashboard fragment is rebuilt after back, so its RecyclerView has to be looked up
        // again.
        RecyclerView again = activity.findViewById(R.id.rvDashboard);
        assertTrue(Host.waitFor(() -> again.getAdapter().getItemCount() == 10, 5000));
        assertEquals("Lata Daga", text(row(again, 0), R.id.tvCandidateName));
    }

    @Test
    public void rowOfCandidateWithoutPhotoShowsNoEarlierPhotoAndZooms() throws Exception {
        // Seeds the candidates; the activity it returns is replaced below by a login on Aarti's
        // device.
        logIn(6);
        // The trailing pair repeats profile_pic with an empty value after the generated JPEG, and
        // the test expects Om to show no photo.
        register(30, "Om", "Male", 30, "profile_pic", "");
        register(31, "Pawan", "Male", 30);
        // Aarti sees the men, newest first.
        MainActivity activity = Host.launch(imei(1));
        ((TextView) activity.findViewById(R.id.etLoginPassword)).setText(whatsapp(1));
        activity.findViewById(R.id.btLogin).performClick();
        assertTrue(Host.waitFor(() -> current(activity) instanceof DashboardFragment, 5000));
        RecyclerView list = activity.findViewById(R.id.rvDashboard);
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() > 1, 5000));
        View row = row(list, 0);
        assertEquals("Pawan Daga", text(row, R.id.tvCandidateName));
        ImageView photo = row.findViewById(R.id.ivCandidate);
        assertTrue(showsPicture(photo));
        // The same row is recycled for Om, who has no photo.
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.getChildViewHolder(row), 1);
        assertEquals("Om Daga", text(row, R.id.tvCandidateName));
        Host.settle();
        assertNull(photo.getDrawable());

        // Tapping an empty photo still opens the zoom dialog titled with the candidate's name.
        photo.performClick();
        Host.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Om Daga", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
    }

    @Test
    public void tappingRowPhotoZoomsItTitledWithName() throws Exception {
        MainActivity activity = logIn(4);
        RecyclerView list = activity.findViewById(R.id.rvDashboard);
        // Row 1 is Kavya, the second newest woman.
        row(list, 1).findViewById(R.id.ivCandidate).performClick();
        Host.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Kavya Daga", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        // R.id.custom is the AlertDialog frame that holds a custom view; the zoomable photo is its
        // only expected child.
        View photo = ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
        assertTrue(photo instanceof PhotoView);
        assertTrue(showsPicture((PhotoView) photo));
    }

    @Test
    public void tappingRowShowsProfileAndParentNumberCalls() throws Exception {
        MainActivity activity = logIn(5);
        RecyclerView list = activity.findViewById(R.id.rvDashboard);
        // Loads a second page first, so going back later must still restart from page "0".
        row(list, 9);
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() > 10, 5000));
        row(list, 0).performClick();
        assertTrue(Host.waitFor(() -> current(activity) instanceof CandidateProfileFragment, 5000));
        assertEquals("get_candidate_profile", last(sent).get("ws"));
        assertEquals(ids("Lata")[1], last(sent).get("candidate_pk"));
        // Pairs of an R.id field name and its expected text; the values come from the extra fields
        // register gives device 12.
        String[][] shown = {
                {"tvCandidateMemberId", ids("Lata")[0]}, {"tvCandidateAge", "(28 Yrs.)"},
                {"tvCandidateProfileName", "Lata Daga"}, {"tvCandidateProfileDOB", birthDate(28) + " (28 Yrs.)"},
                {"tvCandidateProfileBirthPlace", "Jodhpur"}, {"tvCandidateProfileBirthTime", "06:30"},
                {"tvCandidateProfileMaternalSurname", "Mundra"}, {"tvCandidateProfileWeight", "52"},
                {"tvCandidateProfileHeight", "5'3\""}, {"tvCandidateProfileMaritalStatus", "Unmarried"},
                {"tvCandidateProfileGender", "Female"}, {"tvCandidateProfileFamilyDetails", "Joint family"},
                {"tvCandidateProfileFamilyIncome", "12 lakh"}, {"tvCandidateProfileFamilyBusiness", "Textiles"},
                {"tvCandidateProfileFatherName", "Ramesh Daga"}, {"tvCandidateProfileMotherName", "Sunita Daga"},
                {"tvCandidateProfileCountFamily", "6"}, {"tvCandidateProfileCountBrothers", "1"},
                {"tvCandidateProfileCountSisters", "2"}, {"tvCandidateProfilePaternalUncle", "Suresh Daga"},
                {"tvCandidateProfileMaternalUncle", "Mahesh Mundra"}, {"tvCandidateProfileFirmName", "Daga Exports"},
                {"tvCandidateProfileCandidateIncome", "8 lakh"}, {"tvCandidateProfileSpecialization", "Finance"},
                {"tvCandidateProfileTotalExperience", "4 years"}, {"tvCandidateProfileFirmAddress", "Sojati Gate"},
                {"tvCandidateProfileEducation", "Post Graduate"}, {"tvCandidateProfileProfession", "Government Service"},
                {"tvCandidateProfileCurrentAddress", "Sardarpura, Jodhpur"}, {"tvCandidateProfileNativeAddress", "Phalodi"},
                {"tvCandidateProfileParentWhatsapp", "9510000012"}, {"tvCandidateProfileCandidateWhatsapp", "9520000012"},
                {"tvCandidateProfileEmail", "lata@example.com"}, {"tvCandidateProfileDistrict", "Pune"},
                {"tvCandidateProfileExpectations", "Well settled"}, {"tvCandidateProfileHobbies", "Music"},
                {"tvCandidateProfileRashi", "Kark"}, {"tvCandidateProfileCharan", "2"},
                {"tvCandidateProfileNakshatra", "Pushya"}, {"tvCandidateProfileAadhar", "123412341234"},
                {"tvCandidateProfileBelieve", "Yes"}, {"tvCandidateProfileBlood", "B+"},
                {"tvCandidateProfileManglik", "No"}};
        // Reflection turns each name into its view id; a renamed id fails with
        // NoSuchFieldException, and the message names the failing field.
        for (String[] field : shown)
            assertEquals(field[0], field[1], ((TextView) activity.findViewById(R.id.class.getField(field[0]).getInt(null))).getText().toString());
        assertTrue(showsPicture(activity.findViewById(R.id.ivCandidateProfilePic)));
        // Lata has no additional picture, so that view is hidden entirely.
        assertEquals(View.GONE, activity.findViewById(R.id.ivCandidateProfileAdditionalPic).getVisibility());

        // The first tap starts ACTION_CALL straight away with the parent's number as a tel: URI.
        activity.findViewById(R.id.tvCandidateProfileParentWhatsapp).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9510000012", call.getData().toString());
        // Without the call permission the tap asks for it, and the call is made once it is allowed.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        activity.findViewById(R.id.tvCandidateProfileParentWhatsapp).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), Arrays.asList(asked.requestedPermissions));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // An int array of zeros reports PERMISSION_GRANTED, which is 0, for the one permission
        // asked.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[1]);
        assertEquals("tel:9510000012", shadowOf(activity).getNextStartedActivity().getData().toString());

        // The profile's button shortlists the viewed candidate with the same fields as the star.
        activity.findViewById(R.id.btCandidateProfile).performClick();
        assertMessage(ids("Lata")[0] + " added to your shortlist");
        assertEquals(ids("Lata")[1], last(sent).get("shortlist_candiate_fk"));
        assertEquals(ids("own5")[1], last(sent).get("candidate_fk"));

        // Back on the dashboard the list starts again from the newest candidates.
        activity.onBackPressed();
        assertTrue(Host.waitFor(() -> current(activity) instanceof DashboardFragment, 5000));
        RecyclerView again = activity.findViewById(R.id.rvDashboard);
        assertTrue(Host.waitFor(() -> again.getAdapter().getItemCount() == 10, 5000));
        assertEquals("0", last(pages("recent_candidates")));
        assertEquals("Lata Daga", text(row(again, 0), R.id.tvCandidateName));
    }

    // ---------------------------------------------------------------- helpers

    /** Seeds the candidates (the stand-in refuses a second registration from the same IMEI), registers
     *  this test's own candidate, launches the app on its device and logs in with its MPIN. */
    private MainActivity logIn(int own) throws Exception {
        // Woman i is device i+1. The two men are registered straight after Falguni (i == 5), at
        // devices 20 and 21, so by registration time they fall between Falguni and Gauri.
        for (int i = 0; i < WOMEN.length; i++) {
            String[] w = WOMEN[i];
            register(i + 1, w[0], "Female", Integer.parseInt(w[1]), "height", w[2], "education_fk", w[3],
                    "profession_fk", w[4], "cstatus_fk", w[5]);
            if (i == 5) for (int m = 0; m < MEN.length; m++)
                register(20 + m, MEN[m], "Male", 27, "height", "10", "education_fk", "4", "profession_fk", "5", "cstatus_fk", "2");
        }
        // The test's own candidate is device 50 + own, for example logIn(3) gives device 53 with
        // IMEI 500000000000053.
        register(50 + own, "own" + own, "Male", 29);
        MainActivity activity = Host.launch(imei(50 + own));
        // Added after launch but before login, so the login request and everything after it is
        // recorded. getBody declares AuthFailureError, which the listener cannot throw, so it is
        // wrapped.
        AppController.getInstance().getRequestQueue().addRequestFinishedListener(
                (RequestQueue.RequestFinishedListener<Object>) request -> {
                    try {
                        sent.add(form(new String(request.getBody(), StandardCharsets.UTF_8)));
                    } catch (AuthFailureError e) {
                        throw new IllegalStateException(e);
                    }
                });
        ((TextView) activity.findViewById(R.id.etLoginPassword)).setText(whatsapp(50 + own));
        activity.findViewById(R.id.btLogin).performClick();
        // Login counts as done only when the dashboard is current and its first page has arrived.
        assertTrue(Host.waitFor(() -> current(activity) instanceof DashboardFragment
                && ((RecyclerView) activity.findViewById(R.id.rvDashboard)).getAdapter().getItemCount() > 0, 5000));
        return activity;
    }

    /** Registers candidate n as another device would; Lata (12) gets every field of a profile. */
    private static void register(int n, String firstName, String gender, int age, String... more) throws Exception {
        // Key and value pairs in sequence; every candidate gets a 40 x 30 JPEG as profile_pic, and
        // fields from more are appended after these defaults.
        List<String> fields = new ArrayList<>(Arrays.asList("ws", "candidate_register", "imei_no", imei(n),
                "whatsapp_no", whatsapp(n), "gender", gender, "birth_date", birthDate(age), "first_name", firstName,
                "paternal_surname", "Daga", "maternal_surname", "Mundra", "no_of_brothers", "2", "no_of_sisters", "3",
                "profile_pic", jpeg()));
        fields.addAll(Arrays.asList(more));
        // Only Lata, device 12, gets the full profile that the profile test reads back.
        if (n == 12) fields.addAll(Arrays.asList("birth_place", "Jodhpur", "birth_time", "06:30", "weight", "52",
                "blood_group", "B+", "firm_name", "Daga Exports", "candidate_income", "8 lakh", "firm_address",
                "Sojati Gate", "total_experience", "4 years", "specialization", "Finance", "family_business",
                "Textiles", "family_details", "Joint family", "family_income", "12 lakh", "father_name",
                "Ramesh Daga", "mother_name", "Sunita Daga", "paternal_uncle", "Suresh Daga", "maternal_uncle",
                "Mahesh Mundra", "family_members", "6", "current_address", "Sardarpura, Jodhpur", "native_address",
                "Phalodi", "self_whatsapp_no", "9520000012", "email", "lata@example.com", "city_fk", "4",
                "expectations", "Well settled", "other_details", "Music", "nakshtra", "Pushya", "uid_no",
                "123412341234", "horoscope_believer", "Yes", "are_you_manglik", "No", "charan", "2", "rashi", "4"));
        // Host.post takes the pairs flattened into one array.
        Host.post(fields.toArray(new String[0]));
    }

    private static String imei(int n) {
        // The number is zero-padded to eleven digits after the 5000, for example 12 gives
        // 500000000000012.
        return String.format("5000%011d", n);
    }

    private static String whatsapp(int n) {
        // Two-digit padding: 12 gives 9510000012, the parent number the profile test expects.
        return String.format("95100000%02d", n);
    }

    private static String birthDate(int age) {
        // Going 20 days past the birthday keeps the computed age at exactly age; month and day are
        // not zero-padded.
        LocalDate date = LocalDate.now().minusYears(age).minusDays(20);
        return date.getYear() + "-" + date.getMonthValue() + "-" + date.getDayOfMonth();
    }

    /** candidate_id and candidate_pk of a seeded candidate ("Lata") or of a test's own one ("own3"). */
    private static String[] ids(String name) throws Exception {
        // own3 gives device 53, and a seeded name overrides with i+1; any other name leaves device
        // 0.
        int n = name.startsWith("own") ? 50 + Integer.parseInt(name.substring(3)) : 0;
        for (int i = 0; i < WOMEN.length; i++) if (WOMEN[i][0].equals(name)) n = i + 1;
        // Logging in through Host returns the server's ids, so no id is hard-coded.
        JsonObject reply = JsonParser.parseString(Host.post("ws", "login_validation", "imei_no", imei(n),
                "mpin", whatsapp(n))).getAsJsonObject();
        return new String[]{reply.get("candidate_id").getAsString(), reply.get("candidate_pk").getAsString()};
    }

    private static List<String> firstNamesNewestFirst() {
        List<String> names = new ArrayList<>();
        for (int i = WOMEN.length - 1; i >= 0; i--) names.add(WOMEN[i][0] + " Daga");
        return names;
    }

    /** The names among those shown that belong to the seeded women. */
    private static List<String> seeded(List<String> names) {
        // retainAll keeps the order shown and drops the men and the test's own candidates.
        List<String> mine = new ArrayList<>(names);
        mine.retainAll(firstNamesNewestFirst());
        return mine;
    }

    /** The row at this position, scrolled into view and laid out (again if the list was reset meanwhile). */
    private static View row(RecyclerView list, int position) {
        // If the row is not bound yet, scrolls and lets Host.waitFor poll again; scrolling again
        // covers a list that was reset while waiting.
        assertTrue(Host.waitFor(() -> {
            if (list.findViewHolderForAdapterPosition(position) != null) return true;
            list.scrollToPosition(position);
            return false;
        }, 3000));
        // Polling stopped only once the holder was found, so this lookup returns the same bound
        // row.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The names of every row, scrolling down through the list (which may load further pages). */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // The item count is read again on every pass, so rows appended while scrolling are
        // included.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) names.add(text(row(list, i), R.id.tvCandidateName));
        return names;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void star(RecyclerView list, int position) {
        // Counts the requests already recorded, so the wait below needs at least one more after
        // the tap.
        int before = sent.size();
        row(list, position).findViewById(R.id.ivCandidateShortList).performClick();
        assertTrue(Host.waitFor(() -> sent.size() > before, 5000));
        Host.settle();
    }

    /** Waits for a dialog showing the message, then taps its OK. */
    private static void assertMessage(String message) {
        // Checks for an exact match on the latest showing AlertDialog's message, then taps OK so a
        // later check cannot see this dialog again.
        assertTrue(message, Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing() && message.equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()), 5000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
    }

    private static AlertDialog openSearch(MainActivity activity) {
        activity.findViewById(R.id.fabDashboard).performClick();
        Host.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void submit(AlertDialog dialog) {
        // Only the number of filter_candidates requests matters here; their page entries may be
        // null.
        int before = pages("filter_candidates").size();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Host.waitFor(() -> pages("filter_candidates").size() > before, 5000));
        Host.settle();
    }

    /** Drags the age bar's left thumb to the right as a finger would; the bar is not drawn here, so its
     *  thumbs sit at its ends. */
    private static void dragMinThumb(RangeSeekBar<Integer> bar) {
        // Events 10 ms apart move x from 1 to 101 at half height; the DOWN at x = 1 lands on the
        // left thumb, the MOVEs drag it and the UP at i == 10 releases it.
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            bar.onTouchEvent(MotionEvent.obtain(t, t + i * 10, action, 1 + i * 10, y, 0));
        }
    }

    /** Runs Picasso's clock until the view shows the uploaded 40 x 30 picture. */
    private static boolean showsPicture(ImageView view) throws InterruptedException {
        // Up to 500 rounds of 10 ms of looper time plus 10 ms of real sleep, which gives
        // background decoding time to finish; 40 x 30 is the size jpeg writes.
        for (int i = 0; i < 500; i++) {
            Drawable drawable = view.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null && bitmap.getWidth() == 40 && bitmap.getHeight() == 30) return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        return false;
    }

    private static Fragment current(MainActivity activity) {
        // The dashboard and the profile replace each other in R.id.container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The "page" of each request of this ws the app sent, in order. */
    private List<String> pages(String ws) {
        List<String> pages = new ArrayList<>();
        // Adds null when a request of this ws carried no page.
        for (Map<String, String> request : sent) if (ws.equals(request.get("ws"))) pages.add(request.get("page"));
        return pages;
    }

    private static <T> T last(List<T> list) {
        // Throws if the list is empty, so it is used only after a wait has seen a request.
        return list.get(list.size() - 1);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        // Splitting at the first "=" only keeps a value that contains "="; a key without one maps
        // to an empty string, and a repeated key keeps its last value.
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    private static String jpeg() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A black 40 x 30 JPEG, Base64-encoded so it fits a form field.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", bytes);
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }
}
