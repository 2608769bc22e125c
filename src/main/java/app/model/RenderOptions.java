/*
 * Render settings with a mode fixed at construction and the rest mutable; bias is annotated to the
 * range [-1, 1] and starts at -1.
 */
package app.model;

import androidx.annotation.FloatRange;

import java.util.ArrayList;

public class RenderOptions {
    public final int mode;
    public boolean visible;
    public ArrayList<String> tags;
    public int maxItems;
    public boolean enabled;

    @FloatRange(from = -1, to = 1)
    public float bias = -1.f;

    public RenderOptions(int mode) {
        this.mode = mode;
    }
}
