/*
 * Declares two no-argument callbacks for implementers, onFirst and onSecond.
 */
package ui.resource2;

public interface ResourceListener {
    public void onFirst();

    public void onSecond();
}
