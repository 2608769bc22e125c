/*
 * Copies asset trees to disk and picks timestamped names for new media files. copyAssetsToDir
 * calls itself for each listed child, creating directories along the way, and copies bytes once a
 * path lists no children. The create methods only build a File for a free name and do not create
 * it on disk.
 */
package app.util;

import android.content.Context;
import android.text.format.DateFormat;

import app.log3.ShopErrorLog;

import com.kwai.plugin.dva.split.SplitAssetHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Calendar;

public final class FileUtils2 {

  /* 拷贝Assets资源文件 */
  public static void copyAssetsToDir(Context context, String srcPath, String dstPath) {
    if (PatchProxy.applyVoidThreeRefs(context, srcPath, dstPath, null, FileUtils2.class, "1")) {
      return;
    }
    File outFile;
    try {
      String fileNames[] = SplitAssetHelper.list(context.getAssets(), srcPath);
      // A path that lists children is treated as a directory, and one that lists none is copied as
      // a file below. An empty asset directory therefore also takes the file branch, where opening
      // it fails and the error is logged.
      if (fileNames.length > 0) {
        File file = new File(dstPath);
        if (!file.exists()) {
          file.mkdirs();
        }
        for (String fileName : fileNames) {
          // For the assets root (""), children are joined without a leading separator. For
          // example, "" and "/out" with child "a" recurse as "a" and "/out/a".
          if (!srcPath.equals("")) { // assets 文件夹下的目录
            copyAssetsToDir(
                context,
                srcPath + File.separator + fileName,
                dstPath + File.separator + fileName);
          } else { // assets 文件夹
            copyAssetsToDir(context, fileName, dstPath + File.separator + fileName);
          }
        }
        return;
      }
      outFile = new File(dstPath);
    } catch (Exception e) {
      e.printStackTrace();
      return;
    }
    try {
      try (final InputStream is = SplitAssetHelper.open(context.getAssets(), srcPath);
          FileOutputStream fos = new FileOutputStream(outFile)) {
        int len = -1;
        byte[] buffer = new byte[1024];
        // Copies in 1024-byte chunks until read returns -1; try-with-resources closes both
        // streams.
        while ((len = is.read(buffer)) != -1) {
          fos.write(buffer, 0, len);
        }
      }
    } catch (Exception e) {
      try {
        final String tag = "FileUtils";
        ShopErrorLog.logError(tag, "copyAssetsToDst", e);
      } catch (Exception logError) {
        logError.printStackTrace();
      }
    }
  }

  public static File createTimestampedFile(File dir, String fileExtensionWithDot) {
    Object value =
        PatchProxy.applyTwoRefs(
            dir, fileExtensionWithDot, null, FileUtils2.class, "2");
    if (value != PatchProxyResult.class) return (File) value;

    String timeStampName =
        DateFormat.format("yyyyMMdd_kkmmss", Calendar.getInstance()).toString();
    File file = new File(dir, timeStampName + fileExtensionWithDot);
    if (file.exists()) {
      // Tries the base name plus 1 through 99 and stops at the first free one. If all 99 exist,
      // the loop ends on the suffix-99 file and returns it even though it exists.
      for (int i = 1; i < 100; i++) {
        file = new File(dir, timeStampName + i + fileExtensionWithDot);
        if (!file.exists()) {
          break;
        }
      }
    }
    return file;
  }

  public static File createJpgFile(File dir) {
    Object value = PatchProxy.applyOneRefs(dir, null, FileUtils2.class, "3");
    if (value != PatchProxyResult.class) return (File) value;

    return createTimestampedFile(dir, ".jpg");
  }

  public static File createMp4File(File dir) {
    Object value = PatchProxy.applyOneRefs(dir, null, FileUtils2.class, "4");
    if (value != PatchProxyResult.class) return (File) value;

    return createTimestampedFile(dir, ".mp4");
  }
}
