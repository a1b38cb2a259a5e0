/*
 * Collects the additional-details step of registration: expectations, hobbies, nakshatra, Aadhaar
 * number, horoscope and manglik answers, rashi and charan. onViewCreated binds the views, fills
 * the rashi spinner from the activity's drop-down data and the charan spinner from
 * IConstants.CHARAN, and makes two read-only text fields open those spinners. When the activity's
 * isRegistered flag is set, setData then copies existing values from the Candidate instance into
 * the form. The submit button writes the fields back into that same Candidate data and calls
 * RegistrationFragment.next() to move on.
 */
package com.dalrenex.maheshwarivivaaha.authentication.registration.steps;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalrenex.maheshwarivivaaha.MainActivity;
import com.dalrenex.maheshwarivivaaha.R;
import com.dalrenex.maheshwarivivaaha.authentication.registration.RegistrationFragment;
import com.dalrenex.maheshwarivivaaha.beans.candidate.Candidate;
import com.dalrenex.maheshwarivivaaha.constants.IConstants;

import java.util.ArrayList;

public class AdditionalDetailsFragment extends Fragment {

    /**
     * Cast from getActivity() in onViewCreated; it supplies the drop-down data and the
     * isRegistered flag.
     */
    private MainActivity mainActivity;

    private RadioButton radioButtonHoroscopeYes,radioButtonHoroscopeNo,radioButtonManglikYes,radioButtonManglikNo;

    private TextInputEditText textInputEditTextExpectation,textInputEditTextHobbies,textInputEditTextNakshatra,textInputEditTextAadhar;
    private TextInputLayout textInputLayoutExpectation,textInputLayoutHobbies,textInputLayoutNakshatra,textInputLayoutAadhar;

    private Spinner spinnerRashi,spinnerCharan;

    /**
     * Rashi names in the same order as mainActivity.dropDown.getRashiData(), so a spinner position
     * also indexes that list when submitting.
     */
    private ArrayList<String> stringsRashi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Attach is false because the fragment manager adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_additional_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be a MainActivity; any other host makes this cast throw
        // ClassCastException.
        mainActivity=(MainActivity)getActivity();

        textInputLayoutExpectation=(TextInputLayout)view.findViewById(R.id.tilAdditionalDetailsExpectations);
        textInputLayoutHobbies=(TextInputLayout)view.findViewById(R.id.tilAdditionalDetailsHobbies);
        textInputLayoutNakshatra=(TextInputLayout)view.findViewById(R.id.tilAdditionalDetailsNakshatra);
        textInputLayoutAadhar=(TextInputLayout)view.findViewById(R.id.tilAdditionalDetailsAadhar);

        textInputEditTextExpectation=(TextInputEditText)view.findViewById(R.id.etAdditionalDetailsExpectations);
        textInputEditTextHobbies=(TextInputEditText)view.findViewById(R.id.etAdditionalDetailsHobbies);
        textInputEditTextNakshatra=(TextInputEditText)view.findViewById(R.id.etAdditionalDetailsNakshatra);
        textInputEditTextAadhar=(TextInputEditText)view.findViewById(R.id.etAdditionalDetailsAadhar);

        radioButtonHoroscopeYes=(RadioButton)view.findViewById(R.id.rbAdditionalDetailsYes);
        radioButtonHoroscopeNo=(RadioButton)view.findViewById(R.id.rbAdditionalDetailsNo);

        radioButtonManglikYes=(RadioButton)view.findViewById(R.id.rbAdditionalDetailsManglikYes);
        radioButtonManglikNo=(RadioButton)view.findViewById(R.id.rbAdditionalDetailsManglikNo);

        spinnerRashi = (Spinner) view.findViewById(R.id.spAdditionalDetailsRashi);
        spinnerCharan = (Spinner) view.findViewById(R.id.spAdditionalDetailsCharan);

        // Rebuilt on every view creation, so the names follow whatever getRashiData() holds at
        // that moment.
        stringsRashi=new ArrayList<>();
        for (int i=0;i<mainActivity.dropDown.getRashiData().size();i++){
            stringsRashi.add(mainActivity.dropDown.getRashiData().get(i).getRashi());
        }

        ArrayAdapter<String> adapter=new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_dropdown_item,stringsRashi);
        spinnerRashi.setAdapter(adapter);

        ArrayAdapter<String> charanAdapter=new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_dropdown_item,IConstants.CHARAN);
        spinnerCharan.setAdapter(charanAdapter);

        // Read-only field: focusing it opens the matching spinner
        TextInputEditText textInputEditTextRashi=(TextInputEditText)view.findViewById(R.id.etAdditionalDetailsRashi);
        // TYPE_NULL keeps the soft keyboard from appearing, so the field only serves as a tap
        // target.
        textInputEditTextRashi.setInputType(InputType.TYPE_NULL);
        textInputEditTextRashi.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only a gain of focus opens the picker; tapping the field again while it already
                // has focus fires no change and does not reopen it.
                if(hasFocus){
                    spinnerRashi.performClick();
                }
            }
        });

        TextInputEditText textInputEditTextCharan=(TextInputEditText)view.findViewById(R.id.etAdditionalDetailsCharan);
        // Same read-only pattern as the rashi field, but it opens the charan spinner.
        textInputEditTextCharan.setInputType(InputType.TYPE_NULL);
        textInputEditTextCharan.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    spinnerCharan.performClick();
                }
            }
        });

        view.findViewById(R.id.btAdditionalSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isValid returns true, so the handler stores whatever the fields hold, including
                // empty strings left after trimming.
                if(isValid()){
                    Candidate candidate=Candidate.getInstance();

                    // Each text is trimmed before it is stored, so "  abc " is saved as "abc".
                    candidate.getData().setExpectations(textInputEditTextExpectation.getText().toString().trim());
                    candidate.getData().setOtherDetails(textInputEditTextHobbies.getText().toString().trim());
                    candidate.getData().setNakshtra(textInputEditTextNakshatra.getText().toString().trim());
                    candidate.getData().setUidNo(textInputEditTextAadhar.getText().toString().trim());

                    // Anything other than Yes being checked is stored as No, including the case
                    // where neither radio button is checked.
                    if(radioButtonHoroscopeYes.isChecked())
                        candidate.getData().setHoroscopeBeliever("Yes");
                    else
                        candidate.getData().setHoroscopeBeliever("No");

                    if(radioButtonManglikYes.isChecked())
                        candidate.getData().setAreYouManglik("Yes");
                    else
                        candidate.getData().setAreYouManglik("No");

                    // The position indexes CHARAN directly, because charanAdapter is backed by that
                    // same array.
                    candidate.getData().setCharan(IConstants.CHARAN[spinnerCharan.getSelectedItemPosition()]);
                    // The rashi is stored as its primary key, not its name. Position i in
                    // spinnerRashi picks entry i of getRashiData() because stringsRashi was built
                    // in that order.
                    candidate.getData().setRashi(mainActivity.dropDown.getRashiData().get(spinnerRashi.getSelectedItemPosition()).getRashiPk());
                    // Advances the registration flow only after all values have been written.
                    RegistrationFragment.next();
                }
            }
        });

        // Prefill runs after the adapters are set, because setSelection needs the spinner items to
        // exist.
        if(mainActivity.isRegistered){
            setData();
        }
    }

    /**
     * Copies values from the Candidate data into the form. Any exception is printed, and the
     * fields after the failing step keep their current state.
     */
    private void setData(){
        try {
            Candidate candidate=Candidate.getInstance();
            textInputEditTextAadhar.setText(candidate.getData().getUidNo());
            textInputEditTextHobbies.setText(candidate.getData().getOtherDetails());
            textInputEditTextNakshatra.setText(candidate.getData().getNakshtra());
            textInputEditTextExpectation.setText(candidate.getData().getExpectations());

            // The stored rashi is compared with each entry's name, trimmed and case-insensitive,
            // and the first match is selected. If nothing matches, the spinner stays where it is.
            // A null or blank value selects position 0.
            if(candidate.getData().getRashi()!=null && !candidate.getData().getRashi().trim().equalsIgnoreCase("")){
                for (int i=0;i<mainActivity.dropDown.getRashiData().size();i++){
                    if(mainActivity.dropDown.getRashiData().get(i).getRashi().trim().equalsIgnoreCase(candidate.getData().getRashi().trim())){
                        spinnerRashi.setSelection(i);
                        break;
                    }
                }
            }else{
                spinnerRashi.setSelection(0);
            }

            // Charan is matched the same way, against the IConstants.CHARAN entries.
            if(candidate.getData().getCharan()!=null && !candidate.getData().getCharan().trim().equalsIgnoreCase("")){
                for (int i=0;i<IConstants.CHARAN.length;i++){
                    if(IConstants.CHARAN[i].trim().equalsIgnoreCase(candidate.getData().getCharan().trim())){
                        spinnerCharan.setSelection(i);
                        break;
                    }
                }
            }else{
                spinnerCharan.setSelection(0);
            }

            // A null answer checks No, as the submit would store it.
            if("Yes".equalsIgnoreCase(candidate.getData().getAreYouManglik())){
                radioButtonManglikYes.setChecked(true);
                radioButtonManglikNo.setChecked(false);
            }else{
                radioButtonManglikYes.setChecked(false);
                radioButtonManglikNo.setChecked(true);
            }

            if("Yes".equalsIgnoreCase(candidate.getData().getHoroscopeBeliever())){
                radioButtonHoroscopeYes.setChecked(true);
                radioButtonHoroscopeNo.setChecked(false);
            }else{
                radioButtonHoroscopeYes.setChecked(false);
                radioButtonHoroscopeNo.setChecked(true);
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns true without checking any field.
     */
    private boolean isValid() {
        return true;
    }
}
