/*
 * Narrows the return type of setBubbleOption so that a chain of builder calls keeps the
 * BubbleBuilder type.
 */
package popup;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.library.widget.popup.bubble.Bubble;
import com.velbeno.gifshow.widget.popup.KwaiBubbleOption;

/** A bubble builder that carries the bubble's queue option. */
public class BubbleBuilder extends Bubble.Builder {

    public BubbleBuilder(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public BubbleBuilder setBubbleOption(@Nullable KwaiBubbleOption option) {
        // The parent builder stores the option; this override changes only what is returned.
        super.setBubbleOption(option);
        return this;
    }
}
