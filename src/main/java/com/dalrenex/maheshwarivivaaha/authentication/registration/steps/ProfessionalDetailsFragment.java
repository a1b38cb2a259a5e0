/*
 * Collects the professional step of registration: education and profession from the activity's
 * dropDown lists, plus firm name, income, specialization, experience and firm address. Read-only
 * text fields open the two spinners. The spinner adapters are built from the same lists, so a
 * spinner position indexes straight into the dropDown data. Submit validates both spinners, writes
 * every value onto the shared Candidate singleton and advances the registration with
 * RegistrationFragment.next. For an already registered candidate, setData first fills the form
 * from the Candidate.
 */
package com.dalrenex.maheshwarivivaaha.authentication.registration.steps;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalrenex.maheshwarivivaaha.MainActivity;
import com.dalrenex.maheshwarivivaaha.R;
import com.dalrenex.maheshwarivivaaha.authentication.registration.RegistrationFragment;
import com.dalrenex.maheshwarivivaaha.beans.candidate.Candidate;

import java.util.ArrayList;

public class ProfessionalDetailsFragment extends Fragment {

    /**
     * Display names in the same order as dropDown's education list, so a spinner position is also
     * an index into that list.
     */
    private ArrayList<String> stringsEducation;
    private ArrayList<String> stringsProfession;
    /**
     * Set in onViewCreated before any listener or setData can run.
     */
    private MainActivity mainActivity;
    private Spinner spinnerEducation;
    private Spinner spinnerProfession;
    private TextInputEditText textInputEditTextFirmName;
    private TextInputEditText textInputEditTextCandidateIncome;
    private TextInputEditText textInputEditTextSpecialization;
    private TextInputEditText textInputEditTextExperience;
    private TextInputEditText textInputEditTextAddress;
    private TextInputLayout textInputLayoutFirmName;
    private TextInputLayout textInputLayoutCandidateIncome;
    private TextInputLayout textInputLayoutSpecialization;
    private TextInputLayout textInputLayoutExperience;
    private TextInputLayout textInputLayoutAddress;

    public ProfessionalDetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_professional_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mainActivity = (MainActivity) getActivity();

        textInputEditTextFirmName = view.findViewById(R.id.etProfessionalDetailsFirmName);
        textInputEditTextCandidateIncome = view.findViewById(R.id.etProfessionalDetailsCandidateIncome);
        textInputEditTextSpecialization = view.findViewById(R.id.etProfessionalDetailsFaculty);
        textInputEditTextExperience = view.findViewById(R.id.etProfessionalDetailsTotalExperience);
        textInputEditTextAddress = view.findViewById(R.id.etProfessionalDetailsFirmAddress);

        textInputLayoutFirmName = view.findViewById(R.id.tilProfessionalDetailsFirmName);
        textInputLayoutCandidateIncome = view.findViewById(R.id.tilProfessionalDetailsCandidateIncome);
        textInputLayoutSpecialization = view.findViewById(R.id.tilProfessionalDetailsFaculty);
        textInputLayoutExperience = view.findViewById(R.id.tilProfessionalDetailsTotalExperience);
        textInputLayoutAddress = view.findViewById(R.id.tilProfessionalDetailsFirmAddress);


        spinnerEducation = view.findViewById(R.id.spProfessionalDetailsEducation);
        spinnerProfession = view.findViewById(R.id.spProfessionalDetailsProfession);


        // the text fields only open the spinners, no keyboard input
        TextInputEditText etEducation = view.findViewById(R.id.etProfessionalDetailsEducation);
        etEducation.setInputType(InputType.TYPE_NULL);
        // Only a change to focused opens the list, so tapping a field that already has focus does
        // not reopen its spinner.
        etEducation.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    spinnerEducation.performClick();
                }
            }
        });
        TextInputEditText etProfession = view.findViewById(R.id.etProfessionalDetailsProfession);
        etProfession.setInputType(InputType.TYPE_NULL);
        etProfession.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    spinnerProfession.performClick();
                }
            }
        });

        // Both name lists are rebuilt from dropDown each time the view is created, which keeps
        // them aligned with the data positions used on submit.
        stringsEducation = new ArrayList<>();
        for (int i = 0; i < mainActivity.dropDown.getEducationData().size(); i++) {
            stringsEducation.add(mainActivity.dropDown.getEducationData().get(i).getEducation());
        }
        stringsProfession = new ArrayList<>();
        for (int i = 0; i < mainActivity.dropDown.getProfessionData().size(); i++) {
            stringsProfession.add(mainActivity.dropDown.getProfessionData().get(i).getProfession());
        }

        spinnerEducation.setAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, stringsEducation));
        spinnerProfession.setAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, stringsProfession));


        view.findViewById(R.id.btProfessionalSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValid()) {
                    Candidate candidate = Candidate.getInstance();
                     // Text values are trimmed before storage. An empty field stores an empty
                     // string, because isValid checks only the spinners.
                     candidate.getData().setFirmName(textInputEditTextFirmName.getText().toString().trim());
                     candidate.getData().setCandidateIncome(textInputEditTextCandidateIncome.getText().toString().trim());
                     candidate.getData().setFirmAddress(textInputEditTextAddress.getText().toString().trim());
                     candidate.getData().setTotalExperience(textInputEditTextExperience.getText().toString().trim());
                     candidate.getData().setSpecialization(textInputEditTextSpecialization.getText().toString().trim());
                     // The selected position is mapped back to a primary key through dropDown,
                     // which relies on the adapter list having the same order. For example,
                     // position 3 stores the key of the fourth education entry.
                     candidate.getData().setEducationFk(mainActivity.dropDown.getEducationData().get(spinnerEducation.getSelectedItemPosition()).getEducationPk());
                     candidate.getData().setProfessionFk(mainActivity.dropDown.getProfessionData().get(spinnerProfession.getSelectedItemPosition()).getProfessionPk());

                    // next is called statically, so the step advances without holding a reference
                    // to the parent fragment.
                    RegistrationFragment.next();
                }
            }
        });

        if(mainActivity.isRegistered){
            setData();
        }

    }

    /**
     * Fills the text fields from the Candidate and selects the matching spinner rows. Education is
     * matched by display name, ignoring case and surrounding spaces, and profession by primary
     * key. A blank value selects row 0. The loops do not stop at a match, so when two entries
     * match the later one is selected. With no match the spinner keeps its current row.
     */
    private void setData() {
        try {
            Candidate candidate=Candidate.getInstance();
            textInputEditTextAddress.setText(candidate.getData().getFirmAddress());
            textInputEditTextSpecialization.setText(candidate.getData().getSpecialization());
            textInputEditTextExperience.setText(candidate.getData().getTotalExperience());
            textInputEditTextCandidateIncome.setText(candidate.getData().getCandidateIncome());
            textInputEditTextFirmName.setText(candidate.getData().getFirmName());

            if(candidate.getData().getEducation()==null||candidate.getData().getEducation().trim().equalsIgnoreCase("")){
                spinnerEducation.setSelection(0);
            }else {
                for(int i=0;i<mainActivity.dropDown.getEducationData().size();i++){
                    if(mainActivity.dropDown.getEducationData().get(i).getEducation().trim().equalsIgnoreCase(candidate.getData().getEducation().trim())){
                        spinnerEducation.setSelection(i);
                    }
                }
            }
            if(candidate.getData().getProfessionFk()==null||candidate.getData().getProfessionFk().trim().equalsIgnoreCase("")){
                spinnerProfession.setSelection(0);
            }else {
                for(int i=0;i<mainActivity.dropDown.getProfessionData().size();i++){
                    if(mainActivity.dropDown.getProfessionData().get(i).getProfessionPk().equals(candidate.getData().getProfessionFk().trim())){
                        spinnerProfession.setSelection(i);
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Position 0 counts as no choice for both spinners, so the first entry of each dropDown list
     * can never be submitted. Education is checked first, and only one message shows at a time.
     */
    private boolean isValid() {
        if (spinnerEducation.getSelectedItemPosition() == 0) {
           mainActivity.showMessage("Please Select your Education", false);
            return false;
        } else if (spinnerProfession.getSelectedItemPosition() == 0) {
            mainActivity.showMessage("Please Select your Profession", false);
            return false;
        }
        return true;
    }
}
