/*
 * Clips a ConstraintLayout and its children to a rounded rectangle. An outline provider builds the
 * rectangle from the view's current width and height with a 6 dp corner radius, and clipping to
 * the outline is switched on.
 */
package com.kuaishou.biz_home.homepage.view;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kwai.robust.PatchProxy;

import display.ScreenUtils;

public class RoundedConstraintLayout extends ConstraintLayout {
    public RoundedConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundedConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Outline clipping only exists from Lollipop on; on older versions the layout stays
        // rectangular.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    if (PatchProxy.applyVoidTwoRefs(view, outline, this, getClass(), "1")) {
                        return;
                    }
                    int width = view.getWidth();
                    int height = view.getHeight();
                    // The dp value is converted to pixels on each call, so the radius follows the
                    // display density.
                    float radius = ScreenUtils.dpToPx(getContext(), 6.0F);
                    //实现圆角矩形
                    outline.setRoundRect(0, 0, width, height, radius);
                }
            });
            //根据轮廓进行裁剪
            setClipToOutline(true);
        }
    }

}
