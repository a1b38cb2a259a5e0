/*
 * Lets a candidate pick a profile picture and an optional additional picture from the gallery,
 * crop them, show them, and submit the registration or profile update. A tap on either image runs
 * setPicture, which builds an RxPaparazzo gallery request with uCrop options and hands its
 * Observable to processSingle. On an accepted result, loadImage shows the file and keeps it as
 * Base64 JPEG text in profileData or additionalData. Submit validates, copies both strings onto
 * the shared Candidate singleton and calls registerCandidate, which posts every field of the
 * candidate's data plus a ws action to the server through Volley.
 */
package com.dalrenex.maheshwarivivaaha.authentication.registration.steps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrenex.maheshwarivivaaha.MainActivity;
import com.dalrenex.maheshwarivivaaha.R;
import com.dalrenex.maheshwarivivaaha.beans.candidate.Candidate;
import com.dalrenex.maheshwarivivaaha.beans.normal.Normal;
import com.dalrenex.maheshwarivivaaha.constants.IDashboard;
import com.dalrenex.maheshwarivivaaha.constants.IErrorMessages;
import com.dalrenex.maheshwarivivaaha.constants.IUrls;
import com.dalrenex.maheshwarivivaaha.helpers.rxpaparazo.PickerUtil;
import com.dalrenex.maheshwarivivaaha.helpers.volley.AppController;
import com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo;
import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;
import com.miguelbcr.ui.rx_paparazzo2.entities.size.NoSizeOption;
import com.miguelbcr.ui.rx_paparazzo2.entities.size.Size;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoFragment extends Fragment {

    /**
     * Set in onViewCreated. Validation, messages, progress and the registered flag are all read
     * through it, so none of the other methods may run before the view is created.
     */
    private MainActivity mainActivity;
    private ImageView imageViewProfile;
    private ImageView imageViewAdditional;
    /**
     * Base64 JPEG text of the picked profile picture. It stays empty until loadImage succeeds, and
     * isValid relies on that emptiness for a new registration.
     */
    private String profileData="";
    /**
     * Holds the additional picture the same way as profileData. isValid never requires it, so an
     * empty string can be sent as pic1.
     */
    private String additionalData="";
    private ArrayList<FileData> fileDataList;
    private Size size;


    public PhotoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mainActivity = (MainActivity) getActivity();

        imageViewProfile = view.findViewById(R.id.ivPhotoProfilePicture);
        imageViewAdditional = view.findViewById(R.id.ivPhotoAdditionalPicture);

        imageViewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The true flag routes the result into profileData and asks uCrop for a square
                // crop.
                setPicture("Profile Picture", "Wish to upload your profile picture?",
                        imageViewProfile, R.drawable.ic_default_profile, true);
            }
        });

        imageViewAdditional.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The false flag keeps the crop free-form and routes the result into
                // additionalData.
                setPicture("Additional Picture", "Wish to upload any additional picture?",
                        imageViewAdditional, R.drawable.ic_default_additional, false);


            }
        });

        view.findViewById(R.id.btPhotoSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValid()) {
                    // The picked pictures reach the singleton only here, so getParams in
                    // registerCandidate sends them together with the fields the earlier steps
                    // stored there.
                    Candidate candidate=Candidate.getInstance();
                    candidate.getData().setProfilePic(profileData);
                    candidate.getData().setPic1(additionalData);
                    registerCandidate();
                }
            }
        });

        // For an already registered candidate the stored pictures are shown first, while
        // profileData stays empty until a new picture is picked.
        if (mainActivity.isRegistered) {
            setData();
        }
    }

    /**
     * For a registered candidate the check reads the picture already on the Candidate, not
     * profileData, so an edit passes without a new pick. A new registration needs non-blank
     * profileData. Both failing branches show the same message and return false.
     */
    private boolean isValid() {
        if(mainActivity.isRegistered){
            if(Candidate.getInstance().getData().getProfilePic()==null || Candidate.getInstance().getData().getProfilePic().trim().equalsIgnoreCase(""))
            {
                mainActivity.showMessage("Please Select your Profile Pic", false);
                return false;
            }
        }else if(!mainActivity.isRegistered){
            if ( profileData.trim().length()<=0) {
                mainActivity.showMessage("Please Select your Profile Pic", false);
                return false;
            }
        }
        return true;
    }

    private void setPicture(String title, String message, final ImageView imageView, final int defaultImageResId, final boolean isProfile) {
        // The crop options travel with the RxPaparazzo request, so the user crops the image before
        // the file comes back to this fragment.
        UCrop.Options options = new UCrop.Options();
        if (isProfile) {
            // square aspect ratio for the profile picture
            options.withAspectRatio(1.0F, 1.0F);
        }

        options.setToolbarColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        options.setToolbarTitle("Cropping single image");

        // The typed Response carries this fragment as targetUI and the picked file as data, which
        // processSingle uses to reach loadImage.
        Observable<com.miguelbcr.ui.rx_paparazzo2.entities.Response<PhotoFragment, FileData>> observable =
                pickSingle(options, new NoSizeOption()).usingGallery();
        processSingle(observable, imageView, defaultImageResId, isProfile);
    }

    /**
     * Keeps the size option in the field and builds a single-image request that stores its files
     * in internal storage. The crop step is added only when options are given, which setPicture
     * always does.
     */
    private RxPaparazzo.SingleSelectionBuilder<PhotoFragment> pickSingle(UCrop.Options options, Size size) {
        this.size = size;

        RxPaparazzo.SingleSelectionBuilder<PhotoFragment> builder =
                RxPaparazzo.single(this).useInternalStorage()
                        .size(size);

        if (options != null) {
            builder.crop(options);
        }

        return builder;
    }

    private void processSingle(Observable<com.miguelbcr.ui.rx_paparazzo2.entities.Response<PhotoFragment, FileData>> observable,
                               final ImageView imageView,
                               final int defaultImageResId, final boolean isProfile) {
        // observeOn moves onNext to the main thread, where Picasso's into call and the ImageView
        // updates must run.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.miguelbcr.ui.rx_paparazzo2.entities.Response<PhotoFragment, FileData>>() {
                    @Override
                    public void onNext(com.miguelbcr.ui.rx_paparazzo2.entities.Response<PhotoFragment, FileData> result) {
                        // Only a result that PickerUtil.checkResultCode accepts is loaded. Any
                        // rejected result leaves the image view and the stored string as they
                        // were.
                        if (PickerUtil.checkResultCode(getContext(), result.resultCode())) {
                            result.targetUI().loadImage(result.data(), imageView, defaultImageResId, isProfile);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so the image view and both stored strings keep
                        // their previous values.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows the file with Picasso, falling back to the default drawable on a load error. It then
     * decodes the same file again and re-encodes it as JPEG at quality 100 before Base64, so the
     * text sent to the server is this re-encoding rather than the file's own bytes. A null or
     * missing file changes nothing.
     */
    private void loadImage(FileData fileData, ImageView imageView, int defaultImageResId, boolean isProfile) {
        File file = fileData.getFile();
        if (file != null && file.exists()) {
            RequestCreator requestCreator = Picasso.get().load(file);
            requestCreator.error(defaultImageResId);
            requestCreator.into(imageView);
            // try-with-resources closes the stream even when decoding or compressing fails. An
            // IOException is logged and leaves the previous string in place.
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                Bitmap bm = BitmapFactory.decodeStream(fileInputStream);
                //get save bitmap object in bytes stream format.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                if (isProfile) {
                    // Base64.DEFAULT wraps its output into lines, so the stored text contains
                    // newline characters.
                    profileData = Base64.encodeToString(byteArray, Base64.DEFAULT);
                } else {
                    additionalData = Base64.encodeToString(byteArray, Base64.DEFAULT);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void saveUserProfilePic(String path, final ImageView imageView, int defaultImageResId) {
        try {
            File f = new File(path);
            Bitmap bm = BitmapFactory.decodeStream(new FileInputStream(f));
            //get save bitmap object in bytes stream format.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            final String image = Base64.encodeToString(byteArray, Base64.DEFAULT);

            imageView.setImageBitmap(bm);
            f.delete();
            f.getParentFile().isDirectory();
            f.getParentFile().delete();
        } catch (Exception e) {
            e.printStackTrace();
            imageView.setImageResource(defaultImageResId);
        }
    }

    /**
     * Sends nothing when the activity reports no connection. Otherwise it shows progress and
     * queues the POST on the shared Volley queue. Both the success and error listeners hide
     * progress, so whichever one runs ends the spinner.
     */
    private void registerCandidate() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity.isConnected()) {

            StringRequest postRequest = new StringRequest(Request.Method.POST, IUrls.BASE_URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Normal normal = new Gson().fromJson(response, Normal.class);
                            mainActivity.hideProgress();

                            // Status 0 shows the server message and stays on this step. Status 1
                            // returns to the dashboard for an update, or marks the activity
                            // registered and opens the success screen. Any other value shows a
                            // toast and closes the activity.
                            switch (Integer.parseInt(normal.getRESPONSESTATUS())) {
                                case 0:
                                    mainActivity.showMessage(normal.getRESPONSEMESSAGE(), false);
                                    break;
                                case 1:
                                    Toast.makeText(getActivity(), normal.getRESPONSEMESSAGE(), Toast.LENGTH_SHORT).show();
                                    if(mainActivity.isRegistered){
                                        mainActivity.switchFragments(IDashboard.DASHBOARD);
                                    }else {
                                        // isRegistered is set before the switch, so later screens
                                        // and any repeat submit take the modify path.
                                        mainActivity.isRegistered=true;
                                        mainActivity.switchFragments(IDashboard.REGISTER_SUCCESS);

                                    }
                                    break;
                                default:
                                    Toast.makeText(getActivity(), normal.getRESPONSEMESSAGE(), Toast.LENGTH_SHORT).show();
                                    getActivity().finish();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            // The progress indicator is hidden and the connection message shown.
                            mainActivity.hideProgress();
                            mainActivity.showMessage(IErrorMessages.CHECK_INTERNET_CONNECTION, false);
                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() {
                    // Gson serializes the candidate singleton, its data object is taken out, and
                    // that object is turned back into a flat map. As a result, every field on the
                    // candidate's data becomes one form parameter under its JSON name.
                    HashMap params = new HashMap<>();
                    try {
                        Candidate candidateData = Candidate.getInstance();
                        JSONObject values = new JSONObject(new Gson().toJson(candidateData, Candidate.class)).getJSONObject("data");
                        params = new Gson().fromJson(values.toString(),
                                new TypeToken<HashMap<String, Object>>() {
                                }.getType());

                        // ws selects the server action. A modify also needs candidate_pk from the
                        // activity to name the record being changed.
                        if (mainActivity.isRegistered) {
                            params.put("ws", "candidate_modify");
                            params.put("candidate_pk", mainActivity.getCandidateId());
                        } else {
                            params.put("ws", "candidate_register");
                        }


                    } catch (JSONException e) {
                        // A JSONException can only arise before params is replaced, so the request
                        // then carries the empty map created above.
                        e.printStackTrace();
                    }

                    return params;
                }
            };

            mainActivity.showProgress();
            AppController.getInstance().addToRequestQueue(postRequest);
        }
    }

    /**
     * Loads the stored picture references into both views with Picasso. An exception is only
     * logged; one thrown by the first load, for example on an empty reference, also skips the
     * second.
     */
    private void setData() {
        try {
            Candidate candidateData = Candidate.getInstance();
            Picasso.get().load(candidateData.getData().getProfilePic()).into(imageViewProfile);
            Picasso.get().load(candidateData.getData().getPic1()).into(imageViewAdditional);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
