/*
 * Builds MediaStore rows for image and video files, inserts them into the external image or video
 * collection, and then asks the system to scan the file. Both insert methods return early when the
 * file does not exist, start from createMediaValues for the shared name, date, path and size
 * columns, and add a MIME type guessed from how the file name ends. scanMediaFile picks the
 * broadcast route or MediaScannerConnection by API level and swallows any exception, so scanning
 * never fails the caller.
 */
package app.album3;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/**
 * 类描述：媒体库写入与媒体扫描工具类
 */
public class MediaStoreUtils {
	public static final String TAG = "AlbumNotifyUtils";

	/**
	 * Size is read from the file when the values are built, so the file must be fully written
	 * first; a missing file yields a length of 0.
	 */
	public static ContentValues createMediaValues(File file) {
		// One timestamp fills all three date columns, in seconds for added/modified and in
		// milliseconds for taken, so they always match.
		long timeInMillis = System.currentTimeMillis();
		ContentValues mediaValues = new ContentValues();
		mediaValues.put(MediaStore.Images.Media.TITLE, file.getName());
		mediaValues.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
		mediaValues.put(MediaStore.Images.Media.DATE_MODIFIED, timeInMillis / 1000);
		mediaValues.put(MediaStore.Images.Media.DATE_ADDED, timeInMillis / 1000);
		mediaValues.put(MediaStore.Images.Media.DATE_TAKEN, timeInMillis);
		mediaValues.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
		mediaValues.put(MediaStore.Images.ImageColumns.SIZE, file.length());
		return mediaValues;
	}

	/**
	 * Only the end of the lowercased path is checked, with no dot required, so "photo.PNG" gives
	 * image/png and any other ending, such as "webp", falls back to image/jpeg; a null path
	 * throws.
	 */
	public static String getImageMimeType(String filePath) {
		String type = "image/jpeg";
		String lowcasePath = filePath.toLowerCase();
		if (lowcasePath.endsWith("jpg") || lowcasePath.endsWith("jpeg")) {
			type = "image/jpeg";
		} else if (lowcasePath.endsWith("png")) {
			type = "image/png";
		} else if (lowcasePath.endsWith("gif")) {
			type = "image/gif";
		}
		return type;
	}

	/**
	 * Same suffix rule as for images: "clip.3GP" gives video/3gpp, and every ending other than 3gp
	 * yields video/mp4.
	 */
	public static String getVideoMimeType(String filePath) {
		String type = "video/mp4";
		String lowcasePath = filePath.toLowerCase();
		if (lowcasePath.endsWith("mp4") || lowcasePath.endsWith("mpeg4")) {
			type = "video/mp4";
		} else if (lowcasePath.endsWith("3gp")) {
			type = "video/3gpp";
		}
		return type;
	}

	public static void insertImageToMediaStore(Context context, File file) {
		if (!file.exists()) {
			return;
		}

		ContentValues mediaValues = createMediaValues(file);
		// Orientation is fixed at 0, so the stored row never records a rotation.
		mediaValues.put(MediaStore.Images.ImageColumns.ORIENTATION, 0); // 0-360

		mediaValues.put(MediaStore.Images.ImageColumns.ORIENTATION, 0); // 0-360
		try {
			// The canonical path is used here; if resolving it throws, the row is still inserted,
			// just without a MIME type.
			mediaValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, getImageMimeType(file.getCanonicalPath()));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The insert is not wrapped in a try, unlike the video path, so an exception reaches the
		// caller and the scan below does not run.
		context.getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaValues);
		scanMediaFile(context, file);
	}

	/**
	 * 将视频信息写入系统媒体库
	 *
	 * @param context
	 * @param file 视频文件
	 */
	public static void insertVideoToMediaStore(Context context, File file) {
		// A duration of 0 leaves the duration column unset, because only positive durations are
		// written.
		insertVideoWithDuration(context, file, 0);
	}

	/**
	 * 将视频信息写入系统媒体库
	 *
	 * @param context
	 * @param file 视频文件
	 * @param videoDuration 视频时长
	 */
	public static void insertVideoWithDuration(Context context, File file, long videoDuration) {
		if (!file.exists()) {
			return;
		}

		ContentValues mediaValues = createMediaValues(file);
		mediaValues.put(MediaStore.Video.Media.MIME_TYPE, getVideoMimeType(file.getAbsolutePath()));
		if (videoDuration > 0) {
			mediaValues.put(MediaStore.Video.Media.DURATION, videoDuration);
			StringBuilder sb = new StringBuilder();
			sb.append("insertVideoToMediaStore videoDuration:").append(videoDuration);
		}
		try {
			// Insert failures are ignored so that the scan below still runs.
			context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaValues);
		} catch (Exception ignore) {}

		scanMediaFile(context, file);
	}

	public static void scanMediaFile(Context context, File file) {
		try {
			// Before KITKAT the scan is requested by broadcasting ACTION_MEDIA_SCANNER_SCAN_FILE
			// with the file Uri; from KITKAT on MediaScannerConnection.scanFile is called with no
			// MIME types and no completion callback.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
						.setData(Uri.fromFile(file)));
			} else {
				MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
			}
		} catch (Exception e) {
			// The caller gets no signal that the scan was not requested.
			return;
		}
	}
}
