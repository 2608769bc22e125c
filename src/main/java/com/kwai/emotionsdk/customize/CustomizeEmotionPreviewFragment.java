/*
 * Reads the image path from the fragment arguments, shows that image, and wires the two buttons to
 * one exit routine. That routine sets the host activity's result and finishes the host. The
 * activity that reads the result gets the path back under the same key it used to pass it in.
 */
package com.kwai.emotionsdk.customize;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kuaishou.merchantshop.R;

/**
 * Shows the picked image before it is added as a custom emotion. Confirm hands the image path
 * back to the caller as the activity result; cancel closes the page.
 */
public class CustomizeEmotionPreviewFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.emotion_customize_preview_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null when the fragment has no arguments or the key is absent. The image view then stays
        // empty, and confirm still returns RESULT_OK, but with no path extra.
        final String path = getArguments() == null ? null
                : getArguments().getString(CustomizeEmotionPreviewActivity.KEY_IMAGE_PATH);
        ImageView imageView = view.findViewById(R.id.emotion_preview_image);
        if (!TextUtils.isEmpty(path)) {
            // BitmapFactory.decodeFile returns null for a missing or undecodable file, which
            // leaves the view showing no bitmap.
            imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        }
        view.findViewById(R.id.emotion_preview_cancel).setOnClickListener(v -> finish(Activity.RESULT_CANCELED, null));
        view.findViewById(R.id.emotion_preview_confirm).setOnClickListener(v -> finish(Activity.RESULT_OK, path));
    }

    private void finish(int resultCode, @Nullable String path) {
        Activity activity = getActivity();
        // A click can arrive after the fragment is detached from its activity; in that case
        // nothing is returned and nothing is closed.
        if (activity == null) {
            return;
        }
        // The result intent is always sent, even on cancel; it carries the path extra only when a
        // path is known.
        Intent data = new Intent();
        if (path != null) {
            data.putExtra(CustomizeEmotionPreviewActivity.KEY_IMAGE_PATH, path);
        }
        activity.setResult(resultCode, data);
        activity.finish();
    }
}
