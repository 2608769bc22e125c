package draw;

import android.graphics.Canvas;

/**
 * One drawing command of a path description: {@link #content} holds the command letter followed by
 * its comma or space separated numbers, e.g. "l10,20".
 */
public abstract class DrawComponent {
    public final String content;
    public Canvas canvas;

    public DrawComponent(String content) {
        this.content = content == null ? "" : content;
    }

    public DrawComponent(String content, Canvas canvas) {
        this(content);
        this.canvas = canvas;
    }

    /** Applies the command to {@link #canvas}. */
    public abstract void draw();

    /** The command letter this component handles. */
    public abstract String getType();

    /** The numbers of {@code text}, split at commas and spaces; null when one is not a number. */
    public static float[] parseFloats(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.trim().split("[,\\s]+");
        if (parts.length == 1 && parts[0].isEmpty()) {
            return new float[0];
        }
        float[] out = new float[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                out[i] = Float.parseFloat(parts[i]);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return out;
    }
}
