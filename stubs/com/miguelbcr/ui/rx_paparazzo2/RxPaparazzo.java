// Stand-in for com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo (RxPaparazzo image picker, not served by the registry):
// picks one image from the gallery for a fragment, copies it into the app's storage and, when the uCrop options
// carry an aspect ratio, centre-crops it to that ratio.
package com.miguelbcr.ui.rx_paparazzo2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;
import com.miguelbcr.ui.rx_paparazzo2.entities.Response;
import com.miguelbcr.ui.rx_paparazzo2.entities.size.Size;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

public final class RxPaparazzo {

    private static Application application;

    private RxPaparazzo() {
    }

    /** Keeps the application, whose storage and content resolver the selections use. */
    public static void register(Application application) {
        RxPaparazzo.application = application;
    }

    public static <T extends Fragment> SingleSelectionBuilder<T> single(T fragment) {
        return new SingleSelectionBuilder<>(fragment);
    }

    public static class SingleSelectionBuilder<T extends Fragment> {

        private final T targetUI;
        private boolean internalStorage;
        private UCrop.Options options;

        SingleSelectionBuilder(T targetUI) {
            this.targetUI = targetUI;
        }

        /** Keeps the picked file in the app's files dir instead of its external files dir. */
        public SingleSelectionBuilder<T> useInternalStorage() {
            internalStorage = true;
            return this;
        }

        /** Size carries no dimensions, so the picked image keeps its size (apart from the crop). */
        public SingleSelectionBuilder<T> size(Size size) {
            return this;
        }

        public SingleSelectionBuilder<T> crop(UCrop.Options options) {
            this.options = options;
            return this;
        }

        /**
         * Asks for an image (ACTION_GET_CONTENT, image/*) from the target fragment's activity. On RESULT_OK emits
         * Response(targetUI, RESULT_OK, FileData(copied file)); on any other result Response(targetUI, resultCode,
         * FileData(null)); then completes.
         */
        public Observable<Response<T, FileData>> usingGallery() {
            return Observable.create(emitter -> {
                GalleryPickerFragment picker = new GalleryPickerFragment();
                picker.listener = (resultCode, data) -> {
                    if (resultCode != Activity.RESULT_OK) {
                        emitter.onNext(new Response<>(targetUI, resultCode, new FileData(null)));
                        emitter.onComplete();
                    } else {
                        Schedulers.io().scheduleDirect(() -> pick(data, emitter));
                    }
                };
                targetUI.requireActivity().getSupportFragmentManager().beginTransaction().add(picker, null).commitNow();
            });
        }

        private void pick(Intent data, ObservableEmitter<Response<T, FileData>> emitter) {
            try {
                Context context = application != null ? application : targetUI.requireContext();
                File dir = new File(internalStorage ? context.getFilesDir()
                        : context.getExternalFilesDir(null), "RxPaparazzo");
                dir.mkdirs();
                File file = File.createTempFile("IMG-", ".jpg", dir);
                try (InputStream in = context.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    in.transferTo(out);
                }
                Bundle bundle = options == null ? new Bundle() : options.getOptionBundle();
                float x = bundle.getFloat(UCrop.EXTRA_ASPECT_RATIO_X), y = bundle.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y);
                if (x > 0 && y > 0) centreCrop(file, x / y);
                emitter.onNext(new Response<>(targetUI, Activity.RESULT_OK, new FileData(file)));
                emitter.onComplete();
            } catch (IOException | RuntimeException e) {
                emitter.tryOnError(e);
            }
        }

        /** Crops the image in the file to the ratio width / height around its centre, as JPEG. */
        private static void centreCrop(File file, float ratio) throws IOException {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            if (bitmap == null) throw new IOException("The picked file is not an image");
            int width = Math.min(bitmap.getWidth(), Math.round(bitmap.getHeight() * ratio));
            int height = Math.min(bitmap.getHeight(), Math.round(bitmap.getWidth() / ratio));
            Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                    (bitmap.getHeight() - height) / 2, width, height);
            try (OutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }
}
