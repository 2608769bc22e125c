// Popup library's option-aware bubble builder (outside code): a bubble builder with the short member names.
package bubblebuilder;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
}
