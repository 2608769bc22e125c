/*
 * Adds no behaviour to LottieAnimationView. Its three constructors pass straight through, so it
 * works wherever the library view does, in code or in layouts.
 */
package com.velbeno.gifshow.widget.cdn;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

/** Lottie animation view of the app's layouts (animations loaded from assets or the CDN). */
public class KwaiLottieAnimationView extends LottieAnimationView {

    public KwaiLottieAnimationView(@NonNull Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor, so XML attributes reach the library view unchanged.
     */
    public KwaiLottieAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KwaiLottieAnimationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
