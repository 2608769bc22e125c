// Stand-in for the ID-card OCR engine plugin: carries the host's engine options; there is no engine to free.
package exocr.idcard;

/** Options of the OCR engine, decided by the host; {@link #onDestroy} releases the plugin. */
public abstract class BaseExocrenginePlugin {
    private boolean destroyed;

    /** Whether the engine may update its model files. */
    public abstract boolean isUpdateFile();

    /** Whether the quadrilateral card finder is used. */
    public abstract boolean isUseQuadAlgorithm();

    public void onDestroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
