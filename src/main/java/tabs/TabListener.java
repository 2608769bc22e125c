package tabs;

/** Receives the measured size, in pixels, of a tab's React root view. */
public interface TabListener {

    void onMeasure(int width, int height);
}
