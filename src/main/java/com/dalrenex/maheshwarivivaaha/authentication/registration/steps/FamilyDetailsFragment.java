/*
 * Collects the family part of a registration flow: parents' names, family business, income,
 * free-text details, uncles, and family, brother and sister counts picked from spinners.
 * onViewCreated binds every view, fills the spinners from IConstants.FAMILY_COUNT and the host
 * activity's sibling drop-down data, and makes each count text field open its spinner on focus.
 * The submit button runs isValid, copies every field into the shared Candidate singleton, then
 * calls RegistrationFragment.next(). When the host reports isRegistered, setData pre-fills the
 * views from that same Candidate, so the host must be a MainActivity whose dropDown is already
 * loaded.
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
import com.dalrenex.maheshwarivivaaha.constants.IConstants;
import com.dalrenex.maheshwarivivaaha.helpers.Validations;

import java.util.ArrayList;

public class FamilyDetailsFragment extends Fragment {

    /**
     * Labels taken from the sibling drop-down data in its own order; one list backs both the
     * brother and sister spinners, so a position in either spinner is also an index into
     * getSiblingsData().
     */
    private ArrayList<String> siblings;
    /**
     * Set in onViewCreated; supplies the sibling drop-down data and the isRegistered flag used
     * there and on submit.
     */
    private MainActivity mainActivity;
    private Spinner spinnerFamily;
    private Spinner spinnerBrother;
    private Spinner spinnerSister;
    private TextInputEditText textInputEditTextFamilyBusiness;
    private TextInputEditText textInputEditTextMotherName;
    private TextInputEditText textInputEditTextFatherName;
    private TextInputEditText textInputEditTextFamilyIncome;
    private TextInputEditText textInputEditTextFamilyDetails;
    private TextInputEditText textInputEditTextPaternalUncle;
    private TextInputEditText textInputEditTextMaternalUncle;
    /**
     * Only the father and mother layouts are used, to show errors in isValid; the others are bound
     * but not touched later.
     */
    private TextInputLayout textInputLayoutFamilyBusiness;
    private TextInputLayout textInputLayoutMotherName;
    private TextInputLayout textInputLayoutFatherName;
    private TextInputLayout textInputLayoutFamilyIncome;
    private TextInputLayout textInputLayoutFamilyDetails;
    private TextInputLayout textInputLayoutPaternalUncle;
    private TextInputLayout textInputLayoutMaternalUncle;

    /**
     * The framework recreates fragments through a public no-argument constructor, so no state is
     * passed in here.
     */
    public FamilyDetailsFragment() {
        // Required empty public constructor
    }


    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_family_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast fails if the fragment is hosted by any other activity; it must run before the
        // sibling loop and the isRegistered check below, which both read from it.
        mainActivity = (MainActivity) getActivity();
        textInputEditTextFamilyBusiness = view.findViewById(R.id.etFamilyDetailsFamilyBusiness);
        textInputEditTextFamilyDetails = view.findViewById(R.id.etFamilyDetailsFamilyDetails);
        textInputEditTextFamilyIncome = view.findViewById(R.id.etFamilyDetailsFamilyIncome);
        textInputEditTextFatherName = view.findViewById(R.id.etFamilyDetailsFatherName);
        textInputEditTextMotherName = view.findViewById(R.id.etFamilyDetailsMotherName);
        textInputEditTextPaternalUncle = view.findViewById(R.id.etFamilyDetailsPaternalUncle);
        textInputEditTextMaternalUncle = view.findViewById(R.id.etFamilyDetailsMaternalUncle);

        textInputLayoutFamilyBusiness = view.findViewById(R.id.tilFamilyDetailsFamilyBusiness);
        textInputLayoutFamilyDetails = view.findViewById(R.id.tilFamilyDetailsFamilyDetails);
        textInputLayoutFamilyIncome = view.findViewById(R.id.tilFamilyDetailsFamilyIncome);
        textInputLayoutFatherName = view.findViewById(R.id.tilFamilyDetailsFatherName);
        textInputLayoutMotherName = view.findViewById(R.id.tilFamilyDetailsMotherName);
        textInputLayoutPaternalUncle = view.findViewById(R.id.tilFamilyDetailsPaternalUncle);
        textInputLayoutMaternalUncle = view.findViewById(R.id.tilFamilyDetailsMaternalUncle);

        spinnerFamily = view.findViewById(R.id.spFamilyDetailsNoOfFamilyMember);
        spinnerBrother = view.findViewById(R.id.spFamilyDetailsNoOfBrothers);
        spinnerSister = view.findViewById(R.id.spFamilyDetailsNoOfSisters);
        spinnerFamily.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, IConstants.FAMILY_COUNT));
        // Rebuilt on every view creation so the labels match the drop-down data current at that
        // time.
        siblings = new ArrayList<>();
        for (int i = 0; i < mainActivity.dropDown.getSiblingsData().size(); i++) {
            siblings.add(mainActivity.dropDown.getSiblingsData().get(i).getSiblings());
        }
        spinnerBrother.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, siblings));
        spinnerSister.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, siblings));

        TextInputEditText editTextNoOfFamilyMember = view.findViewById(R.id.etFamilyDetailsNoOfFamilyMember);
        // TYPE_NULL keeps the soft keyboard from typing into the field; gaining focus opens the
        // family spinner instead, and a second tap while the field keeps focus does not reopen it.
        editTextNoOfFamilyMember.setInputType(InputType.TYPE_NULL);
        editTextNoOfFamilyMember.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    spinnerFamily.performClick();
                }
            }
        });

        // Same focus-to-spinner pattern as the family count, bound to the brother spinner.
        TextInputEditText editTextNoOfBrothers = view.findViewById(R.id.etFamilyDetailsNoOfBrothers);
        editTextNoOfBrothers.setInputType(InputType.TYPE_NULL);
        editTextNoOfBrothers.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    spinnerBrother.performClick();
                }
            }
        });

        // Same pattern again, bound to the sister spinner.
        TextInputEditText editTextNoOfSisters = view.findViewById(R.id.etFamilyDetailsNoOfSisters);
        editTextNoOfSisters.setInputType(InputType.TYPE_NULL);
        editTextNoOfSisters.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    spinnerSister.performClick();
                }
            }
        });

        view.findViewById(R.id.btFamilySubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is written to the Candidate unless both parent names pass, so a failed
                // submit leaves earlier saved values untouched.
                if (isValid()) {
                    // The Candidate singleton is shared with the other registration steps, so
                    // these setters overwrite only the family fields of the one record they all
                    // fill.
                    Candidate candidate = Candidate.getInstance();
                    // Optional fields are saved as whatever text they hold, so an untouched field
                    // is stored as an empty string.
                    candidate.getData().setFamilyBusiness(textInputEditTextFamilyBusiness.getText().toString());
                    candidate.getData().setFamilyDetails(textInputEditTextFamilyDetails.getText().toString());
                    candidate.getData().setFamilyIncome(textInputEditTextFamilyIncome.getText().toString());
                    candidate.getData().setFatherName(textInputEditTextFatherName.getText().toString());
                    candidate.getData().setMotherName(textInputEditTextMotherName.getText().toString());
                    candidate.getData().setPaternalUncle(textInputEditTextPaternalUncle.getText().toString());
                    candidate.getData().setMaternalUncle(textInputEditTextMaternalUncle.getText().toString());
                    // The same FAMILY_COUNT array backs the spinner's adapter, so the selected
                    // position always maps to the entry shown.
                    candidate.getData().setFamilyMembers(IConstants.FAMILY_COUNT[spinnerFamily.getSelectedItemPosition()]);
                    // The saved value is the siblingsPk at the selected position, not the label
                    // shown, so it relies on the siblings list keeping the same order.
                    candidate.getData().setNoOfBrothers(mainActivity.dropDown.getSiblingsData().get(spinnerBrother.getSelectedItemPosition()).getSiblingsPk());
                    candidate.getData().setNoOfSisters(mainActivity.dropDown.getSiblingsData().get(spinnerSister.getSelectedItemPosition()).getSiblingsPk());

                    // Moves to the next step only after every family field has been written.
                    RegistrationFragment.next();
                }
            }
        });
        // Pre-filling runs last because setSelection needs the adapters that were attached above.
        if(mainActivity.isRegistered) {
            setData();
        }
    }

    /**
     * Clears both errors first so a field fixed since the last attempt loses its old message.
     * Father is checked before mother and the first failure returns, so with both blank only the
     * father error shows and focus goes there.
     */
    private boolean isValid() {
        textInputLayoutFatherName.setError(null);
        textInputLayoutMotherName.setError(null);
        if (new Validations().isBlank(textInputEditTextFatherName)) {
            textInputLayoutFatherName.requestFocus();
            textInputLayoutFatherName.setError("Father Name cannot be blank");
            return false;
        } else if (new Validations().isBlank(textInputEditTextMotherName)) {
            textInputLayoutMotherName.requestFocus();
            textInputLayoutMotherName.setError("Mother Name cannot be blank");
            return false;
        }
        return true;
    }

    /**
     * Copies the stored family fields back into the views; text fields take the stored strings as
     * they are, and spinners are positioned by the rules below.
     */
    private void setData() {
        // A non-numeric stored sibling key throws at its parseInt, which skips every spinner
        // selection after it, while the text fields above keep their values.
        try {
            Candidate candidate = Candidate.getInstance();
            textInputEditTextFamilyBusiness.setText(candidate.getData().getFamilyBusiness());
            textInputEditTextMotherName.setText(candidate.getData().getMotherName());
            textInputEditTextFatherName.setText(candidate.getData().getFatherName());
            textInputEditTextFamilyIncome.setText(candidate.getData().getFamilyIncome());
            textInputEditTextFamilyDetails.setText(candidate.getData().getFamilyDetails());
            textInputEditTextMaternalUncle.setText(candidate.getData().getMaternalUncle());
            textInputEditTextPaternalUncle.setText(candidate.getData().getPaternalUncle());
            if (candidate.getData().getNoOfBrothers() != null && !candidate.getData().getNoOfBrothers().trim().equalsIgnoreCase("")) {
                // The stored brother value is parsed and used directly as the spinner position, so
                // a stored "2" selects the third entry of the sibling list.
                spinnerBrother.setSelection(Integer.parseInt(candidate.getData().getNoOfBrothers()));
            } else {
                // Null, empty or whitespace-only values fall back to the first entry.
                spinnerBrother.setSelection(0);
            }
            if (candidate.getData().getFamilyMembers() != null && !candidate.getData().getFamilyMembers().trim().equalsIgnoreCase("")) {
                // The stored family count is matched against FAMILY_COUNT, so a stored "3" selects
                // the entry "3" and the placeholder text saved for an unchosen count selects 0.
                for (int i = 0; i < IConstants.FAMILY_COUNT.length; i++) {
                    // Each matching index is selected in turn, so with duplicates the last match
                    // wins; with no match the spinner keeps its current selection.
                    if (IConstants.FAMILY_COUNT[i].equals(candidate.getData().getFamilyMembers().trim())) {
                        spinnerFamily.setSelection(i);
                    }
                }
            } else {
                // No stored family count selects the first entry.
                spinnerFamily.setSelection(0);
            }
            if (candidate.getData().getNoOfSisters() != null && !candidate.getData().getNoOfSisters().trim().equalsIgnoreCase("")) {
                // Same parsing as brothers: the stored number becomes the sister spinner position.
                spinnerSister.setSelection(Integer.parseInt(candidate.getData().getNoOfSisters()));
            } else {
                spinnerSister.setSelection(0);
            }
        } catch (NumberFormatException e) {
            // The failure is only logged; the user sees no message and the remaining spinners keep
            // their current selections.
            e.printStackTrace();
        }
    }
}
