// Barcode reader's finder pattern (outside code): a corner point of a code found in the image.
package barcode.core;

import com.google.zxing.ResultPoint;

/** A point of the image where a code's finder pattern was found. */
public class FinderPattern extends ResultPoint {
    public FinderPattern(float x, float y) {
        super(x, y);
    }

    /** Same as {@link #getX()}. */
    public float x() {
        return getX();
    }

    /** Same as {@link #getY()}. */
    public float y() {
        return getY();
    }
}
