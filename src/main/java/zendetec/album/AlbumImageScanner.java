package zendetec.album;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.plugin.zendetec.ZendeTecConfig;
import com.velbeno.plugin.zendetec.costTimeLog.AlbumCostTime;
import com.velbeno.plugin.zendetec.costTimeLog.CostTimeLogHelper;
import com.velbeno.utility.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import report.dialog.DialogHost;

public class AlbumImageScanner {

  public static final long ONE_DAY_MILLIS = 24 * 3600 * 1000L;

  public static String[] PROJECTION = {
      MediaStore.Images.ImageColumns._ID,
      MediaStore.Images.ImageColumns.DATA,
      MediaStore.Images.Media.DATE_ADDED,
      MediaStore.Images.Media.DATE_MODIFIED
  };

  public static final String SELECTION = "(" + MediaStore.Images.Media.MIME_TYPE + "=? or " +
      MediaStore.Images.Media.MIME_TYPE +
      "=?) and " + MediaStore.Images.Media.DATE_ADDED + "<?";

  public static final String SORT_ORDER =
      MediaStore.Images.Media.DATE_ADDED + " desc limit ";

  public class ImageEntry {

    public String path;
    public long dateAdded;

    public ImageEntry(String path, long dateAdded) {
      this.path = path;
      this.dateAdded = dateAdded;
    }

    public String getPath() {
      return path;
    }

    public long getDateAdded() {
      return dateAdded;
    }
  }

  public class DateAddedComparator implements Comparator {

    @Override
    public int compare(Object imageEntry1, Object imageEntry2) {
      Object result = PatchProxy
          .applyTwoRefs(imageEntry1, imageEntry2, this, DateAddedComparator.class, "1");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      ImageEntry entry1 = (ImageEntry) imageEntry1;
      ImageEntry entry2 = (ImageEntry) imageEntry2;
      return Long.compare(entry2.getDateAdded(), entry1.getDateAdded());
    }
  }

  public static final String KEY_IMAGE_INDEX = "key_image_index";
  public static final String KEY_IS_IN_CATCH_LIMIT = "key_is_in_catch_limit";

  public static final String QR_CODE_EVENT = "RECOGNIZE_PICTURE_QR_CODE";

  public SharedPreferences preferences;

  @NonNull
  public final Context context;
  @NonNull
  public final DialogHost recognizer;
  @NonNull
  public final ZendeTecConfig config;

  public AlbumImageScanner(@NonNull Context context, @NonNull DialogHost recognizer,
      @NonNull ZendeTecConfig config) {
    this.context = context;
    this.recognizer = recognizer;
    this.config = config;

    if (preferences == null) {
      preferences = context.getSharedPreferences("album_images_scanned", Context.MODE_PRIVATE);
    }
  }

  public boolean hasReadPermission() {
    Object result = PatchProxy.apply(null, this, AlbumImageScanner.class, "6");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    return hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
  }

  public List<String> listRecentImagePaths() {
    Object patchResult = PatchProxy.apply(null, this, AlbumImageScanner.class, "9");
    if (patchResult != PatchProxyResult.class) {
      return (List<String>) patchResult;
    }

    List<String> result = new ArrayList<>();
    List<ImageEntry> cursorDataList = new ArrayList<>();

    boolean isExternalMemAvailable = false;
    try {
      String state = Environment.getExternalStorageState();
      if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY
          .equals(state)) {
        isExternalMemAvailable = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    List<Cursor> cursorList = queryImageCursors(context, isExternalMemAvailable);
    int count = cursorList.size();
    try {
      for (int i = 0; i < count; i++) {
        Cursor cursor = cursorList.get(i);
        if (isCursorInvalid(cursor)) {
          continue;
        }

        while (cursor.moveToNext()) {

          String path = cursor
              .getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
          long dateAdded = cursor
              .getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));

          cursorDataList.add(new ImageEntry(path, dateAdded));
        }

      }
    } finally {
      for (Cursor cursor : cursorList) {
        closeCursor(cursor);
      }
    }

    if (!cursorDataList.isEmpty()) {
      Collections.sort(cursorDataList, new DateAddedComparator());
      int maxCount = config.getMaxCount();
      for (int i = 0; i < cursorDataList.size(); i++) {
        String path = cursorDataList.get(i).getPath();
        long dateAdded = cursorDataList.get(i).getDateAdded();

        try {
          File file = new File(path);
          // date_added is in seconds
          if (!isOlderThanOneDay(dateAdded * 1000) &&
              !isInExcludedDirectory(path) &&
              file.exists() &&
              file.isFile()) {
            result.add(path);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        if (result.size() >= maxCount) {
          break;
        }
      }
    }

    return result;
  }

  public final void closeCursor(@Nullable Cursor cursor) {
    if (PatchProxy.applyVoidOneRefs(cursor, this, AlbumImageScanner.class, "11")) {
      return;
    }

    if (cursor == null || cursor.isClosed()) {
      return;
    }
    cursor.close();
  }

  public final List<Cursor> queryImageCursors(Context context, boolean isExternalMemAvailable) {
    if (PatchProxy.isSupport(AlbumImageScanner.class)) {
      Object result = PatchProxy
          .applyTwoRefs(context, isExternalMemAvailable, this, AlbumImageScanner.class, "8");
      if (result != PatchProxyResult.class) {
        return (List<Cursor>) result;
      }
    }
    List<Cursor> cursorList = new ArrayList<>();

    ContentResolver cr = context.getContentResolver();
    Cursor cursor = null;
    int maxCount = config.getMaxCount();
    String selectionArgs[] = new String[]{
        "image/jpeg",
        "image/png",
        String.valueOf(System.currentTimeMillis() / 1000)
    };

    try {
      if (isExternalMemAvailable) {
        cursor = queryImages(cr, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selectionArgs,
            maxCount);
        cursorList.add(cursor);
      }

      cursor = queryImages(cr, MediaStore.Images.Media.INTERNAL_CONTENT_URI, selectionArgs,
          maxCount);
      cursorList.add(cursor);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return cursorList;
  }

  private Cursor queryImages(ContentResolver cr, Uri uri, String[] selectionArgs, int maxCount) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      Bundle args = new Bundle();
      args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, SELECTION);
      args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
      args.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
          MediaStore.Images.Media.DATE_ADDED + " desc");
      args.putInt(ContentResolver.QUERY_ARG_LIMIT, maxCount);
      return cr.query(uri, PROJECTION, args, null);
    }
    return cr.query(uri, PROJECTION, SELECTION, selectionArgs, SORT_ORDER + maxCount);
  }

  public List<String> recognizeQrCodes(List<String> opendLivePaths) {
    Object patchResult = PatchProxy
        .applyOneRefs(opendLivePaths, this, AlbumImageScanner.class, "1");
    if (patchResult != PatchProxyResult.class) {
      return (List<String>) patchResult;
    }
    List<String> result = new ArrayList<>();

    for (String path : opendLivePaths) {
      File file = new File(path);

      if (!file.exists()) {
        continue;
      }

      String token = null;
      AlbumCostTime.PictureScannedInfo info = new AlbumCostTime.PictureScannedInfo();
      long start = System.currentTimeMillis();

      reportRecognizeStart();

      try {
        info.mBeginTime = System.currentTimeMillis();
        token = recognizer.readFileText(file);
        info.mEndTime = System.currentTimeMillis();
      } catch (Throwable e) {
        e.printStackTrace();
      }

      long cost = System.currentTimeMillis() - start;

      if (!TextUtils.isEmpty(token)) {
        reportRecognizeSuccess(cost);
      } else {
        reportRecognizeFail(cost);
      }

      info.mPath = path;
      info.mToken = token;

      CostTimeLogHelper.getAlbumCostTime().mPictureScannedInfo.add(info);

      if (TextUtils.isEmpty(token)) {
        continue;
      }

      // First recognized image: token followed by its path
      result.add(token);
      result.add(path);
      break;
    }
    return result;
  }

  public final boolean hasPermission(Context ctx, String permission) {
    Object result = PatchProxy
        .applyTwoRefs(ctx, permission, this, AlbumImageScanner.class, "7");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    return Build.VERSION.SDK_INT < 23 ||
        ctx != null && ctx.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
  }

  public boolean isPathCached(String path) {
    Object result = PatchProxy.applyOneRefs(path, this, AlbumImageScanner.class, "4");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    int index = preferences.getInt(KEY_IMAGE_INDEX, 0);

    boolean isInCatchLimit = preferences.getBoolean(KEY_IS_IN_CATCH_LIMIT, true);
    int limit = isInCatchLimit ? index : 100;

    if (index > 0) {
      for (int i = 1; i <= limit; i++) {
        String prePath = preferences.getString("image_path_" + i, "");

        if (!TextUtils.isEmpty(path) && path.equals(prePath)) {
          return true;
        }
      }
    }

    return false;
  }

  public final boolean isCursorInvalid(@Nullable Cursor cursor) {
    Object result = PatchProxy.applyOneRefs(cursor, this, AlbumImageScanner.class, "10");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    return cursor == null || cursor.isClosed();
  }

  public final boolean isInExcludedDirectory(String path) {
    Object result = PatchProxy.applyOneRefs(path, this, AlbumImageScanner.class, "13");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    if (!TextUtils.isEmpty(path)) {
      for (String tag : config.getTags()) {
        if (!TextUtils.isEmpty(tag) && path.startsWith(tag)) {
          return true;
        }
      }
    }
    return false;
  }

  public void rememberPaths(List<String> paths) {
    if (PatchProxy.applyVoidOneRefs(paths, this, AlbumImageScanner.class, "2")) {
      return;
    }
    for (String path : paths) {
      cachePath(path);
    }
  }

  public final boolean isOlderThanOneDay(long dateAdded) {
    if (PatchProxy.isSupport(AlbumImageScanner.class)) {
      Object result = PatchProxy.applyOneRefs(dateAdded, this, AlbumImageScanner.class, "12");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }
    return System.currentTimeMillis() - dateAdded > ONE_DAY_MILLIS;
  }

  public void cachePath(String path) {
    if (PatchProxy.applyVoidOneRefs(path, this, AlbumImageScanner.class, "3")) {
      return;
    }
    int index = preferences.getInt(KEY_IMAGE_INDEX, 0);
    int nextIndex = 1;

    if (index < 100) {
      nextIndex = index + 1;
    } else {
      // All 100 slots are used: start overwriting from the first one
      preferences.edit()
          .putBoolean(KEY_IS_IN_CATCH_LIMIT, false)
          .apply();
    }
    preferences.edit()
        .putString("image_path_" + nextIndex, path)
        .apply();
    preferences.edit()
        .putInt(KEY_IMAGE_INDEX, nextIndex)
        .apply();
  }

  public void removeCachedPath(String path) {
    if (PatchProxy.applyVoidOneRefs(path, this, AlbumImageScanner.class, "5")) {
      return;
    }
    int index = preferences.getInt(KEY_IMAGE_INDEX, 0);
    boolean isInCatchLimit = preferences.getBoolean(KEY_IS_IN_CATCH_LIMIT, true);
    int limit = isInCatchLimit ? index : 100;

    if (index > 0) {
      for (int i = 1; i <= limit; i++) {
        String prePath = preferences.getString("image_path_" + i, "");
        if (!TextUtils.isEmpty(path) && path.equals(prePath)) {
          preferences.edit()
              .putString("image_path_" + i, "")
              .apply();
          return;
        }
      }
    }
  }

  public final void reportRecognizeStart() {
    if (PatchProxy.applyVoid(null, this, AlbumImageScanner.class, "14")) {
      return;
    }

    JsonObject rawMessage = new JsonObject();

    rawMessage.addProperty("timeCost", 0L);
    rawMessage.addProperty("status", "START");

    Azeroth.get().getLogger().logCustomEvent("AndroidZendeTec", config.getPassportTag(),
        QR_CODE_EVENT, rawMessage.toString());
  }

  public final void reportRecognizeFail(long timeCost) {
    if (PatchProxy.isSupport(AlbumImageScanner.class) && PatchProxy
        .applyVoidOneRefs(Long.valueOf(timeCost), this, AlbumImageScanner.class, "16")) {
      return;
    }

    JsonObject rawMessage = new JsonObject();

    rawMessage.addProperty("timeCost", timeCost);
    rawMessage.addProperty("status", "FAIL");

    Azeroth.get().getLogger().logCustomEvent("AndroidZendeTec", config.getPassportTag(),
        QR_CODE_EVENT, rawMessage.toString());
  }

  public final void reportRecognizeSuccess(long timeCost) {
    if (PatchProxy.isSupport(AlbumImageScanner.class) && PatchProxy
        .applyVoidOneRefs(Long.valueOf(timeCost), this, AlbumImageScanner.class, "15")) {
      return;
    }

    JsonObject rawMessage = new JsonObject();

    rawMessage.addProperty("timeCost", timeCost);
    rawMessage.addProperty("status", "SUCCESS");

    Azeroth.get().getLogger().logCustomEvent("AndroidZendeTec", config.getPassportTag(),
        QR_CODE_EVENT, rawMessage.toString());
  }
}
