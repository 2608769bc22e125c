// Stand-in for the collage editor's segment node: one piece of a collage draft (its kind, source and placement).
package collage;

public class Node2 {
    public String type;
    public String source;
    public float x;
    public float y;
    public float width;
    public float height;
    public long durationMs;
}
