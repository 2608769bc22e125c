/*
 * Shows a preview of a custom emotion by placing a CustomizeEmotionPreviewFragment in the fragment
 * container. The launching intent's extras, such as a path under KEY_IMAGE_PATH, become the
 * fragment's arguments.
 */
package com.kwai.emotionsdk.customize;

import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kwai.emotionsdk.base.EmotionBaseActivity;
import com.kwai.robust.PatchProxy;

import emotionbase.EmotionLayouts;
import emotionbase.ViewIds;

public class CustomizeEmotionPreviewActivity extends EmotionBaseActivity {

    /**
     * Extras key for the image path passed on to the preview.
     */
    public static final String KEY_IMAGE_PATH = "key_image_path";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, CustomizeEmotionPreviewActivity.class, "1")) {
            return;
        }
        super.onCreate(savedInstanceState);

        // The window feature is requested before setContentView, which the platform requires.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(EmotionLayouts.ACTIVITY_LAYOUT);

        Fragment fragment = new CustomizeEmotionPreviewFragment();
        fragment.setArguments(getIntent().getExtras());

        getSupportFragmentManager()
                .beginTransaction()
                .replace(ViewIds.FRAGMENT_CONTAINER, fragment)
                .commit();
    }
}
