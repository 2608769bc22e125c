/*
 * Receives a single float value from whoever invokes the callback.
 */
package app.animation2;

public interface FloatCallback {
    void onValue(float value);
}
