/*
 * Checks whether every upload URI of a message is already a KSUri; an empty list returns true.
 */
package app.im.upload;

import com.kwai.imsdk.internal.uri.KSUri;

import java.util.List;

public final class UploadUtils2 {

  public static boolean isAllKsUri(UploadableMessage uploadableMessage) {
    final List<String> uriList = uploadableMessage.getUploadKsUriList();
    for (String uri : uriList) {
      if (!KSUri.isKSUri(uri)) {
        return false;
      }
    }

    return true;
  }
}
