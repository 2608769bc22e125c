// Popup library's option-aware bubble builder (outside code): a bubble builder with the short member names.
package bubblebuilder;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.popup3.ObservableSwitch;

import com.kwai.library.widget.popup.bubble.Bubble;
import com.velbeno.gifshow.widget.popup.KwaiBubbleOption;

public class KwaiBubbleBuilder extends Bubble.b_2 {

    public KwaiBubbleBuilder(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public KwaiBubbleBuilder setBubbleOption(@Nullable KwaiBubbleOption option) {
        super.setBubbleOption(option);
        return this;
    }

    /** Switch that lets the bubble show; bubbles sharing a switch count as the same bubble. */
    @Nullable
    private ObservableSwitch bubbleSwitch;

    /** Index of the option cached for this builder's key; -1 for none. */
    private int optionIndex = -1;

    @Nullable
    public ObservableSwitch getSwitch() {
        return bubbleSwitch;
    }

    public int getOptionIndex() {
        return optionIndex;
    }

    /** Key of the cached options: the popup type. */
    @NonNull
    public String getKey() {
        return type;
    }

    /** The option set on this builder, used when no cached one applies. */
    @Nullable
    public KwaiBubbleOption getFallbackOption() {
        return option;
    }

    /** The option a bubble's own builder set, else the default one. */
    @NonNull
    public static KwaiBubbleOption getDefaultOption(@NonNull Bubble bubble) {
        KwaiBubbleOption option = bubble.getBuilder().option;
        return option != null ? option : KwaiBubbleOption.DEFAULT;
    }
}
