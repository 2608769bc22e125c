/*
 * LinearLayout that inflates float_bubble_view and keeps its Lottie animation and status TextView.
 * setData shows and plays the looping animation only when liveStatus equals 3, hides it for any
 * other value, and always copies liveStatusText into the text view. The fields are assigned in
 * initView, which every constructor calls, so they are in place before setData runs unless a patch
 * skips initView.
 */
package com.kuaishou.merchant.core.liveplan;

import app.resources.LayoutRes2;
import app.resources.ResourceIds;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.kuaishou.merchant.core.model.ZenraVikBean;
import com.kwai.robust.PatchProxy;

public class VelvaLiaView extends LinearLayout {
    public LottieAnimationView animationView;
    public TextView statusText;

    public VelvaLiaView(Context context) {
        super(context);
        initView();
    }

    public VelvaLiaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VelvaLiaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        if (PatchProxy.applyVoid(null, this, VelvaLiaView.class, "1")) {
            return;
        }
        VelvaLiaView.inflate(getContext(), LayoutRes2.float_bubble_view, this);
        animationView = findViewById(ResourceIds.live_animation);
        statusText = findViewById(ResourceIds.live_status_text);
        // Setting the repeat count here makes each later playAnimation loop until it is stopped.
        animationView.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * zenraVikBean must not be null.
     */
    public void setData(ZenraVikBean zenraVikBean) {
        if (PatchProxy.applyVoidOneRefs(zenraVikBean, this, VelvaLiaView.class, "2")) {
            return;
        }
        // For example, liveStatus 2 hides the animation, while 3 shows it and starts playback.
        // GONE also removes the view's layout space.
        if(zenraVikBean.liveStatus != 3) {
            animationView.setVisibility(GONE);
        } else {
            animationView.setVisibility(VISIBLE);
            animationView.playAnimation();
        }

        // The text is updated for every status, including the ones that hide the animation.
        statusText.setText(zenraVikBean.liveStatusText);
    }
}
