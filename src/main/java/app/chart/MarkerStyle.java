/*
 * Describes how a data-point marker looks: its stroke and fill colors, both yellow by default,
 * plus stroke width, radius and two flags, visible and enabled. Only enabled, strokeWidth and
 * radius have chaining setters; the other values change through their public fields.
 */
package app.chart;

import android.graphics.Color;

public class MarkerStyle {
    public boolean visible = true;
    public boolean enabled = true;
    public int color = Color.YELLOW;
    public float strokeWidth = 1f;
    public float radius = 3f;
    public int fillColor = Color.YELLOW;

    public int getColor() {
        return color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getRadius() {
        return radius;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public MarkerStyle setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
    public MarkerStyle setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    /**
     * Stores the radius without checking it; the default is 3f.
     */
    public MarkerStyle setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public boolean getVisible() {
        return visible;
    }
}
