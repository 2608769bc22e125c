/*
 * Declares the contract for uploading the file at a non-null path from a non-null Activity, with
 * results reported to the given listener.
 */
package pay.verify;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.kwai.sdk.pay.api.callback.OnVideoUploadListener;

public interface VideoUploader {
    void uploadVideo(@NonNull Activity activity, @NonNull String path, OnVideoUploadListener callback);
}
