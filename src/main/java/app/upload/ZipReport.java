/*
 * Holds timings and size metrics for one zip-and-upload task and turns them into a JSON object for
 * reporting. Callers set start times with the setters and later pass the current time to the
 * matching recordXxxEnd method, which stores the difference as that stage's cost. toJsonObject
 * adds the error code and message only when isSuccess is false.
 */
package app.upload;

import androidx.annotation.RestrictTo;

import com.google.gson.JsonObject;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ZipReport {
  /**
   * Defaults to true, so a report whose outcome is never set is serialized as a success without
   * error fields.
   */
  public boolean isSuccess = true;

  public String taskId;

  public long totalStartTime;
  public long zipStartTime;
  public long uploadStartTime;

  public int errorCode;
  public String errorMsg;
  public long originalFileCount;
  public long originalFileLength;
  public long zippedFileLength;
  /**
   * Stored as given; nothing in this class computes it from the two lengths.
   */
  public float zipRate;

  public long totalCostMs;
  public long uploadCostMs;
  public long zipCostMs;

  /**
   * Start times and costs begin at zero, so a stage whose start was never set reports the end time
   * itself as its cost.
   */
  public ZipReport(String taskId) {
    this.taskId = taskId;
  }

  /**
   * currentTime must come from the same clock as the start time; without this call totalCostMs
   * stays 0.
   */
  public void recordTotalEnd(long currentTime) {
    this.totalCostMs = currentTime - this.totalStartTime;
  }

  public void recordUploadEnd(long currentTime) {
    this.uploadCostMs = currentTime - this.uploadStartTime;
  }

  public void recordZipEnd(long currentTime) {
    this.zipCostMs = currentTime - this.zipStartTime;
  }

  public void setTotalStartTime(long totalStartTime) {
    this.totalStartTime = totalStartTime;
  }

  public void setZipStartTime(long zipStartTime) {
    this.zipStartTime = zipStartTime;
  }

  public void setUploadStartTime(long uploadStartTime) {
    this.uploadStartTime = uploadStartTime;
  }

  /**
   * Returns this so the call can be chained.
   */
  public ZipReport setSuccess(boolean result) {
    this.isSuccess = result;
    return this;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public void setErrorMsg(String errorMsg) {
    this.errorMsg = errorMsg;
  }

  public void setOriginalFileCount(long originalFileCount) {
    this.originalFileCount = originalFileCount;
  }

  public void setZippedFileLength(long zippedFileLength) {
    this.zippedFileLength = zippedFileLength;
  }

  public void setOriginalFileLength(long originalFileLength) {
    this.originalFileLength = originalFileLength;
  }

  public void setZipRate(float zipRate) {
    this.zipRate = zipRate;
  }

  public JsonObject toJsonObject() {
    // Robust hotfix hook: an installed patch may supply the result instead
    Object result = PatchProxy.apply(null, this, ZipReport.class, "1");
    if (result != PatchProxyResult.class) {
      return (JsonObject) result;
    }
        // Keys are emitted exactly as written, including "ziped_file_length", so consumers must
        // match them.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("task_id", this.taskId);
        jsonObject.addProperty("is_success", this.isSuccess);

        jsonObject.addProperty("zip_cost_ms", this.zipCostMs);
        jsonObject.addProperty("zip_rate", this.zipRate);
        jsonObject.addProperty("original_file_length", this.originalFileLength);
        jsonObject.addProperty("original_file_count", this.originalFileCount);
        jsonObject.addProperty("ziped_file_length", this.zippedFileLength);

        jsonObject.addProperty("upload_cost_ms", this.uploadCostMs);

        jsonObject.addProperty("total_cost_ms", this.totalCostMs);

        // The error fields are left out for successful reports even if they were set.
        if (!isSuccess) {
          jsonObject.addProperty("error_code", this.errorCode);
          jsonObject.addProperty("error_msg", this.errorMsg);
        }
        return jsonObject;
  }
}
