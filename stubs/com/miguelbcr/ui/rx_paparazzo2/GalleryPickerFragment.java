// Part of the stand-in for RxPaparazzo (com.miguelbcr.ui.rx_paparazzo2, not served by the registry): the headless
// fragment that asks for an image with startActivityForResult and hands the answer on.
package com.miguelbcr.ui.rx_paparazzo2;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class GalleryPickerFragment extends Fragment {

    interface Listener {
        void onResult(int resultCode, Intent data);
    }

    Listener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        listener.onResult(resultCode, data);
    }
}
