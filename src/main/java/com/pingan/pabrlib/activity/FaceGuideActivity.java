/*
 * Guide screen that hosts a FaceGuideFragment built from the launching intent and hands back
 * presses to it.
 */
package com.pingan.pabrlib.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pingan.pabrlib.R;
import com.pingan.pabrlib.base.BaseFragmentActivity;
import com.pingan.pabrlib.fragment.FaceGuideFragment;

public class FaceGuideActivity extends BaseFragmentActivity {

    public FaceGuideFragment faceGuideFragment;

    @Override
    public int getLayoutId() {
        return R.layout.pabr_ac_face_guide;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Fragment buildContentFragment() {
        // If the fragment's class cannot be loaded, the activity finishes and null is returned.
        try {
            faceGuideFragment = new FaceGuideFragment(getIntent());
        } catch (NoClassDefFoundError e) {
            finish();
        }
        return faceGuideFragment;
    }

    @Override
    public void onBackPressed() {
        // The field is set only when buildContentFragment ran, which the base class calls only
        // when the content container is empty; otherwise back falls to default handling.
        if (faceGuideFragment != null) {
            faceGuideFragment.onBackPress();
        } else {
            super.onBackPressed();
        }
    }
}
