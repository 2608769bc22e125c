package bubble;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.kwai.library.widget.popup.bubble.Bubble;
import com.kwai.library.widget.popup.common.PopupInterface;

/** Shows prepared bubble builders with the bubble layout the caller names. */
public final class BubbleUtils {
    private BubbleUtils() {}

    /** Inflates {@code layoutRes} as the bubble's view and shows the bubble. */
    public static void showBubble(@NonNull Bubble.Builder builder, @LayoutRes int layoutRes) {
        builder.setViewInflater(new PopupInterface.e_2(layoutRes))
                .show(PopupInterface.DEFAULT_LISTENER);
    }
}
