// Stand-in for the GL watermark remover engine (native): there is no GL here, so it keeps the areas
// of each frame and records which texture was to be drawn into which framebuffer, drawing nothing.
package l91;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private final List<float[]> areas = new ArrayList<>();
    private boolean released;
    private int lastInputTexture = -1;
    private int lastOutputFbo = -1;

    /** Creates a remover. */
    public static a_2 c() {
        return new a_2();
    }

    /** Begins a frame: forgets the areas of the previous one. */
    public void b() {
        areas.clear();
    }

    /** Adds an area (left, top, right, bottom) to blur in this frame. */
    public void a(float left, float top, float right, float bottom) {
        areas.add(new float[] {left, top, right, bottom});
    }

    /** Draws the input texture with this frame's areas into the output framebuffer. */
    public void f(int inputTexture, int outputFbo) {
        if (released) {
            return;
        }
        lastInputTexture = inputTexture;
        lastOutputFbo = outputFbo;
    }

    /** Releases the remover; it draws nothing after this. */
    public void e() {
        released = true;
        areas.clear();
    }

}
