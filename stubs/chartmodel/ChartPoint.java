// Stand-in for a line-chart library's data point: x and y as fractions of the axes' spans (0..1).
package chartmodel;

public class ChartPoint {
    private float x;
    private float y;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
