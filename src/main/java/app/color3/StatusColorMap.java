/*
 * Maps status codes 1 to 7 to display colors in a static SparseIntArray that is filled once at
 * class load; any other code gets white.
 */
package app.color3;

import android.graphics.Color;
import android.util.SparseIntArray;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.STRICT)
public class StatusColorMap {
    /**
     * The capacity of 7 matches the seven appended keys, and append receives them in ascending
     * order, which SparseIntArray stores at the end without reordering.
     */
    public static final SparseIntArray colors = new SparseIntArray(7);

    static {
        colors.append(
                1,
                Color.GRAY
        );
        colors.append(
                2,
                Color.RED
        );
        colors.append(
                3,
                Color.YELLOW
        );
        colors.append(
                4,
                Color.YELLOW
        );
        colors.append(
                5,
                Color.GREEN
        );
        colors.append(
                6,
                Color.GREEN
        );
        colors.append(
                7,
                Color.GREEN
        );
    }

    /**
     * Looks up the code with white as the fallback: 4 gives yellow, and 0 or 8 gives white.
     */
    public static int getColor(int statusType) {
        return colors.get(statusType, Color.WHITE);
    }
}
