package com.dalrenex.maheshwarivivaaha.helpers;

import android.widget.EditText;

/**
 * Checks on form fields. TextInputEditText is an EditText, so it is covered too.
 */
public class Validations {

    /**
     * True when the field has no text, or only white space.
     */
    public boolean isBlank(EditText editText) {
        return editText.getText() == null || editText.getText().toString().trim().isEmpty();
    }
}
