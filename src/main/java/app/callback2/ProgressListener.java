/*
 * Single-method callback that receives an int progress value.
 */
package app.callback2;

public interface ProgressListener {
    public void onProgress(int percent);
}
