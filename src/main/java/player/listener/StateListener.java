/*
 * Contract for listeners: test, report activity, reset, and toggle enabled state.
 */
package player.listener;

public interface StateListener {

    public abstract void test();

    public abstract boolean isActive();

    public abstract void reset();

    public abstract void setEnabled(boolean enabled);
}
