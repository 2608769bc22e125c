/*
 * Paints a LinearLayout's background as a colored bubble with an arrow, and provides a builder
 * that shows such a bubble inside a FrameLayout for a limited time. The layout takes its arrow
 * size, angle, arrow position, color and arrow location from XML attributes or from defaults. It
 * rebuilds a BubbleDrawable from its padded bounds whenever its size changes. BubbleBuilder
 * creates the layout, adds it at the parent's bottom, can move it to an anchor view, and posts its
 * removal after a delay, telling an optional listener about both changes.
 */
package com.kuaishou.merchant.core.bubbleview;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import app.resources.AttrIds;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.kuaishou.merchant.core.liveplan.VelvaLiaView;
import com.kwai.library.widget.popup.common.WidgetUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import util.ScreenUtils;

/**
 * Layout to wrap bubble wrapper
 */
public class BubbleLinearLayout extends LinearLayout {

    /**
     * Built by createBubbleDrawable. It is null until the first valid bounds arrive and is left
     * unchanged when later bounds are inverted.
     */
    public BubbleDrawable bubbleDrawable;

    /**
     * Shape settings read by every BubbleDrawable build. A change made through the setters shows
     * only at the next size change, because nothing else rebuilds the drawable.
     */
    public float arrowWidth;
    public float arrowHeight;
    public float angle;
    public float arrowPosition;

    public int bubbleColor;

    /**
     * Read from the ARROW_LOCATION attribute, or taken from mapIntToValue(3) when there are no
     * attributes. No setter changes it, so bubbles from BubbleBuilder keep the latter unless the
     * public field is written.
     */
    public BubbleDrawable.ArrowLocation arrowLocation;
    public boolean arrowCenter;

    /**
     * Created on the thread that constructs the view, so that thread needs a Looper. BubbleBuilder
     * posts the timed dismissal through it.
     */
    public Handler handler = new Handler();


    public BubbleLinearLayout(Context context) {
        super(context);
        initAttributes(null);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    /**
     * Runs once, from the constructors. With attributes, each value falls back to the Builder
     * default as given. Without attributes, the defaults are converted with dip2px, the arrow is
     * centered, and bubbleColor keeps its initial zero. It returns early when PatchProxy reports
     * the call as handled.
     */
    public final void initAttributes(AttributeSet attrs) {
        if (PatchProxy.applyVoidOneRefs(attrs, this, BubbleLinearLayout.class, "1")) {
            return;
        }

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AttrIds.ATTRS);
            arrowWidth = typedArray.getDimension(AttrIds.ARROW_WIDTH, BubbleDrawable.Builder.DEFAULT_ARROW_WIDTH);
            arrowHeight = typedArray.getDimension(AttrIds.ARROW_HEIGHT, BubbleDrawable.Builder.DEFAULT_ARROW_HEIGHT);
            angle = typedArray.getDimension(AttrIds.ANGLE, BubbleDrawable.Builder.DEFAULT_ANGLE);
            arrowPosition = typedArray.getDimension(AttrIds.ARROW_POSITION, BubbleDrawable.Builder.DEFAULT_ARROW_POSITION);
            bubbleColor = typedArray.getColor(AttrIds.BUBBLE_COLOR, BubbleDrawable.Builder.DEFAULT_BUBBLE_COLOR);
            arrowLocation = BubbleDrawable.ArrowLocation.mapIntToValue(typedArray.getInt(AttrIds.ARROW_LOCATION, 0));
            arrowCenter = typedArray.getBoolean(AttrIds.ARROW_CENTER, false);

            typedArray.recycle();
        } else {
            arrowWidth = ScreenUtils.dip2px(getContext(), BubbleDrawable.Builder.DEFAULT_ARROW_WIDTH);
            arrowHeight = ScreenUtils.dip2px(getContext(), BubbleDrawable.Builder.DEFAULT_ARROW_HEIGHT);
            angle = ScreenUtils.dip2px(getContext(), BubbleDrawable.Builder.DEFAULT_ANGLE);
            arrowPosition = ScreenUtils.dip2px(getContext(), BubbleDrawable.Builder.DEFAULT_ARROW_POSITION);
            arrowLocation = BubbleDrawable.ArrowLocation.mapIntToValue(3);
            arrowCenter = true;
        }
    }

    /**
     * Example: width 300, height 120 and padding 10 on each side give the rect left 10, top 10,
     * right 290, bottom 110.
     */
    public final void updateBubbleBounds(int width, int height) {
        if (PatchProxy.isSupport(BubbleLinearLayout.class)  && PatchProxy
                .applyVoidTwoRefs(width, height, this, BubbleLinearLayout.class, "4")) {
            return;
        }

        createBubbleDrawable(getPaddingLeft(),
                width - getPaddingRight(),
                getPaddingTop(),
                height - getPaddingBottom());
        // Uses whatever bubbleDrawable holds. When createBubbleDrawable skips inverted bounds, the
        // previous drawable, or null, is set again.
        setBackgroundDrawable(bubbleDrawable);
    }

  public final void createBubbleDrawable(int left,
                                      int right,
                                      int top,
                                      int bottom) {
        if (PatchProxy.isSupport(BubbleLinearLayout.class)  && PatchProxy
                .applyVoidFourRefs(left, right, top, bottom, this, BubbleLinearLayout.class, "3")) {
            return;
        }

        // Bounds are inverted when padding exceeds the size. For example, width 15 with left and
        // right padding 10 gives right 5, which is below left 10, so no drawable is built. Equal
        // edges still pass and give an empty rect.
        if (right < left || bottom < top) {
            return;
        }

        RectF bubbleRect = new RectF(left,
                top,
                right,
                bottom);
        bubbleDrawable = new BubbleDrawable.Builder()
                .rect(bubbleRect)
                .arrowLocation(arrowLocation)
                .bubbleType(BubbleDrawable.BubbleType.COLOR)
                .angle(angle)
                .arrowHeight(arrowHeight)
                .arrowWidth(arrowWidth)
                .arrowPosition(arrowPosition)
                .bubbleColor(bubbleColor)
                .arrowCenter(arrowCenter)
                .build();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.isSupport(BubbleLinearLayout.class)  && PatchProxy
                .applyVoidFourRefs(w, h, oldw, oldh, this, BubbleLinearLayout.class, "2")) {
            return;
        }

        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are skipped, so no drawable is built for an empty view.
        if (w > 0 && h > 0) {
            updateBubbleBounds(w, h);
        }
    }

    /**
     * Each of these setters only stores its value. The drawable picks it up at the next
     * onSizeChanged with a nonzero size, so the setters take visible effect only if they are
     * called before the first layout or followed by a resize.
     */
    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setArrowCenter(boolean arrowCenter) {
        this.arrowCenter = arrowCenter;
    }

    public void setArrowHeight(float arrowHeight) {
        this.arrowHeight = arrowHeight;
    }

    public void setArrowPosition(float arrowPosition) {
        this.arrowPosition = arrowPosition;
    }

    public void setArrowWidth(float arrowWidth) {
        this.arrowWidth = arrowWidth;
    }

    public void setBubbleColor(int bubbleColor) {
        this.bubbleColor = bubbleColor;
    }

    /**
     * Collects settings for a timed bubble. build uses content and parent directly, so both must
     * be set first. The anchor is optional.
     */
    public static class BubbleBuilder {

        public final Activity activity;

        public View content;

        public FrameLayout parent;

        public View anchor;

        public float arrowWidth;
        public float arrowHeight;
        public float angle;
        public float arrowPosition;

        public int bubbleColor;
        /**
         * Bottom margin in pixels inside the parent. It is kept when the bubble is moved to an
         * anchor.
         */
        public int bottomMargin;

        public boolean arrowCenter;

        /**
         * Milliseconds from build until the bubble is removed. If left at zero, the removal is
         * posted at once.
         */
        public long delay;

        /**
         * Read only when an anchor is positioned: the bubble's left edge then matches the anchor's
         * left edge instead of being centered on it.
         */
        public boolean alignLeft;

        public OnVisibleListener listener;

        public BubbleBuilder(Activity activity) {
            this.activity = activity;
        }

        public BubbleLinearLayout build() {
            Object o = PatchProxy.apply(null, this, BubbleBuilder.class, "1");
            if (o != PatchProxyResult.class) {
                return (BubbleLinearLayout) o;
            }
            // Created without attributes, so the arrow location and defaults come from
            // initAttributes(null). The builder's values then replace the shape fields before the
            // first size change builds the drawable.
            BubbleLinearLayout bubbleLayout = new BubbleLinearLayout(activity);
            bubbleLayout.setBubbleColor(bubbleColor);
            bubbleLayout.setAngle(angle);
            bubbleLayout.addView(content);
            bubbleLayout.setArrowHeight(arrowHeight);
            bubbleLayout.setArrowWidth(arrowWidth);
            bubbleLayout.setArrowCenter(arrowCenter);
            bubbleLayout.setArrowPosition(arrowPosition);

            // Starts at the bottom, centered, with 20 dp side margins. prepareView may later
            // replace the gravity and margins.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    WRAP_CONTENT,
                    WRAP_CONTENT);
            layoutParams.bottomMargin = bottomMargin;
            layoutParams.leftMargin = ScreenUtils.dip2px(activity, 20);
            layoutParams.rightMargin = ScreenUtils.dip2px(activity, 20);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // Added before prepareView so the bubble already holds these FrameLayout params when
            // the positioning code reads them back.
            parent.addView(bubbleLayout, layoutParams);
            if (listener != null) {
                listener.onVisibleChange(true);
            }

            if (anchor != null) {
                prepareView(bubbleLayout);
            }

            // Remove the bubble again once the delay has passed
            bubbleLayout.handler.postDelayed(() -> dismiss(bubbleLayout), delay);

            return bubbleLayout;
        }

        /**
         * Reads the parent field when it runs, then reports the bubble as hidden.
         */
        private void dismiss(BubbleLinearLayout bubbleLinearLayout) {
            parent.removeView(bubbleLinearLayout);
            if (listener != null) {
                listener.onVisibleChange(false);
            }
        }

        public BubbleBuilder setArrowWidth(float arrowWidth) {
            this.arrowWidth = arrowWidth;
            return this;
        }

        public BubbleBuilder setArrowHeight(float arrowHeight) {
            this.arrowHeight = arrowHeight;
            return this;
        }

        public BubbleBuilder setAngle(float angle) {
            this.angle = angle;
            return this;
        }

        public BubbleBuilder setArrowCenter(boolean arrowCenter) {
            this.arrowCenter = arrowCenter;
            return this;
        }

        public BubbleBuilder setBubbleColor(int bubbleColor) {
            this.bubbleColor = bubbleColor;
            return this;
        }

        public BubbleBuilder setArrowPosition(float arrowPosition) {
            this.arrowPosition = arrowPosition;
            return this;
        }

        public BubbleBuilder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public BubbleBuilder setParent(FrameLayout parent) {
            this.parent = parent;
            return this;
        }

        public BubbleBuilder setContent(View content) {
            this.content = content;
            return this;
        }

        public BubbleBuilder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public BubbleBuilder setBottomMargin(int bottomMargin) {
            this.bottomMargin = bottomMargin;
            return this;
        }

        public BubbleBuilder setListener(OnVisibleListener listener) {
            this.listener = listener;
            return this;
        }

        public BubbleBuilder setAlignLeft(boolean alignLeft) {
            this.alignLeft = alignLeft;
            return this;
        }

        public static void makeVisible(View view) {
            view.setVisibility(View.VISIBLE);
        }

        public final void prepareView(View bubbleLayout) {
            if (PatchProxy.applyVoidOneRefs(bubbleLayout, this, BubbleBuilder.class, "2")) {
                return;
            }

            // Positioning reads the bubble's own width, so for VelvaLiaView content it waits for
            // layout. Other content is pinned bottom-right right away and is never hidden.
            if (content instanceof VelvaLiaView) {
                // Hide until the layout is measured, then position it at the anchor
                bubbleLayout.setVisibility(View.INVISIBLE);
                WidgetUtils.runAfterLayout(bubbleLayout, () -> positionAndShow(bubbleLayout));
            } else {
                alignBottomRight(bubbleLayout);
            }
        }

        private void positionAndShow(View bubbleLayout) {
            positionBelowAnchor(bubbleLayout);
        }

        /**
         * Moves the bubble horizontally to the anchor while it stays at the parent's bottom. The
         * anchor's window x is used as a left margin in the parent. Example: an anchor at x 200
         * with width 80 has center 240, so a bubble 160 wide gets left margin 240 - 80 = 160, or
         * 200 with alignLeft.
         */
        public final void positionBelowAnchor(View bubbleLayout) {
            if (PatchProxy.applyVoidOneRefs(bubbleLayout, this, BubbleBuilder.class, "3")) {
                return;
            }

            int[] xy = new int[2];
            anchor.getLocationInWindow(xy);
            int anchorWidth = anchor.getWidth();
            int anchorCenterX = xy[0] + (anchorWidth / 2);

            ViewGroup.LayoutParams layoutParams = bubbleLayout.getLayoutParams();
            FrameLayout.LayoutParams layoutParams2 = null;
            if (layoutParams == null) {
                layoutParams2 = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            } else {
                layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
            }

            // Clears the right margin and horizontal centering set in build, so only the left
            // margin decides the position.
            layoutParams2.rightMargin = 0;
            layoutParams2.gravity = Gravity.BOTTOM;
            layoutParams2.leftMargin = anchorCenterX - (bubbleLayout.getWidth() / 2);
            if (alignLeft) {
                layoutParams2.leftMargin = xy[0];
            }
            bubbleLayout.setLayoutParams(layoutParams2);

            // Shows the bubble 100 ms after the new params are set, undoing the INVISIBLE set in
            // prepareView.
            bubbleLayout.postDelayed(() -> makeVisible(bubbleLayout), 100);
        }

        /**
         * Pins the view to its FrameLayout's bottom-right with a 15 dp right margin. Left and
         * bottom margins already set are kept.
         */
        public final void alignBottomRight(View view) {
            if (PatchProxy.applyVoidOneRefs(view, this, BubbleBuilder.class, "4")) {
                return;
            }

            FrameLayout.LayoutParams layoutParams = null;
            ViewGroup.LayoutParams layoutParams1 = view.getLayoutParams();
            if (layoutParams1 == null) {
                layoutParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            } else {
                layoutParams = (FrameLayout.LayoutParams) layoutParams1;
            }

            layoutParams.rightMargin = ScreenUtils.dip2px(view.getContext(), 15);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Called with true when build adds the bubble and with false when the timed dismissal removes
     * it.
     */
    public interface OnVisibleListener {

        void onVisibleChange(boolean visible);
    }
}
