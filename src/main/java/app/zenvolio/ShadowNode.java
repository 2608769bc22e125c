package app.zenvolio;

/**
 * One node of the layout tree that the native side lays out for a React view: its tag, the view
 * class it stands for, where it sits on the screen, and how often it was laid out since its layout
 * window started.
 */
public class ShadowNode {
    private final int reactTag;
    private final String viewClass;
    private int screenX;
    private int screenY;
    private int screenWidth;
    private int screenHeight;
    private int layoutCount;
    private long layoutTime;

    public ShadowNode(int reactTag, String viewClass) {
        this.reactTag = reactTag;
        this.viewClass = viewClass != null ? viewClass : "";
    }

    public int getReactTag() {
        return reactTag;
    }

    public String getViewClass() {
        return viewClass;
    }

    /** Records one layout pass at the given screen position and size. */
    public void onLayout(int x, int y, int width, int height) {
        screenX = x;
        screenY = y;
        screenWidth = width;
        screenHeight = height;
        layoutCount++;
    }

    public int getScreenX() {
        return screenX;
    }

    public int getScreenY() {
        return screenY;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getLayoutCount() {
        return layoutCount;
    }

    public void resetLayoutCount() {
        layoutCount = 0;
    }

    /** When the current layout window started (elapsed realtime, ms). */
    public long getLayoutTime() {
        return layoutTime;
    }

    public void setLayoutTime(long layoutTime) {
        this.layoutTime = layoutTime;
    }
}
