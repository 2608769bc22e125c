package app.bubble;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.library.widget.popup.bubble.Bubble;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.velbeno.gifshow.widget.popup.KwaiBubbleOption;

/** A bubble builder for styled guide bubbles whose view the caller makes. */
public class BubbleBuilder extends Bubble.Builder {

    public BubbleBuilder(@NonNull Activity activity) {
        super(activity);
    }

    public BubbleBuilder setBubbleStyle(@Nullable KwaiBubbleOption option) {
        setBubbleOption(option);
        return this;
    }

    public BubbleBuilder setViewCreator(@NonNull PopupInterface.ViewFactory factory) {
        setOnViewStateCallback(factory);
        return this;
    }

    public BubbleBuilder setArrowVisible(boolean visible) {
        setShowArrow(visible);
        return this;
    }

    /** No dimming behind the bubble; it fades in and out. */
    public BubbleBuilder applyDefaultConfig() {
        applyDefaultStyle();
        setDefaultEnterAnimator();
        setDefaultExitAnimator();
        return this;
    }
}
