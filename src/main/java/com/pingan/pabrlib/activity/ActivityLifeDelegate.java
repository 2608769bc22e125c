package com.pingan.pabrlib.activity;

import android.content.Intent;
import android.os.Bundle;

/** The work of the detection activity, which forwards each lifecycle step to it. */
public interface ActivityLifeDelegate {
    void onPreSetContentView();

    int getContentLayout();

    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onStop();

    void onRestart();

    void onDestroy();

    void onBackPressed();

    void onNewIntent(Intent intent);

    void finish(Throwable throwable);
}
