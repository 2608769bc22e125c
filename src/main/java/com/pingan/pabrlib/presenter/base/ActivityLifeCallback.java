package com.pingan.pabrlib.presenter.base;

/** Lifecycle steps of the hosting activity that a presenter follows. */
public interface ActivityLifeCallback {
    void onPause();

    void onResume();

    void onDestroy();
}
