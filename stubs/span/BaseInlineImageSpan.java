// React-Native text's inline-image span base (outside code): an image drawn inside a line of text, told when its text view attaches and detaches.
package span;

import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;

/** An image inside text: it reserves getWidth() by getHeight() px and follows its text view's attach state. */
public abstract class BaseInlineImageSpan extends ReplacementSpan {

    @Nullable
    public abstract Drawable getDrawable();

    public abstract void onAttachedToWindow();

    public abstract void onDetachedFromWindow();

    public abstract void onStartTemporaryDetach();

    public abstract void onFinishTemporaryDetach();

    /** The text view the span is drawn in; its drawable calls back into it. */
    public abstract void setTextView(TextView textView);

    public abstract int getWidth();

    public abstract int getHeight();
}
