/*
 * Draws a star rating as a horizontal row of image views followed by an arrow icon. setScoreInfo
 * stores the score and posts refreshStars. refreshStars clears the row and rebuilds it through
 * addStar and addTrailingStar, so the children reflect the score stored last. initView, which runs
 * from every constructor, fixes the orientation and the vertical centering.
 */
package com.kuaishou.biz_profile.profile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.model.ScoreInfo;
import com.kwai.robust.PatchProxy;

import res.DrawableIds;

import dimen.DimenUtils;

public class ScoreView extends LinearLayout {

    /**
     * Read only by refreshStars, so assigning the field directly does not redraw the row.
     */
    public ScoreInfo scoreInfo;

    public ScoreView(Context context) {
        this(context, null);
    }

    public ScoreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors delegate here, so initView runs once however the view
     * is created.
     */
    public ScoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        if (PatchProxy.applyVoid(null, this, ScoreView.class, "1")) {
            return;
        }
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setScoreInfo(ScoreInfo scoreInfo) {
        if (PatchProxy.applyVoidOneRefs(scoreInfo, this, ScoreView.class, "2")) {
            return;
        }
        this.scoreInfo = scoreInfo;
        // Posting defers the rebuild to the view's message queue. Several quick calls each queue a
        // refresh, and every refresh reads the current field, so the last score wins.
        post(this::refreshStars);
    }


    public final void refreshStars() {
        if (PatchProxy.applyVoid(null, this, ScoreView.class, "4")) {
            return;
        }
        if (scoreInfo == null) {
            return;
        }
        // Without this, each refresh would append another six children to the old ones.
        removeAllViews();

        // Five stars, filled up to the score
        for (int i = 1; i <= 5; i++) {
            // Star i is filled when i is at most mStars. A score of 3 gives three filled and two
            // empty stars, 0 gives all empty stars, and any value above 5 fills all five.
            addStar(i <= scoreInfo.mStars);
        }
        // The row always ends up with six children: five stars and this arrow.
        addTrailingStar();
    }

    public final void addTrailingStar() {
        if (PatchProxy.applyVoid(null, this, ScoreView.class, "5")) {
            return;
        }

        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(DrawableIds.scoreArrow);
        // The arrow is 4 by 9 dp, narrower than the 9 dp square stars, with 3 dp of space before
        // it and 9 dp after.
        LayoutParams params = new LayoutParams(
                DimenUtils.dip2px(4f),
                DimenUtils.dip2px(9f));
        params.rightMargin = DimenUtils.dip2px(9f);
        params.leftMargin = DimenUtils.dip2px(3f);
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(imageView, params);
    }

    public final void addStar(boolean checked) {
        if (PatchProxy.isSupport(ScoreView.class) && PatchProxy.applyVoidOneRefs(checked, this, ScoreView.class, "6")) {
            return;
        }

        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(checked ? DrawableIds.starChecked : DrawableIds.starUnchecked);
        // Each star is a 9 dp square with a 2 dp gap on its right, centred vertically in the row.
        LayoutParams params = new LayoutParams(
                DimenUtils.dip2px(9f),
                DimenUtils.dip2px(9f));
        params.rightMargin = DimenUtils.dip2px(2f);
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(imageView, params);
    }
}
