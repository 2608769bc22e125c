/*
 * Callback receiving a changed string value and a boxed, possibly null, cache flag.
 */
package callback.listener;

public interface ValueListener {
    void onValueChanged(String value, Boolean isOpenCache);
}
