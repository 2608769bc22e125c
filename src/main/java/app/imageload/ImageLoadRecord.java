/*
 * Metrics for one image load, serialized with Gson under the annotated keys. The mark methods
 * record System.nanoTime stamps only while metrics are enabled. The first success or failure mark
 * fixes totalCost in milliseconds, measured from the begin stamp, and later marks of the same kind
 * are ignored.
 */
package app.imageload;

import com.google.gson.annotations.SerializedName;

import app.bridge.RuntimeManager;

public class ImageLoadRecord {

    @SerializedName(value = "url")
    public String url;

    @SerializedName(value = "statusCode")
    public int statusCode;

    @SerializedName(value = "fileSize")
    public int fileSize;

    @SerializedName(value = "memorySize")
    public int memorySize;

    /**
     * Raw System.nanoTime reading, which is only meaningful as a difference from the other stamps,
     * not as a wall-clock time.
     */
    @SerializedName(value = "beginLoad")
    public long beginLoadTime;

    @SerializedName(value = "loadSuccess")
    public long loadSuccessTime;

    @SerializedName(value = "loadFailed")
    public long loadFailedTime;

    @SerializedName(value = "width")
    public int width;

    @SerializedName(value = "height")
    public int height;

    @SerializedName(value = "errorMessage")
    public String errorMessage;

    @SerializedName(value = "totalCost")
    public float totalCost;

    @SerializedName(value = "isDestroy")
    public boolean isDestroy;

    public void markBeginLoad() {
        if (!RuntimeManager.getInstance().isMetricsEnabled()) {
            return;
        }
        
        this.beginLoadTime = System.nanoTime();
    }

    public void markLoadFailed() {
        if (!RuntimeManager.getInstance().isMetricsEnabled()) {
            return;
        }

        // A zero stamp means the load is not yet marked, so a second failure call returns here and
        // the first failure time is kept.
        if (this.loadFailedTime == 0) {
            this.loadFailedTime = System.nanoTime();
        } else {
            return;
        }

        // totalCost is set only while it is still zero, so whichever of success or failure is
        // marked first decides it. Example: begin at 1,000,000,000 ns and failure at 1,250,000,000
        // ns give 250,000,000 / 1000 / 1000 = 250 ms.
        if (totalCost == 0) {
            totalCost = (loadFailedTime - beginLoadTime) / 1000F / 1000F;
        }
    }

    public void markLoadSuccess() {
        if (!RuntimeManager.getInstance().isMetricsEnabled()) {
            return;
        }
        
        if (this.loadSuccessTime == 0) {
            this.loadSuccessTime = System.nanoTime();
        } else {
            return;
        }
        
        // Same conversion as the failure path: a nanosecond difference divided by 1000 twice gives
        // milliseconds.
        if (totalCost == 0) {
            totalCost = (loadSuccessTime - beginLoadTime) / 1000F / 1000F;
        }
    }
}
