/*
 * Value object for one step of a file upload: the file's key, bytes uploaded so far, and the
 * remote URI, left empty until the upload finishes.
 */
package app.im.upload;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class UploadResult {
  @NonNull
  public final String key;
  public final long progress;
  @NonNull
  public final String uri;

  public UploadResult(@NonNull String key, long progress) {
    this(key, progress, "");
  }

  /**
   * True only for the final result; an empty URI marks an in-progress step.
   */
  public boolean hasUploadUri() {
    Object result = PatchProxy.apply((Object[])null, this, UploadResult.class, "1");
    if (result != PatchProxyResult.class) {
      return (Boolean)result;
    } else {
      return !TextUtils.isEmpty(this.uri);
    }
  }

  public UploadResult(@NonNull String key, long progress, @NonNull String uri) {
    this.key = key;
    this.progress = progress;
    this.uri = uri;
  }
}
