package com.kwai.middleware.facerecognition;

import android.content.Intent;

import androidx.annotation.Nullable;

/** Told the results of the activities that the face check page started. */
public interface IActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
