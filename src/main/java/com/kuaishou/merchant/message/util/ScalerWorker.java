package com.kuaishou.merchant.message.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.imagepipeline.request.ImageRequest;
import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kuaishou.merchant.message.chat.preview.PreviewSingleImageActivity;

/**
 * Opens a chat image full screen: the image of the request (a cached file or its download url) is
 * shown in the single-image preview page.
 */
public final class ScalerWorker {

    private static final String TAG = "ScalerWorker";

    public static final ScalerWorker instance = new ScalerWorker();

    private ScalerWorker() {
    }

    /**
     * Shows the image of {@code request} full screen; {@code resourceId} is the message's resource
     * id of the image, for the log.
     */
    public void show(@NonNull Context context, @NonNull ImageRequest request, @Nullable String resourceId) {
        Uri source = request.getSourceUri();
        if (source == null) {
            return;
        }
        String imageUrl = source.toString();
        Log.d(TAG, "show image " + resourceId + ": " + imageUrl);
        if (context instanceof BaseFragmentActivity) {
            PreviewSingleImageActivity.preview((BaseFragmentActivity) context, new Rect(), imageUrl);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_KEY_ITEM_VIEW_RECT", new Rect());
        bundle.putString("EXTRA_KEY_ITEM_IMAGE_URL", imageUrl);
        Intent intent = new Intent(context, PreviewSingleImageActivity.class);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
