/*
 * Drives MainActivity under Robolectric through login, the forgot-password page, six-step
 * registration with photo picks, and the profile update reached from Settings, then checks what
 * was stored. Each test uses its own IMEI and MPIN, so each works on its own candidate. UI steps
 * go through small helpers that find views by id, type text, set spinner positions and run the
 * main looper. Host.waitFor checks a condition against a time limit for work that finishes later.
 * Stored data is read back with profile, which logs in to learn candidate_pk and then asks for
 * that candidate's record.
 */
package com.dalrenex.maheshwarivivaaha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalrenex.maheshwarivivaaha.authentication.ForgotPasswordFragment;
import com.dalrenex.maheshwarivivaaha.authentication.LoginFragment;
import com.dalrenex.maheshwarivivaaha.authentication.registration.RegistrationFragment;
import com.dalrenex.maheshwarivivaaha.authentication.registration.SuccessFragment;
import com.dalrenex.maheshwarivivaaha.dashboard.DashboardFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** Log in, forgot password, register in six steps, pick a photo, update the own profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Seeds a candidate, logs in with its MPIN and waits for the dashboard; the activity's
     * candidate id must then equal the seeded candidate_pk.
     */
    @Test
    public void loginOpensDashboardAndAddsFirestoreRecord() throws Exception {
        String imei = "400000000000001", mpin = "9400000001";
        String pk = seed(imei, mpin);
        MainActivity activity = Host.launch(imei);
        type(activity, R.id.etLoginPassword, mpin);
        activity.findViewById(R.id.btLogin).performClick();
        assertTrue(Host.waitFor(() -> screen(activity) instanceof DashboardFragment, 5000));
        assertEquals(pk, activity.getCandidateId());
        boolean recorded = false;
        // Every document in the login collection is scanned, and each one whose Mobile equals the
        // MPIN sets recorded afresh, so the last matching document decides.
        for (QueryDocumentSnapshot doc : FirebaseFirestore.getInstance().collection("App - com.example.weddingapp").get().getResult()) {
            Map<String, Object> data = doc.getData();
            if (mpin.equals(data.get("Mobile"))) {
                // ID must be MV plus the pk padded to four digits, so pk 12 gives MV0012, and Date
                // must hold a Date object.
                recorded = pk.equals(data.get("PK")) && String.format("MV%04d", Integer.parseInt(pk)).equals(data.get("ID"))
                        && data.get("Date") instanceof Date;
            }
        }
        assertTrue("login record in Firestore", recorded);
    }

    /**
     * Checks the login form's two refusals: an empty MPIN puts an error on the field's
     * TextInputLayout, and a wrong but non-empty MPIN gets a Wrong MPIN dialog.
     */
    @Test
    public void loginRefusesBlankAndWrongMpin() throws Exception {
        String imei = "400000000000002";
        seed(imei, "9400000002");
        MainActivity activity = Host.launch(imei);
        activity.findViewById(R.id.btLogin).performClick();
        assertEquals("Hey, We need Password for this App!", error(activity, R.id.tilLoginPassword));
        type(activity, R.id.etLoginPassword, "9400000099");
        // Typing alone clears the blank error, before the button is tapped again.
        assertEquals(null, error(activity, R.id.tilLoginPassword));
        activity.findViewById(R.id.btLogin).performClick();
        assertTrue(Host.waitFor(() -> "Wrong MPIN".equals(message()), 5000));
        // A refused login leaves the login screen in place and sets no candidate id.
        assertTrue(screen(activity) instanceof LoginFragment);
        assertEquals(null, activity.getCandidateId());
    }

    /**
     * Tapping the forgot-password link replaces the login screen and shows text saying where the
     * MPIN comes from.
     */
    @Test
    public void forgotPasswordShowsItsPage() {
        MainActivity activity = Host.launch("400000000000003");
        activity.findViewById(R.id.tvLoginForgotPassword).performClick();
        Host.settle();
        assertTrue(screen(activity) instanceof ForgotPasswordFragment);
        assertTrue(((TextView) activity.findViewById(R.id.tvForgot)).getText().toString()
                .contains("Your MPIN is the parent WhatsApp number you gave when you registered."));
    }

    /** Registration with a profile pick: each step's check on bad input, then the good input, to the success screen. */
    @Test
    public void registerThroughSixStepsWithTheirChecks() throws Exception {
        // The MPIN is typed later as the parent WhatsApp number, which lets profile log in and
        // read the new candidate back.
        String imei = "400000000000004", mpin = "9400000004";
        MainActivity activity = Host.launch(imei);
        activity.findViewById(R.id.tvLoginRegistration).performClick();
        Host.settle();
        assertTrue(screen(activity) instanceof RegistrationFragment);

        // Each step is first submitted with its fields empty, or with one required choice missing,
        // to see its check fire.
        next(activity, R.id.btPersonalSubmit);
        assertEquals("First Name cannot be blank", error(activity, R.id.tilPersonalDetailsFirstName));
        type(activity, R.id.etPersonalDetailsFirstName, "Rohit");
        type(activity, R.id.etPersonalDetailsLastName, "Maheshwari");
        activity.findViewById(R.id.etPersonalDetailsBirthDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 4 is May; the stored birth_date asserted below is
        // 1995-5-12.
        date.updateDate(1995, 4, 12);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        type(activity, R.id.etPersonalDetailsMaternalSurname, "Bang");
        select(activity, R.id.spPersonalDetailsMaritalStatus, 1);
        // With the text fields and marital status filled, the next unmet check is the height
        // spinner, reported in a dialog rather than on a field.
        next(activity, R.id.btPersonalSubmit);
        assertEquals("Please Select your Height", message());
        // Spinner positions reappear as stored values: height 7 becomes height_pk 7, and blood
        // group 3 is BLOOD_GROUP[3], sent as the text B+.
        select(activity, R.id.spPersonalDetailsHeight, 7);
        select(activity, R.id.spPersonalDetailsBloodGroup, 3);
        activity.findViewById(R.id.rbPersonalMale).performClick();
        next(activity, R.id.btPersonalSubmit);

        next(activity, R.id.btProfessionalSubmit);
        assertEquals("Please Select your Education", message());
        select(activity, R.id.spProfessionalDetailsEducation, 2);
        select(activity, R.id.spProfessionalDetailsProfession, 1);
        type(activity, R.id.etProfessionalDetailsFirmName, "Rathi Traders");
        next(activity, R.id.btProfessionalSubmit);

        next(activity, R.id.btFamilySubmit);
        assertEquals("Father Name cannot be blank", error(activity, R.id.tilFamilyDetailsFatherName));
        type(activity, R.id.etFamilyDetailsFatherName, "Suresh");
        type(activity, R.id.etFamilyDetailsMotherName, "Sunita");
        // FAMILY_COUNT puts count n at position n, so position 4 is stored as family_members 4.
        select(activity, R.id.spFamilyDetailsNoOfFamilyMember, 4);
        select(activity, R.id.spFamilyDetailsNoOfBrothers, 2);
        select(activity, R.id.spFamilyDetailsNoOfSisters, 3);
        next(activity, R.id.btFamilySubmit);

        next(activity, R.id.btContactSubmit);
        assertEquals("Parent Whatsapp No. cannot be blank", error(activity, R.id.tilContactDetailsParentWhatsapp));
        type(activity, R.id.etContactDetailsParentWhatsapp, mpin);
        type(activity, R.id.etContactDetailsCurrentAddress, "12 Sardarpura, Jodhpur");
        select(activity, R.id.spContactDetailsDistrict, 3);
        next(activity, R.id.btContactSubmit);

        select(activity, R.id.spAdditionalDetailsRashi, 2);
        select(activity, R.id.spAdditionalDetailsCharan, 3);
        activity.findViewById(R.id.rbAdditionalDetailsManglikYes).performClick();
        next(activity, R.id.btAdditionalSubmit);

        // Submitting before any profile picture is picked is refused with a dialog.
        activity.findViewById(R.id.btPhotoSubmit).performClick();
        assertEquals("Please Select your Profile Pic", message());
        ImageView profile = activity.findViewById(R.id.ivPhotoProfilePicture);
        profile.performClick();
        // A 300x200 pick for the profile slot is shown cropped to 200x200, while the same pick for
        // the additional slot keeps 300x200; the uploaded files checked at the end match these
        // sizes.
        answerPick(activity, Activity.RESULT_OK, 300, 200);
        assertTrue("picked picture shown, cropped square", Host.waitFor(() -> size(profile.getDrawable()).equals("200x200"), 10000));
        ImageView additional = activity.findViewById(R.id.ivPhotoAdditionalPicture);
        additional.performClick();
        answerPick(activity, Activity.RESULT_OK, 300, 200);
        assertTrue("additional picture shown uncropped", Host.waitFor(() -> size(additional.getDrawable()).equals("300x200"), 10000));
        activity.findViewById(R.id.btPhotoSubmit).performClick();
        // The final submit sends the whole profile; the success screen's login button then returns
        // to the login screen.
        assertTrue(Host.waitFor(() -> screen(activity) instanceof SuccessFragment, 10000));
        activity.findViewById(R.id.btSuccessLogin).performClick();
        Host.settle();
        assertTrue(screen(activity) instanceof LoginFragment);

        // The record is read back by logging in with the same IMEI and MPIN. Spinner positions
        // arrive as ids, for example district position 3 as city_fk 3 and charan position 3 as
        // CHARAN[3], the text 3.
        JsonObject data = profile(imei, mpin);
        assertEquals("Rohit", data.get("first_name").getAsString());
        assertEquals("1995-5-12", data.get("birth_date").getAsString());
        assertEquals("7", data.get("height_pk").getAsString());
        assertEquals("1", data.get("cstatus_fk").getAsString());
        assertEquals("B+", data.get("blood_group").getAsString());
        assertEquals("Male", data.get("gender").getAsString());
        assertEquals(imei, data.get("imei_no").getAsString());
        assertEquals("2", data.get("education_fk").getAsString());
        assertEquals("1", data.get("profession_fk").getAsString());
        assertEquals("4", data.get("family_members").getAsString());
        assertEquals("2", data.get("no_of_brothers").getAsString());
        assertEquals("3", data.get("no_of_sisters").getAsString());
        assertEquals("3", data.get("city_fk").getAsString());
        assertEquals("2", data.get("rashi_pk").getAsString());
        assertEquals("3", data.get("charan").getAsString());
        assertEquals("Yes", data.get("are_you_manglik").getAsString());
        // profile_pic and pic1 come back as addresses; picture downloads and decodes them to check
        // the sent sizes.
        Bitmap sent = picture(data.get("profile_pic").getAsString());
        assertEquals(200, sent.getWidth());
        assertEquals(200, sent.getHeight());
        assertEquals(300, picture(data.get("pic1").getAsString()).getWidth());
    }

    /** Updating the own profile, with a cancelled pick: every step shows the stored values, a change is sent, the picture stays. */
    @Test
    public void settingsShowsStoredProfileAndSendsTheChange() throws Exception {
        String imei = "400000000000005", mpin = "9400000005";
        byte[] jpeg = jpeg();
        // The seeded profile fills every step, with a 40x40 JPEG as profile picture; its bytes are
        // kept to compare with what is stored after the update.
        String pk = seed(imei, mpin, "first_name", "Kavita", "paternal_surname", "Rathi", "birth_date", "1994-3-15",
                "maternal_surname", "Mundra", "height", "5", "cstatus_fk", "2", "blood_group", "O-", "gender", "Female",
                "education_fk", "3", "profession_fk", "4", "father_name", "Ramesh", "mother_name", "Geeta",
                "family_members", "3", "no_of_brothers", "2", "no_of_sisters", "1", "current_address", "Jaipur",
                "city_fk", "2", "rashi", "4", "charan", "2", "horoscope_believer", "Yes", "are_you_manglik", "No",
                "profile_pic", Base64.getEncoder().encodeToString(jpeg));
        MainActivity activity = openSettings(imei, mpin);
        Host.settle();

        assertEquals("Kavita", text(activity, R.id.etPersonalDetailsFirstName));
        assertEquals("1994-3-15", text(activity, R.id.etPersonalDetailsBirthDate));
        // Stored ids select the matching spinner position: height 5 selects position 5 and
        // cstatus_fk 2 position 2, while blood group is matched by its text O-.
        assertEquals(5, position(activity, R.id.spPersonalDetailsHeight));
        assertEquals(2, position(activity, R.id.spPersonalDetailsMaritalStatus));
        assertEquals("O-", ((Spinner) activity.findViewById(R.id.spPersonalDetailsBloodGroup)).getSelectedItem());
        assertTrue(((RadioButton) activity.findViewById(R.id.rbPersonalFemale)).isChecked());
        // Only two values change, the first name here and the sister count in the family step;
        // everything else must come back as stored.
        type(activity, R.id.etPersonalDetailsFirstName, "Kavya");
        next(activity, R.id.btPersonalSubmit);
        assertEquals(3, position(activity, R.id.spProfessionalDetailsEducation));
        assertEquals(4, position(activity, R.id.spProfessionalDetailsProfession));
        next(activity, R.id.btProfessionalSubmit);
        assertEquals("Ramesh", text(activity, R.id.etFamilyDetailsFatherName));
        // The family count is checked by item text, and in FAMILY_COUNT the text 3 sits at
        // position 3.
        assertEquals("3", ((Spinner) activity.findViewById(R.id.spFamilyDetailsNoOfFamilyMember)).getSelectedItem());
        assertEquals(2, position(activity, R.id.spFamilyDetailsNoOfBrothers));
        assertEquals(1, position(activity, R.id.spFamilyDetailsNoOfSisters));
        select(activity, R.id.spFamilyDetailsNoOfSisters, 3);
        next(activity, R.id.btFamilySubmit);
        assertEquals(mpin, text(activity, R.id.etContactDetailsParentWhatsapp));
        assertEquals(2, position(activity, R.id.spContactDetailsDistrict));
        next(activity, R.id.btContactSubmit);
        assertEquals(4, position(activity, R.id.spAdditionalDetailsRashi));
        assertEquals("2", ((Spinner) activity.findViewById(R.id.spAdditionalDetailsCharan)).getSelectedItem());
        // horoscope_believer Yes and are_you_manglik No select the matching radio buttons.
        assertTrue(((RadioButton) activity.findViewById(R.id.rbAdditionalDetailsYes)).isChecked());
        assertTrue(((RadioButton) activity.findViewById(R.id.rbAdditionalDetailsManglikNo)).isChecked());
        next(activity, R.id.btAdditionalSubmit);

        ImageView profile = activity.findViewById(R.id.ivPhotoProfilePicture);
        // The stored 40x40 picture must be loaded into the photo step before the pick is tried.
        assertTrue("stored picture shown", Host.waitFor(() -> size(profile.getDrawable()).equals("40x40"), 5000));
        Drawable shown = profile.getDrawable();
        profile.performClick();
        // A cancelled pick shows PickerUtil's User cancelled toast and must leave the very same
        // drawable in place, checked by identity.
        answerPick(activity, Activity.RESULT_CANCELED, 0, 0);
        Host.settle();
        assertEquals("User cancelled", ShadowToast.getTextOfLatestToast());
        assertSame(shown, profile.getDrawable());
        activity.findViewById(R.id.btPhotoSubmit).performClick();
        // An update ends with a toast containing updated and a return to the dashboard, not the
        // success screen that follows registration.
        assertTrue(Host.waitFor(() -> ShadowToast.getTextOfLatestToast().contains("updated"), 5000));
        assertTrue(Host.waitFor(() -> screen(activity) instanceof DashboardFragment, 5000));

        JsonObject data = profile(imei, mpin);
        assertEquals(pk, data.get("candidate_pk").getAsString());
        assertEquals("Kavya", data.get("first_name").getAsString());
        assertEquals("3", data.get("no_of_sisters").getAsString());
        assertEquals("5", data.get("height_pk").getAsString());
        assertEquals("4", data.get("rashi_pk").getAsString());
        assertEquals("3", data.get("family_members").getAsString());
        // The stored profile_pic still downloads as the exact seeded JPEG bytes, so the cancelled
        // pick kept the old picture.
        try (InputStream in = new URL(data.get("profile_pic").getAsString()).openStream()) {
            assertTrue("stored picture kept", Arrays.equals(jpeg, in.readAllBytes()));
        }
    }

    /** Updating the own profile for a candidate registered without a family count: the family step still shows the stored siblings. */
    @Test
    public void settingsShowsSiblingsWhenFamilyCountWasNotChosen() throws Exception {
        String imei = "400000000000006", mpin = "9400000006";
        // The family count is seeded as the placeholder text itself, which is FAMILY_COUNT
        // position 0; the sibling spinners must still show 2 and 4.
        seed(imei, mpin, "family_members", "Select No. of Family Members", "no_of_brothers", "2", "no_of_sisters", "4");
        MainActivity activity = openSettings(imei, mpin);
        // swipeTo moves from step 0 to step 2 by way of step 1, as a user would.
        swipeTo(activity, 2);
        assertEquals(0, position(activity, R.id.spFamilyDetailsNoOfFamilyMember));
        assertEquals(2, position(activity, R.id.spFamilyDetailsNoOfBrothers));
        assertEquals(4, position(activity, R.id.spFamilyDetailsNoOfSisters));
    }

    /** Registration, then the back key on the success screen: the steps, now a profile update, show what was just chosen. */
    @Test
    public void backFromSuccessShowsTheChosenProfession() throws Exception {
        // Registers with the least the steps accept, choosing profession position 5, then presses
        // back on the success screen.
        String imei = "400000000000007";
        MainActivity activity = Host.launch(imei);
        activity.findViewById(R.id.tvLoginRegistration).performClick();
        Host.settle();
        type(activity, R.id.etPersonalDetailsFirstName, "Rohit");
        type(activity, R.id.etPersonalDetailsLastName, "Maheshwari");
        // The birth date is typed directly instead of going through the date dialog.
        type(activity, R.id.etPersonalDetailsBirthDate, "1995-5-12");
        type(activity, R.id.etPersonalDetailsMaternalSurname, "Bang");
        select(activity, R.id.spPersonalDetailsMaritalStatus, 1);
        select(activity, R.id.spPersonalDetailsHeight, 7);
        next(activity, R.id.btPersonalSubmit);
        select(activity, R.id.spProfessionalDetailsEducation, 2);
        select(activity, R.id.spProfessionalDetailsProfession, 5);
        next(activity, R.id.btProfessionalSubmit);
        type(activity, R.id.etFamilyDetailsFatherName, "Suresh");
        type(activity, R.id.etFamilyDetailsMotherName, "Sunita");
        next(activity, R.id.btFamilySubmit);
        type(activity, R.id.etContactDetailsParentWhatsapp, "9400000007");
        type(activity, R.id.etContactDetailsCurrentAddress, "Jodhpur");
        select(activity, R.id.spContactDetailsDistrict, 1);
        next(activity, R.id.btContactSubmit);
        next(activity, R.id.btAdditionalSubmit);
        ImageView profile = activity.findViewById(R.id.ivPhotoProfilePicture);
        profile.performClick();
        answerPick(activity, Activity.RESULT_OK, 300, 200);
        assertTrue(Host.waitFor(() -> size(profile.getDrawable()).equals("200x200"), 10000));
        activity.findViewById(R.id.btPhotoSubmit).performClick();
        assertTrue(Host.waitFor(() -> screen(activity) instanceof SuccessFragment, 10000));
        activity.onBackPressed();
        Host.settle();
        // Back returns to the registration pager, whose steps must still hold profession position
        // 5 on step 1.
        assertTrue(screen(activity) instanceof RegistrationFragment);
        swipeTo(activity, 1);
        assertEquals(5, position(activity, R.id.spProfessionalDetailsProfession));
    }

    // ------------------------------------------------------------ helpers

    /**
     * Registers a candidate from another device as the stand-in's client, with the profile picture that
     * registration requires (fields given later win), and gives its candidate_pk.
     */
    private static String seed(String imei, String mpin, String... fields) throws Exception {
        // The form is a flat list of alternating names and values; the defaults give a name,
        // gender, birth date and picture, and the extra fields are appended after them.
        List<String> form = new ArrayList<>(Arrays.asList("ws", "candidate_register", "imei_no", imei, "whatsapp_no", mpin,
                "first_name", "Asha", "gender", "Female", "birth_date", "1996-4-2",
                "profile_pic", Base64.getEncoder().encodeToString(jpeg())));
        form.addAll(Arrays.asList(fields));
        // A RESPONSE_STATUS other than 1 fails the test here, before login_validation is asked for
        // the new candidate_pk.
        assertEquals("1", JsonParser.parseString(Host.post(form.toArray(new String[0]))).getAsJsonObject()
                .get("RESPONSE_STATUS").getAsString());
        return JsonParser.parseString(Host.post("ws", "login_validation", "imei_no", imei, "mpin", mpin))
                .getAsJsonObject().get("candidate_pk").getAsString();
    }

    /** The stored candidate as the stand-in gives it back. */
    private static JsonObject profile(String imei, String mpin) throws Exception {
        // Logs in first to learn candidate_pk, then asks get_candidate_profile and returns its
        // data object.
        String pk = JsonParser.parseString(Host.post("ws", "login_validation", "imei_no", imei, "mpin", mpin))
                .getAsJsonObject().get("candidate_pk").getAsString();
        return JsonParser.parseString(Host.post("ws", "get_candidate_profile", "candidate_pk", pk))
                .getAsJsonObject().getAsJsonObject("data");
    }

    /** Logs in and opens the own profile from the drawer's Settings. */
    private static MainActivity openSettings(String imei, String mpin) {
        // Logs in as the seeded candidate and waits for the dashboard. It then calls
        // onNavigationItemSelected with the Settings menu item directly, without opening the
        // drawer, and waits for the registration pager that serves as the profile editor.
        MainActivity activity = Host.launch(imei);
        type(activity, R.id.etLoginPassword, mpin);
        activity.findViewById(R.id.btLogin).performClick();
        assertTrue(Host.waitFor(() -> screen(activity) instanceof DashboardFragment, 5000));
        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_settings));
        assertTrue(Host.waitFor(() -> screen(activity) instanceof RegistrationFragment, 5000));
        return activity;
    }

    private static Fragment screen(MainActivity activity) {
        // The fragment currently in R.id.container is what the tests treat as the visible screen.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void type(MainActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(MainActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets a spinner position directly; positions line up with the IConstants arrays, whose entry
     * 0 is the placeholder.
     */
    private static void select(MainActivity activity, int id, int position) {
        ((Spinner) activity.findViewById(id)).setSelection(position);
    }

    private static int position(MainActivity activity, int id) {
        return ((Spinner) activity.findViewById(id)).getSelectedItemPosition();
    }

    /** Swipes the registration pager one page at a time to the given step. */
    private static void swipeTo(MainActivity activity, int step) {
        // Moves one page per pass, toward the target in either direction, and lets the looper
        // settle after each move, so going from page 0 to page 2 visits page 1 too.
        ViewPager pager = activity.findViewById(R.id.vpRegistration);
        while (pager.getCurrentItem() != step) {
            pager.setCurrentItem(pager.getCurrentItem() + (step > pager.getCurrentItem() ? 1 : -1));
            Host.settle();
        }
    }

    /**
     * Gives null when the TextInputLayout shows no error, which tests compare against to see an
     * error cleared.
     */
    private static String error(MainActivity activity, int id) {
        CharSequence error = ((TextInputLayout) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Taps a step's Next button and lets the pager move. */
    private static void next(MainActivity activity, int id) {
        // Idling the main looper runs the work the click posted, so the pager has moved or the
        // check's message is showing before the next assertion.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the latest showing dialog, or null. */
    private static String message() {
        // Only a dialog that is still showing counts, so a dismissed one reads as null and polling
        // keeps waiting.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        TextView view = dialog.findViewById(android.R.id.message);
        return view == null ? null : view.getText().toString();
    }

    /** Answers the gallery request as the gallery would: a width x height PNG, or a cancel. */
    private static void answerPick(MainActivity activity, int resultCode, int width, int height) throws Exception {
        // Waits for the app to start the gallery request, checks that it is ACTION_GET_CONTENT,
        // and replies to that same intent.
        ShadowActivity shadow = shadowOf(activity);
        Host.waitFor(() -> shadow.peekNextStartedActivityForResult() != null, 2000);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertNotNull("gallery asked", request);
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        Intent answer = new Intent();
        // For RESULT_OK a solid-colour PNG of the given size is written to the cache directory and
        // its file Uri is returned as the picked data; a cancel returns an empty intent.
        if (resultCode == Activity.RESULT_OK) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xff3366cc);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            answer.setData(Uri.fromFile(file));
        }
        shadow.receiveResult(request.intent, resultCode, answer);
    }

    private static String size(Drawable drawable) {
        // Anything but a BitmapDrawable, null included, reads as none, so size comparisons fail
        // until a bitmap is shown.
        if (!(drawable instanceof BitmapDrawable)) return "none";
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    /**
     * Downloads the file at a stored picture address and decodes it into a Bitmap so its size can
     * be checked.
     */
    private static Bitmap picture(String url) throws Exception {
        assertNotEquals("", url);
        try (InputStream in = new URL(url).openStream()) {
            byte[] bytes = in.readAllBytes();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
    }

    /**
     * A 40x40 solid-colour JPEG at quality 90. Seeding uses it as the required profile picture,
     * and the settings test compares it byte for byte after an update.
     */
    private static byte[] jpeg() {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffcc6633);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
