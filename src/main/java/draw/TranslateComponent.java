/*
 * Moves the canvas origin by the two floats that follow the leading type character; it does
 * nothing when there is no canvas or unless exactly two values parse.
 */
package draw;

import android.graphics.Canvas;

public class TranslateComponent extends DrawComponent {

    public static final String TRANSLATE_TYPE = "l";

    public TranslateComponent(String content, Canvas canvas) {
        super(content, canvas);
    }

    @Override
    public void draw() {
        if (canvas == null) {
            return;
        }
        String content = this.content.substring(1);
        float[] p = parseFloats(content);
        if (p != null && p.length == 2) {
            canvas.translate(p[0], p[1]);
        }
    }

    @Override
    public String getType() {
        return TRANSLATE_TYPE;
    }


}
