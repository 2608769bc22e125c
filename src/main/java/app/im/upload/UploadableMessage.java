/*
 * Contract for messages carrying files: MessageUploader reads getUploadMessage to decide what to
 * upload, and UploadUtils2 reads the KSUri list.
 */
package app.im.upload;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.msg.KwaiMsg;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface UploadableMessage {
  UploadFileMsg getUploadMessage();

  @NonNull List<String> getUploadKsUriList();
  KwaiMsg getMessage();

  boolean needsUpload();
}
