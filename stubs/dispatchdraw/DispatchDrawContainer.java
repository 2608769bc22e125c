// Stand-in for the draw-monitor library's container: a layout that tells a listener each time it draws its children.
package dispatchdraw;

public interface DispatchDrawContainer {
    void setOnDispatchDrawListener(OnDispatchDrawListener listener);

    interface OnDispatchDrawListener {
        void onDispatchDraw();
    }
}
