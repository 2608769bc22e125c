/*
 * Shows a popup beside an anchor view or at a fixed point in the window. The Builder collects the
 * settings and create() makes the Bubble, adding a default ViewInflater when none was given.
 * PopupController.show() then builds the frame and calls onShow, which fills in text and click
 * listener, may move the frame into attachParent, and posts place() so that it runs once the view
 * has a size. place() takes the target point from locationOf (or the set location), offsets it by
 * the view's size and bubbleMargin on the chosen side, and turns it into margins inside the frame.
 * A timed dismiss runs on a main-looper handler and is removed in onDismiss; b_2 offers the same
 * builder under short names.
 */
package com.kwai.library.widget.popup.bubble;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.library.widget.popup.common.PopupController;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.velbeno.gifshow.widget.popup.KwaiBubbleOption;

import dialog.DialogInitializer;

/**
 * A small popup pointing at an anchor view (or at a given location in the window): it shows on the
 * side the builder's position names, may go by itself after a while, and lets touches outside it
 * through when asked.
 */
public class Bubble extends PopupController {

    /**
     * Posts on the main looper, so the timed dismiss runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance is kept so that onDismiss can remove exactly the callback onShow
     * posted.
     */
    private final Runnable autoDismiss = this::dismiss;
    /**
     * Taken when the object is constructed, that is at create(), not when the bubble first shows.
     */
    private final long createdAt = System.currentTimeMillis();

    public Bubble(@NonNull Builder builder) {
        super(builder);
    }

    @NonNull
    public Builder getBuilder() {
        return (Builder) builder;
    }

    /** The bubble's view, once shown. */
    @Nullable
    public View B() {
        return getPopupView();
    }

    /** Whether the bubble shows. */
    public boolean J() {
        return isShowing();
    }

    public long createdAt() {
        return createdAt;
    }

    /** Set once the bubble has shown; a bubble that has never shown still waits its turn. */
    private boolean shown;

    /** Whether the bubble still waits to show. */
    public boolean isPending() {
        // True only before the first show: shown is never reset, so a bubble that showed and was
        // dismissed does not count as pending again.
        return !shown && !isShowing();
    }

    /** A showing bubble holds back the other bubbles of a queue. */
    public boolean isBlocking() {
        return isShowing();
    }

    /** Whether the builder asked this bubble to go ahead of every other queued bubble. */
    public boolean isHighPriority() {
        return builder.topPriority;
    }

    /** The bubble's kind (its popup type); bubbles of one kind count as the same bubble. */
    public String tag() {
        return builder.type;
    }

    @Override
    protected void onShow(@Nullable Bundle savedInstanceState) {
        // Set before the null check on rootView, so a bubble counts as shown even when it has no
        // view.
        shown = true;
        Builder b = getBuilder();
        View view = rootView;
        if (view == null) {
            return;
        }
        if (b.text != null) {
            // Text is set only when the whole popup view is a TextView, as the default inflater
            // makes; a factory view that merely contains a TextView keeps its own text.
            TextView textView = view instanceof TextView ? (TextView) view : null;
            if (textView != null) {
                textView.setText(b.text);
            }
        }
        if (b.onViewClickListener != null) {
            view.setOnClickListener(b.onViewClickListener);
        }
        // Moves the frame from where PopupController.show put it (activity content or decor view)
        // into attachParent at full size; this is skipped when it already sits there.
        if (container != null && b.attachParent != null && container.getParent() != b.attachParent) {
            if (container.getParent() instanceof ViewGroup) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            b.attachParent.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Drops the frame's listener that cancelled the popup on a touch outside its view.
        if (container != null && b.passThroughOutsideTouch) {
            container.setClickable(false);
            container.setOnClickListener(null);
        }
        // Runs before place(), which is only posted below, so the callback sees the view at its
        // gravity position, not yet next to the anchor.
        if (b.viewStateCallback != null) {
            b.viewStateCallback.apply(this);
        }
        // Posted rather than called, so it runs after layout; called directly on first show,
        // getWidth and getHeight would still be 0 and the bubble would sit off centre.
        view.post(this::place);
        // A timed dismiss needs both setAutoDismiss(true) and a positive duration; this builder's
        // autoDismiss field hides the PopupController.Builder field of the same name and starts
        // false.
        if (b.autoDismiss && b.showDuration > 0) {
            handler.postDelayed(autoDismiss, b.showDuration);
        }
    }

    @Override
    protected void onDismiss(@Nullable Bundle savedInstanceState) {
        // Removes a timer still waiting, so a bubble dismissed early gets no second dismiss call
        // later.
        handler.removeCallbacks(autoDismiss);
    }

    /** Moves the view next to its anchor (or location) on the builder's side. */
    private void place() {
        View view = rootView;
        // Margins only place a child of a FrameLayout, which PopupController.show gives the view;
        // otherwise the view stays where gravity put it.
        if (view == null || !(view.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        Builder b = getBuilder();
        int[] target;
        if (b.anchorView != null) {
            // An anchor wins over setLocation when both are set; with neither, the view stays at
            // the builder's gravity, top start.
            target = Builder.locationOf(b.anchorView, b.position);
        } else if (b.hasLocation) {
            target = new int[]{b.locationX, b.locationY};
        } else {
            return;
        }
        int[] origin = new int[2];
        if (container != null) {
            // The frame's own window position turns window coordinates into frame-relative
            // margins; without a container the origin stays (0, 0).
            container.getLocationInWindow(origin);
        }
        int width = view.getWidth();
        int height = view.getHeight();
        int gap = b.bubbleMargin;
        int x;
        int y;
        // Example for BOTTOM: target (140, 240), view 120 by 30, gap 8 gives x = 140 - 60 = 80 and
        // y = 248; with the frame at window origin (0, 50), the margins are left 80 and top 198.
        switch (b.position) {
            case TOP:
                x = target[0] - width / 2;
                y = target[1] - height - gap;
                break;
            case LEFT:
                x = target[0] - width - gap;
                y = target[1] - height / 2;
                break;
            case RIGHT:
                x = target[0] + gap;
                y = target[1] - height / 2;
                break;
            case BOTTOM:
            default:
                x = target[0] - width / 2;
                y = target[1] + gap;
                break;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.START;
        // Clamped at 0 so a bubble near the top or left edge is not placed before the frame's
        // start; right and bottom are not clamped.
        params.leftMargin = Math.max(0, x - origin[0] + b.xOffset);
        params.topMargin = Math.max(0, y - origin[1] + b.yOffset);
        view.setLayoutParams(params);
    }

    /** Settings of a bubble, with the names callers use. */
    public static class Builder extends PopupController.Builder {
        @NonNull
        public BubbleInterface.Position position = BubbleInterface.Position.BOTTOM;
        @Nullable
        public CharSequence text;
        /**
         * Milliseconds; zero or less posts no timer.
         */
        public long showDuration;
        public boolean autoDismiss;
        public int xOffset;
        public int yOffset;
        public int arrowOffset;
        public int arrowMargin;
        public int bubbleMargin;
        public boolean showArrow = true;
        public boolean passThroughOutsideTouch;
        /**
         * Needed because (0, 0) is itself a valid location, so the coordinates alone cannot say
         * whether one was set.
         */
        public boolean hasLocation;
        public int locationX;
        public int locationY;
        @Nullable
        public View.OnClickListener onViewClickListener;
        @Nullable
        public PopupInterface.ViewFactory viewFactory;
        /** Runs on the shown bubble once its view is in place. */
        @Nullable
        public DialogInitializer<Bubble> viewStateCallback;
        @Nullable
        public KwaiBubbleOption option;
        @Nullable
        public Bubble popup;
        /** The view group the bubble is put into instead of the activity's content. */
        @Nullable
        public ViewGroup attachParent;

        public Builder(@NonNull Activity activity) {
            super(activity);
            // Every bubble shares this type unless setPopupType changes it, so the same-type queue
            // of PopupController and tag() treat all bubbles as one kind.
            type = "popup_type_bubble";
            // Top and start gravity make the view start at the frame's corner, the point from
            // which the margins set by place() are measured.
            gravity = Gravity.TOP | Gravity.START;
        }

        public Builder setPosition(@NonNull BubbleInterface.Position position) {
            this.position = position;
            return this;
        }

        public Builder setBubbleText(@Nullable CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setText(@Nullable CharSequence text) {
            return setBubbleText(text);
        }

        @Override
        public Builder setCancelable(boolean cancelable) {
            super.setCancelable(cancelable);
            return this;
        }

        @Override
        public Builder setCanceledOnTouchOutside(boolean canceled) {
            super.setCanceledOnTouchOutside(canceled);
            return this;
        }

        @Override
        public Builder setVisibilityListener(@Nullable PopupInterface.OnVisibilityListener listener) {
            super.setVisibilityListener(listener);
            return this;
        }

        public Builder setOnVisibilityListener(@Nullable PopupInterface.OnVisibilityListener listener) {
            return setVisibilityListener(listener);
        }

        @Override
        public Builder setViewInflater(@NonNull PopupInterface.e_2 viewInflater) {
            super.setViewInflater(viewInflater);
            return this;
        }

        public Builder setPopupType(@NonNull String type) {
            this.type = type;
            return this;
        }

        public Builder setShowDuration(long durationMs) {
            this.showDuration = durationMs;
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setAnchorView(@Nullable View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder setLocation(int x, int y) {
            this.hasLocation = true;
            this.locationX = x;
            this.locationY = y;
            return this;
        }

        public Builder setXOffset(int xOffset) {
            this.xOffset = xOffset;
            return this;
        }

        public Builder setYOffset(int yOffset) {
            this.yOffset = yOffset;
            return this;
        }

        public Builder setArrowOffset(int arrowOffset) {
            this.arrowOffset = arrowOffset;
            return this;
        }

        public Builder setArrowMargin(int arrowMargin) {
            this.arrowMargin = arrowMargin;
            return this;
        }

        public Builder setBubbleMargin(int bubbleMargin) {
            this.bubbleMargin = bubbleMargin;
            return this;
        }

        public Builder setShowArrow(boolean showArrow) {
            this.showArrow = showArrow;
            return this;
        }

        public Builder setPassThroughOutsideTouch(boolean passThrough) {
            this.passThroughOutsideTouch = passThrough;
            return this;
        }

        public Builder setOnViewClickListener(@Nullable View.OnClickListener listener) {
            this.onViewClickListener = listener;
            return this;
        }

        public Builder setBubbleOption(@Nullable KwaiBubbleOption option) {
            this.option = option;
            return this;
        }

        /** The bubble's view is made by the factory instead of being the default text bubble. */
        public Builder setOnViewStateCallback(@NonNull PopupInterface.ViewFactory factory) {
            this.viewFactory = factory;
            return this;
        }

        /** The callback sets up the bubble's view each time the bubble shows. */
        public Builder setOnViewStateCallback(@NonNull DialogInitializer<Bubble> callback) {
            this.viewStateCallback = callback;
            return this;
        }

        /** No dimming behind a bubble; touches outside it may cancel it. */
        public Builder applyDefaultStyle() {
            // Clears only backgroundDrawable; a drawable set through the background field still
            // wins in PopupController.show.
            this.backgroundDrawable = null;
            return this;
        }

        public Builder setDefaultEnterAnimator() {
            // Starts from fully transparent and fades to opaque over 200 ms, handing the listener
            // to the view's animator.
            this.enterAnimation = (view, listener) -> {
                view.setAlpha(0f);
                view.animate().alpha(1f).setDuration(200).setListener(listener).start();
            };
            return this;
        }

        public Builder setDefaultExitAnimator() {
            this.exitAnimation = (view, listener) ->
                    view.animate().alpha(0f).setDuration(200).setListener(listener).start();
            return this;
        }

        /** The bubble made by the last create, if any. */
        @Nullable
        public Bubble getPopup() {
            return popup;
        }

        @Override
        public Bubble create() {
            // A given inflater is kept, so setViewInflater bypasses both viewFactory and the
            // default text label.
            if (viewInflater == null) {
                viewInflater = new ViewInflater(this);
            }
            // Each call makes a new Bubble and replaces popup; an earlier bubble is not touched.
            popup = new Bubble(this);
            return popup;
        }

        public Bubble build() {
            return create();
        }

        /** Creates the bubble and shows it. */
        public Bubble show() {
            Bubble bubble = create();
            bubble.show();
            return bubble;
        }

        /** The point of the anchor's side the bubble points at, in window coordinates. */
        @NonNull
        public static int[] locationOf(@NonNull View anchor, @NonNull BubbleInterface.Position position) {
            // Window coordinates of the side's midpoint: an anchor at (100, 200) sized 80 by 40
            // gives (140, 200) for TOP, (180, 220) for RIGHT and (140, 240) for BOTTOM.
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            int x = location[0];
            int y = location[1];
            switch (position) {
                case TOP:
                    return new int[]{x + anchor.getWidth() / 2, y};
                case LEFT:
                    return new int[]{x, y + anchor.getHeight() / 2};
                case RIGHT:
                    return new int[]{x + anchor.getWidth(), y + anchor.getHeight() / 2};
                case BOTTOM:
                default:
                    return new int[]{x + anchor.getWidth() / 2, y + anchor.getHeight()};
            }
        }

        @Override
        public String toString() {
            return "Bubble{type=" + type + ", position=" + position + ", text=" + text + "}";
        }
    }

    /** Makes the bubble's view: by the builder's factory, else a rounded dark text label. */
    static class ViewInflater extends PopupInterface.e_2 {
        private final Builder builder;

        ViewInflater(Builder builder) {
            this.builder = builder;
        }

        @NonNull
        @Override
        public View b(@NonNull PopupController popup, @NonNull LayoutInflater inflater, @NonNull ViewGroup container,
                @Nullable Bundle savedInstanceState) {
            if (builder.viewFactory != null) {
                View view = builder.viewFactory.createView(popup, inflater, container, savedInstanceState);
                // A factory that inflated into the container returns the container itself.
                if (view == container && container.getChildCount() > 0) {
                    // Takes the last child, the one just inflated, and detaches it, because
                    // PopupController.show adds the returned view to the frame itself and a view
                    // can have only one parent.
                    View child = container.getChildAt(container.getChildCount() - 1);
                    container.removeView(child);
                    return child;
                }
                return view;
            }
            TextView textView = new TextView(inflater.getContext());
            // Sizes are in dp scaled to pixels: at density 2.0 the padding is 24 by 16 px and the
            // corner radius 16 px.
            float density = inflater.getContext().getResources().getDisplayMetrics().density;
            int padH = (int) (12 * density);
            int padV = (int) (8 * density);
            textView.setPadding(padH, padV, padH, padV);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            GradientDrawable background = new GradientDrawable();
            // ARGB colour: black with alpha 0xE6, mostly opaque.
            background.setColor(0xE6000000);
            background.setCornerRadius(8 * density);
            textView.setBackground(background);
            textView.setText(builder.text);
            return textView;
        }
    }

    /** The builder with the short member names some callers use. */
    public static class b_2 extends Builder {

        public b_2(@NonNull Activity activity) {
            super(activity);
        }

        /** The point of the anchor's side the bubble points at, in window coordinates. */
        @NonNull
        public static int[] Q(@NonNull View anchor, @NonNull BubbleInterface.Position position) {
            return locationOf(anchor, position);
        }

        public b_2 b0(@NonNull BubbleInterface.Position position) {
            setPosition(position);
            return this;
        }

        public b_2 c0(@Nullable CharSequence text) {
            setBubbleText(text);
            return this;
        }

        public b_2 v(boolean cancelable) {
            setCancelable(cancelable);
            return this;
        }

        public b_2 w(boolean canceledOnTouchOutside) {
            setCanceledOnTouchOutside(canceledOnTouchOutside);
            return this;
        }

        public b_2 L(long durationMs) {
            setShowDuration(durationMs);
            return this;
        }

        public b_2 I(boolean autoDismiss) {
            setAutoDismiss(autoDismiss);
            return this;
        }

        public b_2 V(int arrowOffset) {
            setArrowOffset(arrowOffset);
            return this;
        }

        public b_2 V(float arrowOffset) {
            // The cast truncates toward zero, so 12.7f becomes 12.
            setArrowOffset((int) arrowOffset);
            return this;
        }

        public b_2 D(@Nullable View.OnClickListener listener) {
            setOnViewClickListener(listener);
            return this;
        }

        /** Lets touches outside the bubble reach the views behind it. */
        public b_2 W(boolean passThrough) {
            setPassThroughOutsideTouch(passThrough);
            return this;
        }

        /** Whether the bubble fades in. */
        public b_2 t(boolean animated) {
            // False clears only the fade-in; an exit animation set earlier stays.
            if (animated) {
                setDefaultEnterAnimator();
            } else {
                enterAnimation = null;
            }
            return this;
        }

        /** The default bubble style. */
        public b_2 p() {
            applyDefaultStyle();
            return this;
        }

        public b_2 F(@Nullable PopupInterface.OnVisibilityListener listener) {
            setVisibilityListener(listener);
            return this;
        }

        public b_2 T(int x, int y) {
            setLocation(x, y);
            return this;
        }

        public b_2 T(float x, float y) {
            setLocation((int) x, (int) y);
            return this;
        }

        /** The gap between the bubble and the point it shows at. */
        public b_2 Y(int margin) {
            setBubbleMargin(margin);
            return this;
        }

        public b_2 E(@NonNull PopupInterface.ViewFactory factory) {
            setOnViewStateCallback(factory);
            return this;
        }

        /** The bubble of the last create (made now if there is none). */
        @NonNull
        public Bubble R() {
            // Creates at most once here and never shows the bubble; a later create() replaces what
            // this returns.
            return popup != null ? popup : create();
        }

        /** Creates the bubble and shows it. */
        @NonNull
        public Bubble l() {
            // show() calls create() again, so a bubble obtained earlier from R() is not the one
            // that shows.
            return show();
        }
    }
}
