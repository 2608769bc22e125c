// Stand-in for the widget library's page loading view: the library's spinner view, placed on a page while it loads.
package com.kwai.library.widget.specific.misc;

import android.content.Context;

import androidx.annotation.NonNull;

import com.kwai.library.widget.refresh.KwaiLoadingView;

/** The loading spinner a page shows over its content while it loads. */
public class LoadingView extends KwaiLoadingView {

    public LoadingView(@NonNull Context context) {
        super(context);
    }
}
