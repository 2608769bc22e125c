/*
 * Builds OkHttp multipart form parts for uploading files and URIs with progress reporting. For a
 * File, the MIME type comes from the name's extension. For a URI, it comes from the extension or
 * from the content resolver, and any unknown type falls back to multipart/form-data. Both paths
 * end in a progress-aware request body. File names placed in the part's Content-Disposition header
 * are escaped to printable ASCII by encodeFileName. Each method first offers its arguments to the
 * patch hook and returns any non-sentinel result as is.
 */
package upload;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.kuaishou.webkit.MimeTypeMap;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.retrofit.multipart.OnProgressListener;
import com.velbeno.retrofit.multipart.ProgressFileRequestBody;
import com.velbeno.retrofit.multipart.ProgressUriRequestBody;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

public class MultipartHelper {
  public static final MediaType TEXT_PLAIN = MediaType.parse("text/plain");
  public static final MediaType FORM_DATA = MediaType.parse("multipart/form-data");

  /**
   * Convenience overload that passes no progress listener.
   */
  public static MultipartBody.Part createPart(String key, File file) {
    Object proxyResult = PatchProxy.applyTwoRefs(key, file, null, MultipartHelper.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return (MultipartBody.Part) proxyResult;
    }
    return createFilePart(key, file, null);
  }

  public static MultipartBody.Part createProgressPart(String key, File file, int bufferSize, long length, OnProgressListener listener, MediaType mediaType) {
    if (PatchProxy.isSupport(MultipartHelper.class)) {
      Object proxyResult = PatchProxy.apply(new Object[]{key, file, bufferSize, length, listener, mediaType}, null, MultipartHelper.class, "2");
      if (proxyResult != PatchProxyResult.class) {
        return (MultipartBody.Part) proxyResult;
      }
    }
    // The part is named by key, and the file's own name is escaped before being used as the
    // filename.
    return MultipartBody.Part.createFormData(key, encodeFileName(file.getName()), new ProgressFileRequestBody(listener, file, bufferSize, length, mediaType));
  }

  public static MultipartBody.Part createFilePart(String key, File file, OnProgressListener listener) {
    Object proxyResult = PatchProxy.applyThreeRefs(key, file, listener, null, MultipartHelper.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (MultipartBody.Part) proxyResult;
    }
    // For example, "photo.jpg" gives "jpg", which the map may resolve to a MIME type. A name with
    // no dot gives "", which leads to the fallback.
    String extension = getFileExtension(file.getName());
    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    MediaType type = null;
    if (!TextUtils.isEmpty(mimeType)) {
        type = MediaType.parse(mimeType);
    }
    // Covers both an empty lookup and a string that MediaType.parse rejects by returning null.
    if (type == null) {
      type = FORM_DATA;
    }
    // The length is read from the file on disk at this moment. Buffer size 0 is handed to
    // ProgressFileRequestBody as is.
    return createProgressPart(key, file, 0, file.length(), listener, type);
  }

  public static MultipartBody.Part createUriPart(String key, Context context, Uri uri) {
    Object proxyResult = PatchProxy.applyThreeRefs(key, context, uri, null, MultipartHelper.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return (MultipartBody.Part) proxyResult;
    }
    return createUriPartWithListener(key, context, uri, null);
  }

  public static MultipartBody.Part createUriPartWithListener(String key, Context context, Uri uri, OnProgressListener listener) {
    Object proxyResult = PatchProxy.applyFourRefs(key, context, uri, listener, null, MultipartHelper.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return (MultipartBody.Part) proxyResult;
    }
    String type;
    // A file URI is typed from the extension of its last path segment. Other URIs ask the content
    // resolver, which may return null.
    if ("file".equals(uri.getScheme())) {
      String fileName = uri.getLastPathSegment();
      if (!TextUtils.isEmpty(fileName)) {
        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(fileName));
      } else {
        type = null;
      }
    } else {
      type = context.getContentResolver().getType(uri);
    }
    MediaType mediaType = type != null ? MediaType.parse(type) : null;
    if (mediaType == null) {
      mediaType = FORM_DATA;
    }
    // Content length 0 is passed on, because the size is not looked up here.
    return createUriPartWithType(key, context, uri, mediaType, 0, listener);
  }

  public static MultipartBody.Part createUriPartWithType(String key, Context context, Uri uri, MediaType mediaType, long contentLength, OnProgressListener listener) {
    if (PatchProxy.isSupport(MultipartHelper.class)) {
      Object proxyResult = PatchProxy.apply(new Object[]{key, context, uri, mediaType, contentLength, listener}, null, MultipartHelper.class, "12");
      if (proxyResult != PatchProxyResult.class) {
        return (MultipartBody.Part) proxyResult;
      }
    }
    // Stays empty if no name is found. encodeFileName turns a null or empty name into "".
    String fileName = "";
    if ("file".equals(uri.getScheme())) {
      fileName = uri.getLastPathSegment();
    } else {
      // Queries only DISPLAY_NAME and reads the first row. A null cursor or an empty result leaves
      // the name as "".
      Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null);
      if (cursor != null) {
        if (cursor.moveToFirst()) {
          fileName = cursor.getString(0);
        }
        cursor.close();
      }
    }
    ProgressUriRequestBody requestBody = new ProgressUriRequestBody(listener, context, uri, mediaType, contentLength);
    return MultipartBody.Part.createFormData(key, encodeFileName(fileName), requestBody);
  }

  public static String encodeFileName(String fileName) {
    Object proxyResult = PatchProxy.applyOneRefs(fileName, null, MultipartHelper.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // TextUtils.isEmpty treats null as empty, so a null name yields length 0 and an empty result.
    int length = TextUtils.isEmpty(fileName) ? 0 : fileName.length();
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < length; i++) {
      char c = fileName.charAt(i);
      if (c > 31 && c < 127) {    // %20-%7e是可打印的字符
        sb.append(c);
      } else {
        sb.append(String.format("\\u%04x", (int) c));
      }
    }
    return sb.toString();
  }

  public static String getFileExtension(String fullName) {
    Object proxyResult = PatchProxy.applyOneRefs(fullName, null, MultipartHelper.class, "4");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // Splits at the last dot: "a.tar.gz" gives "gz", ".env" gives "env", "name." gives "", and
    // "README" gives "".
    int dotIndex = fullName.lastIndexOf('.');
    if (dotIndex >= 0) {
      return fullName.substring(dotIndex + 1);
    }
    return "";
  }
}
