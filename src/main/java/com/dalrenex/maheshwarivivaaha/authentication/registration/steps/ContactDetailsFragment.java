/*
 * Collects the contact-details step of registration: current and native address, parent and
 * candidate WhatsApp numbers, email and district. onViewCreated binds the views, fills the
 * district spinner from the activity's city drop-down data and makes a read-only field open that
 * spinner. If the activity's isRegistered flag is set, setData prefills the form from the
 * Candidate instance. On submit, isValid gates the step. When it passes, the values are written to
 * that Candidate data and RegistrationFragment.next() moves on.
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
import com.dalrenex.maheshwarivivaaha.helpers.Validations;

import java.util.ArrayList;

public class ContactDetailsFragment extends Fragment {

    private MainActivity mainActivity;

    private Spinner spinnerDistrict;
    /**
     * City names in the order of getCityData(), so spinner position i maps back to city entry i.
     */
    private ArrayList<String> stringsDistrict;

    private TextInputEditText textInputEditTextCurrentAddress,textInputEditTextParentWhatsAppNumber,textInputEditTextCandidateWhatsAppNumber,textInputEditTextEmailID,textInputEditTextNativeAddress;
    private TextInputLayout textInputLayoutCurrentAddress,textInputLayoutParentWhatsAppNumber,textInputLayoutCandidateWhatsAppNumber,textInputLayoutEmailID,textInputLayoutNativeAddress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainActivity=(MainActivity)getActivity();
        spinnerDistrict=(Spinner)view.findViewById(R.id.spContactDetailsDistrict);

        textInputLayoutCurrentAddress=(TextInputLayout)view.findViewById(R.id.tilContactDetailsCurrentAddress);
        textInputLayoutParentWhatsAppNumber=(TextInputLayout)view.findViewById(R.id.tilContactDetailsParentWhatsapp);
        textInputLayoutCandidateWhatsAppNumber=(TextInputLayout)view.findViewById(R.id.tilContactDetailsCandidateWhatsapp);
        textInputLayoutEmailID=(TextInputLayout)view.findViewById(R.id.tilContactDetailsEmailId);
        textInputLayoutNativeAddress=(TextInputLayout)view.findViewById(R.id.tilContactDetailsNativeAddress);


        textInputEditTextCurrentAddress=(TextInputEditText)view.findViewById(R.id.etContactDetailsCurrentAddress);
        textInputEditTextParentWhatsAppNumber=(TextInputEditText)view.findViewById(R.id.etContactDetailsParentWhatsapp);
        textInputEditTextCandidateWhatsAppNumber=(TextInputEditText)view.findViewById(R.id.etContactDetailsCandidateWhatsapp);
        textInputEditTextEmailID=(TextInputEditText)view.findViewById(R.id.etContactDetailsEmailId);
        textInputEditTextNativeAddress=(TextInputEditText)view.findViewById(R.id.etContactDetailsNativeAddress);


        // Built from the same list that the submit handler indexes, which keeps the names and the
        // keys aligned.
        stringsDistrict=new ArrayList<>();

        for (int i=0;i<mainActivity.dropDown.getCityData().size();i++){
            stringsDistrict.add(mainActivity.dropDown.getCityData().get(i).getCity());
        }

        ArrayAdapter<String> adapter=new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_dropdown_item,stringsDistrict);
        spinnerDistrict.setAdapter(adapter);

        // Read-only field: focusing it opens the district spinner
        TextInputEditText textInputEditText=(TextInputEditText)view.findViewById(R.id.etContactDetailsDistrict);
        // No keyboard input is taken; the field only opens the district picker when it gains
        // focus.
        textInputEditText.setInputType(InputType.TYPE_NULL);
        textInputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    spinnerDistrict.performClick();
                }
            }
        });


        view.findViewById(R.id.btContactSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing is stored unless all three checks in isValid pass.
                if(isValid()){
                    Candidate candidate=Candidate.getInstance();
                    candidate.getData().setCurrentAddress(textInputEditTextCurrentAddress.getText().toString().trim());
                    candidate.getData().setNativeAddress(textInputEditTextNativeAddress.getText().toString().trim());
                    // The parent field feeds whatsappNo and the candidate field feeds
                    // selfWhatsappNo.
                    candidate.getData().setWhatsappNo(textInputEditTextParentWhatsAppNumber.getText().toString().trim());
                    candidate.getData().setSelfWhatsappNo(textInputEditTextCandidateWhatsAppNumber.getText().toString().trim());
                    candidate.getData().setEmail(textInputEditTextEmailID.getText().toString().trim());
                    // Stores the city primary key for the chosen position; for example, position 3
                    // stores getCityData().get(3).getCityPk().
                    candidate.getData().setCityFk(mainActivity.dropDown.getCityData().get(spinnerDistrict.getSelectedItemPosition()).getCityPk());
                    RegistrationFragment.next();
                }
            }
        });

        // Runs after the adapter is set so that setSelection has items to select.
        if(mainActivity.isRegistered){
            setData();
        }
    }

    /**
     * Called by the submit button. It returns true only when both required text fields are
     * non-blank and the district spinner is at a position other than 0.
     */
    private boolean isValid() {

        // Checks run in this order: parent number, current address, district. Only the first
        // failure gets focus and an error, and the method returns immediately. Earlier errors are
        // cleared first.
        textInputLayoutParentWhatsAppNumber.setError(null);
        textInputLayoutCurrentAddress.setError(null);
        if(new Validations().isBlank(textInputEditTextParentWhatsAppNumber)){
            textInputLayoutParentWhatsAppNumber.requestFocus();
            textInputLayoutParentWhatsAppNumber.setError("Parent Whatsapp No. cannot be blank");
            return false;
        } if(new Validations().isBlank(textInputEditTextCurrentAddress)){
            textInputLayoutCurrentAddress.requestFocus();
            textInputLayoutCurrentAddress.setError("Current Address cannot be blank");
            return false;
        }else {
            // Position 0 counts as no district chosen. This failure shows a message through the
            // activity rather than an error on a field.
            if (spinnerDistrict.getSelectedItemPosition() == 0) {
                mainActivity.showMessage("Please Select your State", false);
                return false;
            } else {
                return true;
            }
        }

    }

    /**
     * Fills the text fields first and the spinner last, so a failure on the district leaves the
     * text fields already filled.
     */
    private void setData(){
        try {
            Candidate candidate=Candidate.getInstance();
            textInputEditTextEmailID.setText(candidate.getData().getEmail());
            textInputEditTextParentWhatsAppNumber.setText(candidate.getData().getWhatsappNo());
            textInputEditTextCandidateWhatsAppNumber.setText(candidate.getData().getSelfWhatsappNo());
            textInputEditTextNativeAddress.setText(candidate.getData().getNativeAddress());
            textInputEditTextCurrentAddress.setText(candidate.getData().getCurrentAddress());

            if (candidate.getData().getCityFk()!=null && !candidate.getData().getCityFk().trim().equalsIgnoreCase("")){
                // The stored cityFk is parsed and used directly as the spinner position; for
                // example, "5" selects position 5. A non-numeric value throws
                // NumberFormatException, which the catch below prints.
                spinnerDistrict.setSelection(Integer.parseInt(candidate.getData().getCityFk()));
            }else{
                // A null or blank cityFk selects position 0, which isValid treats as unselected.
                spinnerDistrict.setSelection(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
