/*
 * Activity shell that hands its layout and every lifecycle callback to an ActivityLifeDelegate,
 * which is a FaceDetectImp in both places one is created. onCreate builds the delegate, asks it
 * for the content layout and then gives it the saved state. Each later callback calls super first
 * and forwards only when a delegate exists. If a class cannot be loaded during setup, the activity
 * builds the SDK singleton and lets a fresh delegate finish with the error.
 */
package com.pingan.pabrlib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pingan.pabrlib.activity.ActivityLifeDelegate;
import com.pingan.pabrlib.activity.FaceDetectImp;

public class FaceDetectActivity extends Activity {

    public static final String TAG = FaceDetectActivity.class.getCanonicalName();

    public ActivityLifeDelegate activityLifeDelegate;

    /**
     * Order matters: onPreSetContentView runs before setContentView, and the delegate's onCreate
     * runs only after the layout is in place.
     */
    public final void init(Bundle savedInstanceState) {
        activityLifeDelegate = new FaceDetectImp(this);
        activityLifeDelegate.onPreSetContentView();
        setContentView(activityLifeDelegate.getContentLayout());
        activityLifeDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // The delegate can be null if init threw before assigning it, so every forwarding method
        // checks first.
        if (activityLifeDelegate != null) {
            activityLifeDelegate.onBackPressed();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            init(savedInstanceState);
        } catch (final NoClassDefFoundError e) {
            // Builds or fetches the DetectionInitiator singleton, which loads the native libraries
            // and stores the Application, before a second delegate is created.
            DetectionInitiator.getInstance(getApplication());
            // onCreate already runs on the UI thread, so runOnUiThread runs this task at once; it
            // replaces any delegate left over from the failed init.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activityLifeDelegate = new FaceDetectImp(FaceDetectActivity.this);
                    activityLifeDelegate.finish(e);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activityLifeDelegate != null) {
            activityLifeDelegate.onDestroy();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (activityLifeDelegate != null) {
            activityLifeDelegate.onNewIntent(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (activityLifeDelegate != null) {
            activityLifeDelegate.onPause();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (activityLifeDelegate != null) {
            activityLifeDelegate.onRestart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activityLifeDelegate != null) {
            activityLifeDelegate.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (activityLifeDelegate != null) {
            activityLifeDelegate.onStop();
        }
    }
}
