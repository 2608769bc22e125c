package app.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.library.widget.popup.bubble.Bubble;
import com.kwai.library.widget.popup.bubble.BubbleInterface;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.velbeno.gifshow.widget.popup.KwaiBubbleOption;

/**
 * A bubble builder for notice bubbles: the caller's view factory makes the view, the bubble may be
 * put into a given view group, and the screen behind may be masked.
 */
public class BubbleBuilder extends Bubble.Builder {

    /** Corner radius of the arrow, in pixels. */
    public int radius;
    /** Length of the arrow, in pixels. */
    public int length;
    /** Distance kept from the window's top edge, in pixels. */
    public int margin;
    public boolean alwaysTriggerOnPopupChange;
    public boolean fromUserToActivityStack;

    public BubbleBuilder(@NonNull Activity activity) {
        super(activity);
    }

    public BubbleBuilder setOption(@Nullable KwaiBubbleOption option) {
        setBubbleOption(option);
        return this;
    }

    public BubbleBuilder setCustomerViewFactory(@NonNull PopupInterface.ViewFactory factory) {
        setOnViewStateCallback(factory);
        return this;
    }

    /** The listener hears the bubble's show and dismiss; the bubble fades in and out. */
    public BubbleBuilder setUseDefaultPopupChangeAnimator(@Nullable PopupInterface.OnVisibilityListener listener) {
        setVisibilityListener(listener);
        setDefaultEnterAnimator();
        setDefaultExitAnimator();
        return this;
    }

    public BubbleBuilder setBubbleInterface(@NonNull BubbleInterface.Position position) {
        setPosition(position);
        return this;
    }

    public BubbleBuilder setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    /** The arrow's length is the gap between the bubble and its anchor. */
    public BubbleBuilder setLength(int length) {
        this.length = length;
        setBubbleMargin(Math.max(0, length));
        return this;
    }

    public BubbleBuilder setOffsetX(int offsetX) {
        setXOffset(offsetX);
        return this;
    }

    public BubbleBuilder attachTo(@NonNull ViewGroup parent) {
        this.attachParent = parent;
        return this;
    }

    /** A translucent mask covers the screen behind the bubble. */
    public BubbleBuilder setMaskEnabled(boolean enabled) {
        this.backgroundDrawable = enabled ? new ColorDrawable(0x4D000000) : null;
        return this;
    }

    public BubbleBuilder setShowAnimEnabled(boolean enabled) {
        if (enabled) {
            setDefaultEnterAnimator();
        } else {
            this.enterAnimation = null;
        }
        return this;
    }

    public BubbleBuilder setDismissAnimEnabled(boolean enabled) {
        if (enabled) {
            setDefaultExitAnimator();
        } else {
            this.exitAnimation = null;
        }
        return this;
    }

    public BubbleBuilder setAlwaysTriggerOnPopupChange(boolean always) {
        this.alwaysTriggerOnPopupChange = always;
        return this;
    }

    public BubbleBuilder setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    /** The bubble belongs to the activity the user is in, not to one opened later. */
    public BubbleBuilder enterFromUserToActivityStack() {
        this.fromUserToActivityStack = true;
        return this;
    }

    @Nullable
    public Bubble buildInstance() {
        return create();
    }
}
