/*
 * Builds a fixed placeholder layout for the home page in code, stacking four children on a light
 * background. From top to bottom they are a banner image whose height scales with screen width, an
 * app module holding an inflated skeleton layout, and two plain blocks. Each constructor calls
 * initSkeleton once, so every instance holds these four children.
 */
package com.kuaishou.biz_home.homepage.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;

import common.ScreenUtils;

import res.DrawableIds;
import res.LayoutIds;

public class HomeSkeletonView extends LinearLayout {
    public HomeSkeletonView(Context context) {
        super(context);
        initSkeleton();
    }

    /**
     * Sets the container's orientation and inflates the skeleton layout into it as children.
     */
    public final void inflateSkeletonContent(LinearLayout container) {
        if (!PatchProxy.applyVoidOneRefs(container, this, HomeSkeletonView.class, "2")) {
            container.setOrientation(1);
            LinearLayout.inflate(getContext(), LayoutIds.home_layout_home_skeleton, container);
        }
    }

    /**
     * Adds the children in display order; calling it a second time would append a second set of
     * children.
     */
    public final void initSkeleton() {
        if (!PatchProxy.applyVoid(null, this, HomeSkeletonView.class, "1")) {
            setOrientation(1);
            setBackgroundColor(Color.parseColor("#f4f5fc"));
            ImageView bannerSkeleton = new ImageView(getContext());
            bannerSkeleton.setScaleType(ImageView.ScaleType.FIT_XY);
            // The banner height is a fixed fraction of the screen width: on a 1080 px wide screen
            // it is (int)(1080 × 0.44174758) = 477 px.
            LinearLayout.LayoutParams bannerParam = new LinearLayout.LayoutParams(-1, (int) (ScreenUtils.getScreenWidth(getContext()) * 0.44174758f));
            bannerSkeleton.setImageResource(DrawableIds.ic_skeleton_banner);
            addView(bannerSkeleton, bannerParam);
            LinearLayout appSkeleton = new LinearLayout(getContext());
            // The app module is 235 dp tall with 15 dp side margins, converted to pixels for the
            // current display.
            LinearLayout.LayoutParams appSkeletonParam = new LinearLayout.LayoutParams(-1, ScreenUtils.dip2px(getContext(), 235.0f));
            int appHorizontalMargin = ScreenUtils.dip2px(getContext(), 15.0f);
            appSkeletonParam.rightMargin = appHorizontalMargin;
            appSkeletonParam.leftMargin = appHorizontalMargin;
            appSkeleton.setBackgroundResource(DrawableIds.ic_skeleton_module_bg);
            inflateSkeletonContent(appSkeleton);
            addView(appSkeleton, appSkeletonParam);
            View publicBusiness = new View(getContext());
            LinearLayout.LayoutParams publicBusinessParam = new LinearLayout.LayoutParams(-1, ScreenUtils.dip2px(getContext(), 66.0f));
            int publicBusinessHorizontalMargin = ScreenUtils.dip2px(getContext(), 15.0f);
            publicBusinessParam.rightMargin = publicBusinessHorizontalMargin;
            publicBusinessParam.leftMargin = publicBusinessHorizontalMargin;
            // Leaves a 13 dp gap below the app module; the block after it uses 14 dp instead.
            publicBusinessParam.topMargin = ScreenUtils.dip2px(getContext(), 13.0f);
            publicBusiness.setBackgroundResource(DrawableIds.ic_skeleton_module_bg);
            addView(publicBusiness, publicBusinessParam);
            View investmentCenter = new View(getContext());
            // The last block gets a 14 dp top gap and the same 15 dp side margins as the blocks
            // above it.
            LinearLayout.LayoutParams investmentCenterParam = new LinearLayout.LayoutParams(-1, -1);
            investmentCenterParam.topMargin = ScreenUtils.dip2px(getContext(), 14.0f);
            int investmentCenterHorizontalMargin = ScreenUtils.dip2px(getContext(), 15.0f);
            investmentCenterParam.rightMargin = investmentCenterHorizontalMargin;
            investmentCenterParam.leftMargin = investmentCenterHorizontalMargin;
            investmentCenter.setBackgroundResource(DrawableIds.ic_skeleton_module_bg);
            addView(investmentCenter, investmentCenterParam);
        }
    }

    public HomeSkeletonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initSkeleton();
    }

    public HomeSkeletonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSkeleton();
    }
}
