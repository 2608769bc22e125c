/*
 * Holds one axis label together with the x and y position where it sits. The visible flag starts
 * true and has no setter, so it only changes through its public field.
 */
package app.chart;

/**
 * 表示坐标轴上的单个值点，包含标签和坐标信息。
 */
public class AxisValue {
    public boolean visible = true;
    public String label;
    public float pointX;
    public float pointY;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public float getPointX() {
        return pointX;
    }

    public void setPointX(float pointX) {
        this.pointX = pointX;
    }

    public float getPointY() {
        return pointY;
    }

    public void setPointY(float pointY) {
        this.pointY = pointY;
    }

    @Override
    public String toString() {
        // Builds a debug string from the label and both coordinates; visible is left out.
        return "AxisValue{" +
                "label='" + label + '\'' +
                ", pointX=" + pointX +
                ", pointY=" + pointY +
                '}';
    }

    public AxisValue(String label) {
        this.label = label;
    }

    /**
     * Leaves label null and both coordinates at 0 until they are set.
     */
    public AxisValue() {
    }

    public boolean getVisible() {
        return visible;
    }
}
