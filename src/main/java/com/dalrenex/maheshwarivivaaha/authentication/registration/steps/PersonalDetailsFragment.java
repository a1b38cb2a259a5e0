/*
 * Collects the personal-details step of registration: names, birth date, time and place, weight,
 * maternal surname, height, marital status, blood group and gender. onViewCreated binds the views,
 * fills the height and marital-status spinners from the lists on mainActivity.dropDown and the
 * blood-group spinner from IConstants.BLOOD_GROUP, and turns several text fields into read-only
 * triggers for pickers or spinner popups. When mainActivity.isRegistered is set, setData prefills
 * the form from the shared Candidate singleton. The submit button runs isValidForm, writes the
 * values into Candidate.getInstance().getData(), and then calls RegistrationFragment.next().
 */
package com.dalrenex.maheshwarivivaaha.authentication.registration.steps;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalrenex.maheshwarivivaaha.MainActivity;
import com.dalrenex.maheshwarivivaaha.R;
import com.dalrenex.maheshwarivivaaha.authentication.registration.RegistrationFragment;
import com.dalrenex.maheshwarivivaaha.beans.candidate.Candidate;
import com.dalrenex.maheshwarivivaaha.beans.candidate.Data;
import com.dalrenex.maheshwarivivaaha.beans.dropdown.CstatusDatum;
import com.dalrenex.maheshwarivivaaha.beans.dropdown.HeightDatum;
import com.dalrenex.maheshwarivivaaha.constants.IConstants;
import com.dalrenex.maheshwarivivaaha.helpers.Validations;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PersonalDetailsFragment extends Fragment {
    private TextInputLayout textInputLayoutFirstName;
    private TextInputLayout textInputLayoutLastName;
    private TextInputLayout textInputLayoutDOB;
    private TextInputLayout textInputLayoutBirthPlace;
    private TextInputLayout textInputLayoutBirthTime;
    private TextInputLayout textInputLayoutWeight;
    private TextInputLayout textInputLayoutMaternalSurname;
    private TextInputEditText textInputEditTextFirstName;
    private TextInputEditText textInputEditTextLastName;
    private TextInputEditText textInputEditTextDOB;
    private TextInputEditText textInputEditTextBirthPlace;
    private TextInputEditText textInputEditTextBirthTime;
    private TextInputEditText textInputEditTextWeight;
    private TextInputEditText textInputEditTextMaternalSurname;
    private Spinner spinnerMaritalStatus;
    private Spinner spinnerHeight;
    private Spinner spinnerBloodGroup;
    /**
     * Set in onViewCreated and read again by the submit handler, which maps the selected spinner
     * position back to a record. They must therefore be filled before the button can be pressed.
     */
    private List<CstatusDatum> cstatusData;
    private List<HeightDatum> heightData;
    private RadioButton radioButtonMale;
    private RadioButton radioButtonFemale;
    /**
     * The host activity cast in onViewCreated. It supplies the dropdown lists, the showMessage
     * popup, the isRegistered flag and the IMEI, so the fragment only works inside a MainActivity.
     */
    private MainActivity mainActivity;

    public PersonalDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Checks fields in a fixed order and returns at the first failure, so at most one error is
     * shown per attempt. Birth place, birth time, weight, blood group and gender are not checked.
     * A spinner at position 0 is rejected, so the first entry of the height and marital-status
     * lists can never be submitted.
     */
    private boolean isValidForm() {
        // Errors from the previous attempt are cleared first; otherwise a field the user has since
        // corrected would keep its old message.
        textInputLayoutFirstName.setError(null);
        textInputLayoutLastName.setError(null);
        textInputLayoutDOB.setError(null);
        textInputLayoutMaternalSurname.setError(null);
        if (new Validations().isBlank(textInputEditTextFirstName)) {
            textInputLayoutFirstName.requestFocus();
            textInputLayoutFirstName.setError("First Name cannot be blank");
            return false;
        }
        if (new Validations().isBlank(textInputEditTextLastName)) {
            textInputLayoutLastName.requestFocus();
            textInputLayoutLastName.setError("Surname cannot be blank");
            return false;
        }

        if (new Validations().isBlank(textInputEditTextDOB)) {
            textInputLayoutDOB.requestFocus();
            textInputLayoutDOB.setError("Birthdate cannot be blank");
            return false;
        }

        // Spinners have no TextInputLayout to carry an error, so the failure is reported through
        // the activity's showMessage instead.
        if (spinnerHeight.getSelectedItemPosition() == 0) {
            mainActivity.showMessage("Please Select your Height", false);
            return false;
        }
        if (new Validations().isBlank(textInputEditTextMaternalSurname)) {
            textInputLayoutMaternalSurname.requestFocus();
            textInputLayoutMaternalSurname.setError("Nanihal Surname cannot be blank");
            return false;
        }
        if (spinnerMaritalStatus.getSelectedItemPosition() == 0) {
            mainActivity.showMessage("Please Select your Marital Status", false);
            return false;
        }
        return true;
    }

    /**
     * Copies the singleton's Data into the views for an already registered user. It must run after
     * the spinner adapters are set, or setSelection has no items to move to.
     */
    private void setData() {
        try {

            Candidate candidate = Candidate.getInstance();
            textInputEditTextFirstName.setText(candidate.getData().getFirstName());
            textInputEditTextLastName.setText(candidate.getData().getPaternalSurname());
            textInputEditTextBirthPlace.setText(candidate.getData().getBirthPlace());
            textInputEditTextBirthTime.setText(candidate.getData().getBirthTime());
            textInputEditTextDOB.setText(candidate.getData().getBirthDate());
            textInputEditTextWeight.setText(candidate.getData().getWeight());
            textInputEditTextMaternalSurname.setText(candidate.getData().getMaternalSurname());
            if (candidate.getData().getHeightPk() == null || candidate.getData().getHeightPk().trim().equalsIgnoreCase("")) {
                spinnerHeight.setSelection(0);

            } else {
                // The stored key is parsed and used directly as the spinner position; for example
                // "5" selects the sixth entry of heightData. A blank or null key leaves position
                // 0, which isValidForm will reject.
                spinnerHeight.setSelection(Integer.parseInt(candidate.getData().getHeightPk()));
            }
            if (candidate.getData().getCstatusFk() == null || candidate.getData().getCstatusFk().trim().equalsIgnoreCase("")) {
                spinnerMaritalStatus.setSelection(0);

            } else {
                // Same position-from-key rule as height. A non-numeric key throws
                // NumberFormatException, which jumps to the catch and skips the blood-group and
                // gender steps below.
                spinnerMaritalStatus.setSelection(Integer.parseInt(candidate.getData().getCstatusFk()));

            }


            if (candidate.getData().getBloodGroup() == null || candidate.getData().getBloodGroup().trim().equalsIgnoreCase("")) {
                spinnerBloodGroup.setSelection(0);
            } else {
                // Matching is trimmed and case-insensitive, and the loop does not break, so the
                // last matching index wins. With no match the spinner keeps its current selection.
                for (int i = 0; i < IConstants.BLOOD_GROUP.length; i++) {
                    if (IConstants.BLOOD_GROUP[i].trim().equalsIgnoreCase(candidate.getData().getBloodGroup().trim())) {
                        spinnerBloodGroup.setSelection(i);
                    }
                }
            }

            // Any gender other than "Male" (ignoring case and spaces) checks the Female button.
            if (candidate.getData().getGender().trim().equalsIgnoreCase("Male")) {
                radioButtonMale.setChecked(true);
                radioButtonFemale.setChecked(false);
            } else {
                radioButtonMale.setChecked(false);
                radioButtonFemale.setChecked(true);
            }


        } catch (NumberFormatException e) {
            // The exception is only printed, so the fields filled before the failing parse keep
            // their values and the rest stay at their defaults.
            e.printStackTrace();
        }
    }

    /**
     * Opens a date dialog that starts on today's date and writes the choice as year-month-day
     * without zero padding. The listener's month is 0-based, hence the +1; for example picking 5
     * March 1995 gives "1995-3-5".
     */
    private void showDatePicker(final TextInputEditText textInputEditText) {
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                textInputEditText.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        };
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), onDateSetListener, Calendar.getInstance(Locale.ENGLISH).get(Calendar.YEAR), Calendar.getInstance(Locale.ENGLISH).get(Calendar.MONTH), Calendar.getInstance(Locale.ENGLISH).get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Opens a 12-hour time dialog, because false is passed as is24HourView, starting at the
     * current time. The 0–23 hour is converted to 12-hour form: 0 becomes "12 … AM", 12 becomes
     * "12 … PM" and 14:05 becomes "2 : 5 PM", since minutes are not padded.
     */
    private void showTimePicker(final TextInputEditText textInputEditText) {
        TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                String amPm = hour < 12 ? "AM" : "PM";

                textInputEditText.setText((hour % 12 == 0 ? 12 : hour % 12) + " : " + minute + " " + amPm);
            }
        };
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), onTimeSetListener, Calendar.getInstance(Locale.ENGLISH).get(Calendar.HOUR_OF_DAY), Calendar.getInstance(Locale.ENGLISH).get(Calendar.MINUTE), false);
        timePickerDialog.show();
    }


    /**
     * attachToRoot is false because the FragmentManager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_personal_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // From here on mainActivity is non-null for the listeners below; the cast fails if the
        // host is any other activity.
        mainActivity = (MainActivity) getActivity();
        textInputLayoutFirstName = view.findViewById(R.id.tilPersonalDetailsFirstName);
        textInputLayoutLastName = view.findViewById(R.id.tilPersonalDetailsLastName);
        textInputLayoutDOB = view.findViewById(R.id.tilPersonalDetailsBirthDate);
        textInputLayoutBirthPlace = view.findViewById(R.id.tilPersonalDetailsBirthPlace);
        textInputLayoutBirthTime = view.findViewById(R.id.tilPersonalDetailsBirthTime);
        textInputLayoutMaternalSurname = view.findViewById(R.id.tilPersonalDetailsMaternalSurname);
        textInputLayoutWeight = view.findViewById(R.id.tilPersonalDetailsWeight);
        textInputEditTextFirstName = view.findViewById(R.id.etPersonalDetailsFirstName);
        textInputEditTextLastName = view.findViewById(R.id.etPersonalDetailsLastName);
        textInputEditTextDOB = view.findViewById(R.id.etPersonalDetailsBirthDate);
        textInputEditTextBirthPlace = view.findViewById(R.id.etPersonalDetailsBirthPlace);
        textInputEditTextBirthTime = view.findViewById(R.id.etPersonalDetailsBirthTime);
        textInputEditTextMaternalSurname = view.findViewById(R.id.etPersonalDetailsMaternalSurname);
        textInputEditTextWeight = view.findViewById(R.id.etPersonalDetailsWeight);
        radioButtonMale = view.findViewById(R.id.rbPersonalMale);
        radioButtonFemale = view.findViewById(R.id.rbPersonalFemale);
        spinnerMaritalStatus = view.findViewById(R.id.spPersonalDetailsMaritalStatus);
        spinnerHeight = view.findViewById(R.id.spPersonalDetailsHeight);
        spinnerBloodGroup = view.findViewById(R.id.spPersonalDetailsBloodGroup);
        // This field is a proxy for the marital-status spinner. TYPE_NULL keeps the soft keyboard
        // from opening, and gaining focus calls performClick to open the spinner popup instead.
        // The local variable is reused for the height and blood-group proxies below.
        TextInputEditText textInputEditText = view.findViewById(R.id.etPersonalDetailsMaritalStatus);
        textInputEditText.setInputType(InputType.TYPE_NULL);
        textInputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus)
                    spinnerMaritalStatus.performClick();
            }
        });
        // Same keyboard-suppressing proxy, this time opening the height spinner.
        textInputEditText = view.findViewById(R.id.etPersonalDetailsHeight);
        textInputEditText.setInputType(InputType.TYPE_NULL);
        textInputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus)
                    spinnerHeight.performClick();
            }
        });
        // Names are added in the same order as cstatusData and heightData, so a spinner position
        // indexes straight back into those lists on submit.
        cstatusData = mainActivity.dropDown.getCstatusData();
        ArrayList<String> maritalNames = new ArrayList<>(cstatusData.size());
        for (int i = 0, size = cstatusData.size(); i < size; i++) {
            maritalNames.add(cstatusData.get(i).getCstatus());
        }
        heightData = mainActivity.dropDown.getHeightData();
        ArrayList<String> heightNames = new ArrayList<>(heightData.size());
        for (int i = 0, size = heightData.size(); i < size; i++) {
            heightNames.add(heightData.get(i).getHeight());
        }
        spinnerMaritalStatus.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, maritalNames));
        spinnerHeight.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, heightNames));
        // Both a click and a focus listener open the picker. The first tap on a focusable EditText
        // only gives it focus, and later taps while it is focused arrive as clicks, so together
        // they cover every tap.
        textInputEditTextDOB.setInputType(InputType.TYPE_NULL);
        textInputEditTextDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(textInputEditTextDOB);
            }
        });
        textInputEditTextDOB.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus)
                    showDatePicker(textInputEditTextDOB);
            }
        });

        // The adapter is backed by the BLOOD_GROUP array itself, so a spinner position indexes
        // that array directly, both in setData and on submit.
        spinnerBloodGroup.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, IConstants.BLOOD_GROUP));
        // Same keyboard-suppressing proxy, opening the blood-group spinner.
        textInputEditText = view.findViewById(R.id.etPersonalDetailsBloodGroup);
        textInputEditText.setInputType(InputType.TYPE_NULL);
        textInputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus)
                    spinnerBloodGroup.performClick();
            }
        });
        // Same click-plus-focus pattern as the birth date field, here opening the time picker.
        textInputEditTextBirthTime.setInputType(InputType.TYPE_NULL);
        textInputEditTextBirthTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(textInputEditTextBirthTime);
            }
        });
        textInputEditTextBirthTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus)
                    showTimePicker(textInputEditTextBirthTime);
            }
        });
        view.findViewById(R.id.btPersonalSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValidForm()) {
                    Candidate candidate = Candidate.getInstance();
                    // For a new registration, a fresh Data replaces whatever the singleton held,
                    // so stale values cannot carry over. For a registered user, the existing Data
                    // is updated in place, so fields this step does not touch are kept.
                    if (!mainActivity.isRegistered)
                        candidate.setData(new Data());
                    candidate.getData().setFirstName(textInputEditTextFirstName.getText().toString().trim());
                    candidate.getData().setPaternalSurname(textInputEditTextLastName.getText().toString().trim());
                    candidate.getData().setBirthDate(textInputEditTextDOB.getText().toString().trim());
                    candidate.getData().setBirthPlace(textInputEditTextBirthPlace.getText().toString().trim());
                    candidate.getData().setBirthTime(textInputEditTextBirthTime.getText().toString().trim());
                    candidate.getData().setMaternalSurname(textInputEditTextMaternalSurname.getText().toString().trim());
                    candidate.getData().setWeight(textInputEditTextWeight.getText().toString().trim());
                    // Height stores the selected record's key, while marital status stores both
                    // its display name and its key from the same record.
                    candidate.getData().setHeight(heightData.get(spinnerHeight.getSelectedItemPosition()).getHeightPk());
                    candidate.getData().setCstatus(cstatusData.get(spinnerMaritalStatus.getSelectedItemPosition()).getCstatus());
                    candidate.getData().setCstatusFk(cstatusData.get(spinnerMaritalStatus.getSelectedItemPosition()).getCstatusPk());
                    candidate.getData().setBloodGroup(IConstants.BLOOD_GROUP[spinnerBloodGroup.getSelectedItemPosition()]);
                    // The device IMEI from the activity is attached to the candidate on this step.
                    candidate.getData().setImeiNo(mainActivity.getImei());
                    // Female is stored whenever the Male button is not checked, including when
                    // neither button is checked.
                    if (radioButtonMale.isChecked())
                        candidate.getData().setGender("Male");
                    else
                        candidate.getData().setGender("Female");

                    // Advances the registration flow only after every field above has been written
                    // to the singleton.
                    RegistrationFragment.next();
                }
            }
        });
        // Prefilling happens last, after all adapters are attached, so the position-based
        // setSelection calls in setData land on real items.
        if (mainActivity.isRegistered)
            setData();

    }
}
