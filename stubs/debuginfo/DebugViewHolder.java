// Stand-in for the camera engine's debug view holder: shows or hides its page and binds a debug
// info snapshot to it.
package debuginfo;

public abstract class DebugViewHolder {
    public boolean shown;

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public abstract void bindDebugInfo(DebugInfo debugInfo);

    public abstract void clear();
}
