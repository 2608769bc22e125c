// Stands in for the in-app notice SDK's image view: the notice's picture, loaded from its URL by
// the app's bindable image view.
package com.kwai.inapplib.core.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbeno.gifshow.image.KwaiBindableImageView;

public class InAppImageView extends KwaiBindableImageView {

    public InAppImageView(@NonNull Context context) {
        super(context);
    }

    public InAppImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InAppImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
