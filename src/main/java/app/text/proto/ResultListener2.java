/*
 * Callback with one method, onResult, which takes a single argument named result.
 */
package app.text.proto;

public interface ResultListener2 {
    void onResult(com.google.android.libraries.vision.visionkit.pipeline.a_2 result);
}
