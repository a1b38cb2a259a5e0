package com.dalrenex.maheshwarivivaaha.helpers.rxpaparazo;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class PickerUtil {

    /**
     * True for RESULT_OK. Any other code is reported to the user with a Toast and gives false.
     */
    public static boolean checkResultCode(Context context, int code) {
        if (code == Activity.RESULT_OK)
            return true;

        if (code == Activity.RESULT_CANCELED) {
            Toast.makeText(context, "User cancelled", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "Unable to get the picture, please try again", Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
