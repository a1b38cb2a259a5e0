// Part of the stand-in for RxPaparazzo (com.miguelbcr.ui.rx_paparazzo2, not served by the registry): the headless
// fragment that asks for an image with startActivityForResult and turns the answer into a file. Internal.
package com.miguelbcr.ui.rx_paparazzo2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;
import com.miguelbcr.ui.rx_paparazzo2.entities.Response;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Cancellable;
import io.reactivex.schedulers.Schedulers;

public class GalleryPickerFragment extends Fragment {

    static final int REQUEST_CODE = 0x5A11;
    private static final String TAG = "rx_paparazzo2.GalleryPickerFragment";
    private static final String KEY_LAUNCHED = "launched";
    private static final String FOLDER = "RxPaparazzo";
    private static final int DEFAULT_QUALITY = 90;

    /** What one selection asked for. */
    static final class Request<T> {
        final T targetUI;
        final boolean internalStorage;
        final Bundle cropOptions;

        Request(T targetUI, boolean internalStorage, Bundle cropOptions) {
            this.targetUI = targetUI;
            this.internalStorage = internalStorage;
            this.cropOptions = cropOptions;
        }
    }

    /** A selection waiting for its answer. */
    private static final class Pending<T> {
        final Context context;
        final Request<T> request;
        final ObservableEmitter<Response<T, FileData>> emitter;

        Pending(Context context, Request<T> request, ObservableEmitter<Response<T, FileData>> emitter) {
            this.context = context;
            this.request = request;
            this.emitter = emitter;
        }
    }

    private volatile Pending<?> pending;
    private boolean launched;

    public GalleryPickerFragment() {
    }

    /** Adds a picker fragment to the activity; it starts the gallery request as soon as it is created. */
    static <T> void start(FragmentActivity activity, Context context, Request<T> request,
                          ObservableEmitter<Response<T, FileData>> emitter) {
        final GalleryPickerFragment fragment = new GalleryPickerFragment();
        fragment.pending = new Pending<>(context, request, emitter);
        emitter.setCancellable(new Cancellable() {
            @Override
            public void cancel() {
                fragment.pending = null;
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        fragment.removeSelf();
                    }
                });
            }
        });
        FragmentManager fm = activity.getSupportFragmentManager();
        try {
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        } catch (IllegalStateException busy) {
            // The fragment manager is in the middle of a transaction: add it with the next one.
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            launched = savedInstanceState.getBoolean(KEY_LAUNCHED);
        }
        if (pending == null) {
            // Recreated by the system with nobody waiting for the answer.
            removeSelf();
            return;
        }
        if (!launched) {
            launched = true;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(intent, REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                Pending<?> p = pending;
                pending = null;
                p.emitter.tryOnError(e);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_LAUNCHED, launched);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        Pending<?> p = pending;
        pending = null;
        if (p == null || p.emitter.isDisposed()) {
            removeSelf();
            return;
        }
        deliver(p, resultCode, data);
    }

    private static <T> void deliver(final Pending<T> p, final int resultCode, final Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            p.emitter.onNext(new Response<T, FileData>(p.request.targetUI, resultCode, new FileData(null)));
            p.emitter.onComplete();
            return;
        }
        // Copying and cropping are file and bitmap work: keep them off the main thread.
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                try {
                    Uri uri = data == null ? null : data.getData();
                    if (uri == null) {
                        throw new FileNotFoundException("The gallery returned no image");
                    }
                    File file = copy(p.context, uri, p.request.internalStorage);
                    float[] ratio = aspectRatio(p.request.cropOptions);
                    if (ratio != null) {
                        file = centreCrop(file, ratio[0], ratio[1], quality(p.request.cropOptions));
                    }
                    if (!p.emitter.isDisposed()) {
                        p.emitter.onNext(new Response<T, FileData>(p.request.targetUI, Activity.RESULT_OK,
                                new FileData(file)));
                        p.emitter.onComplete();
                    }
                } catch (Throwable t) {
                    p.emitter.tryOnError(t);
                }
            }
        });
    }

    /** Copies the content behind the uri into a new file in the app's storage. */
    static File copy(Context context, Uri uri, boolean internalStorage) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        String extension = null;
        String mimeType = resolver.getType(uri);
        if (mimeType != null) {
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        }
        if (extension == null) {
            extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        if (extension == null || extension.isEmpty()) {
            extension = "jpg";
        }
        File out = File.createTempFile(filePrefix(), "." + extension, directory(context, internalStorage));
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            out.delete();
            throw new FileNotFoundException("No content for " + uri);
        }
        try {
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                }
            } finally {
                os.close();
            }
        } catch (IOException e) {
            out.delete();
            throw e;
        } finally {
            in.close();
        }
        return out;
    }

    /** The aspect ratio that UCrop.Options.withAspectRatio(x, y) stored, or null when there is none. */
    static float[] aspectRatio(Bundle cropOptions) {
        if (cropOptions == null) {
            return null;
        }
        float x = cropOptions.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float y = cropOptions.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        return x > 0f && y > 0f ? new float[]{x, y} : null;
    }

    private static int quality(Bundle cropOptions) {
        int quality = cropOptions == null ? DEFAULT_QUALITY
                : cropOptions.getInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, DEFAULT_QUALITY);
        return quality < 0 || quality > 100 ? DEFAULT_QUALITY : quality;
    }

    /** Crops the image to the ratio x:y around its centre, writes it as JPEG and deletes the uncropped copy. */
    static File centreCrop(File source, float x, float y, int quality) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath());
        if (bitmap == null) {
            source.delete();
            throw new IOException("The picked file is not an image that can be decoded");
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float ratio = x / y;
        int cropWidth = width;
        int cropHeight = height;
        if ((float) width / height > ratio) {
            cropWidth = Math.min(width, Math.max(1, Math.round(height * ratio)));
        } else {
            cropHeight = Math.min(height, Math.max(1, Math.round(width / ratio)));
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);
        File out = File.createTempFile(filePrefix(), ".jpg", source.getParentFile());
        try {
            OutputStream os = new FileOutputStream(out);
            try {
                if (!cropped.compress(Bitmap.CompressFormat.JPEG, quality, os)) {
                    throw new IOException("Could not write the cropped image");
                }
            } finally {
                os.close();
            }
        } catch (IOException e) {
            out.delete();
            throw e;
        } finally {
            if (cropped != bitmap) {
                cropped.recycle();
            }
            bitmap.recycle();
        }
        source.delete();
        return out;
    }

    private static File directory(Context context, boolean internalStorage) throws IOException {
        File base = null;
        if (!internalStorage) {
            base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, FOLDER);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Could not create " + dir);
        }
        return dir;
    }

    private static String filePrefix() {
        return "IMG-" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "-";
    }

    private void removeSelf() {
        FragmentManager fm = getFragmentManager();
        if (fm != null && !fm.isDestroyed() && isAdded() && !isRemoving()) {
            fm.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
