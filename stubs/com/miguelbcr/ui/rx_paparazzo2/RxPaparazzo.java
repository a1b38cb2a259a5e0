// Stand-in for com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo (RxPaparazzo image picker, not served by the registry):
// picks one image from the gallery for a fragment, copies it into the app's storage and, when the uCrop options
// carry an aspect ratio, centre-crops it to that ratio.
package com.miguelbcr.ui.rx_paparazzo2;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;
import com.miguelbcr.ui.rx_paparazzo2.entities.Response;
import com.miguelbcr.ui.rx_paparazzo2.entities.size.Size;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class RxPaparazzo {

    private static volatile Application application;

    private RxPaparazzo() {
    }

    /** Keeps the application, whose storage and content resolver the selections use. */
    public static void register(Application application) {
        if (application == null) {
            throw new NullPointerException("application == null");
        }
        RxPaparazzo.application = application;
    }

    /** Starts a builder for picking one image for the given fragment. */
    public static <T extends Fragment> SingleSelectionBuilder<T> single(T fragment) {
        if (fragment == null) {
            throw new NullPointerException("fragment == null");
        }
        return new SingleSelectionBuilder<>(fragment);
    }

    static Application application() {
        return application;
    }

    public static class SingleSelectionBuilder<T extends Fragment> {

        private final T targetUI;
        private boolean internalStorage;
        private Size size;
        private UCrop.Options options;

        SingleSelectionBuilder(T targetUI) {
            this.targetUI = targetUI;
        }

        /** Keeps the picked file in the app's internal storage (files dir) instead of its external files dir. */
        public SingleSelectionBuilder<T> useInternalStorage() {
            internalStorage = true;
            return this;
        }

        /**
         * Keeps the size option. Size carries no dimensions of its own, so the picked image keeps its size
         * (apart from the crop).
         */
        public SingleSelectionBuilder<T> size(Size size) {
            this.size = size;
            return this;
        }

        /** uCrop options; an aspect ratio set with withAspectRatio(x, y) is applied as a centre crop. */
        public SingleSelectionBuilder<T> crop(UCrop.Options options) {
            this.options = options;
            return this;
        }

        /**
         * Asks for an image (ACTION_GET_CONTENT, image/*) from the target fragment's activity. On RESULT_OK emits
         * Response(targetUI, RESULT_OK, FileData(copied file)) and completes; on any other result emits
         * Response(targetUI, resultCode, FileData(null)) and completes; failures go to onError.
         */
        public Observable<Response<T, FileData>> usingGallery() {
            final GalleryPickerFragment.Request<T> request = new GalleryPickerFragment.Request<>(
                    targetUI, internalStorage, options == null ? null : new Bundle(options.getOptionBundle()));
            return Observable.create(new ObservableOnSubscribe<Response<T, FileData>>() {
                @Override
                public void subscribe(final ObservableEmitter<Response<T, FileData>> emitter) {
                    Runnable start = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                FragmentActivity activity = targetUI.getActivity();
                                if (activity == null) {
                                    throw new IllegalStateException("The fragment is not attached to an activity");
                                }
                                Context context = application();
                                if (context == null) {
                                    context = activity.getApplicationContext();
                                }
                                GalleryPickerFragment.start(activity, context, request, emitter);
                            } catch (Throwable t) {
                                emitter.tryOnError(t);
                            }
                        }
                    };
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        start.run();
                    } else {
                        new Handler(Looper.getMainLooper()).post(start);
                    }
                }
            });
        }
    }
}
