package app.album3;

import android.text.TextUtils;

import com.kwai.plugin.dva.split.SplitAssetHelper;

import app.common.GlobalConfig2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import org.apache.internal.commons.io.Charsets;
import org.apache.internal.commons.io.output.ByteArrayOutputStream;
import org.apache.internal.commons.io.output.StringBuilderWriter;

/**
 * 类描述：IO 与文件读写工具类
 */
public class IoUtils {

	public static final String LF = "\n";

	public static final String CRLF = "\r\n";

	public static final char DIR_SEPARATOR = File.separatorChar;


	/**
	 * The Unix separator character.
	 */
	public static final char UNIX_SEPARATOR = '/';

	/**
	 * The Windows separator character.
	 */
	public static final char WINDOWS_SEPARATOR = '\\';

	/**
	 * The system line separator string.
	 */
	public static  final String LINE_SEPARATOR;
	static {
		// The separator is derived from PrintWriter.println, so it always matches what println
		// writes on this platform.
		final StringBuilderWriter buf = new StringBuilderWriter(4);
		final PrintWriter out = new PrintWriter(buf);
		out.println();
		LINE_SEPARATOR = buf.toString();
		out.close();
	}

	/**
	 * The end of file constant.
	 */
	public static final int EOF = -1;

	/**
	 * The default buffer size to use.
	 */
	public static final int DEFAULT_BUFFER_SIZE = 1024 * 4;

	/**
	 * Half of the default buffer size.
	 */
	public static final int SMALL_BUFFER_SIZE = DEFAULT_BUFFER_SIZE / 2;


	public static char[] charBuffer = null;

	public static byte[] byteBuffer = null;

	/**
	 * Copy bytes from an <code>InputStream</code> to an
	 * <code>OutputStream</code>.
	 */
	public static int copyStream(InputStream input, OutputStream output) throws IOException {
		long count = copyStreamLarge(input, output);
		// When more than Integer.MAX_VALUE bytes are copied, the result is -1 even though the copy
		// finished, e.g. a 3 GB stream.
		if (count > Integer.MAX_VALUE) {
			return -1;
		}
		return (int) count;
	}

	/**
	 * Copy chars from a <code>Reader</code> to a <code>Writer</code>.
	 */
	public static int copyReader(Reader input, Writer output) throws IOException {
		long count = copyReaderLarge(input, output);
		if (count > Integer.MAX_VALUE) {
			return -1;
		}
		return (int) count;
	}

	/**
	 * Copy and convert bytes from an <code>InputStream</code> to chars on a
	 * <code>Writer</code>, using the given charset for the
	 * byte-to-char conversion.
	 */
	public static void copyStreamToWriter(InputStream inputStream, Writer writer, Charset charset) throws IOException {
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charsets.toCharset(charset));
		// Neither the stream nor the writer is closed here, so the caller keeps ownership.
		copyReader(inputStreamReader, writer);
	}

	/**
	 * Copy bytes from an <code>InputStream</code> to an
	 * <code>OutputStream</code>.
	 */
	public static long copyStreamLarge(InputStream input, OutputStream output) throws IOException {
		// A new 4096-byte buffer is allocated on every call.
		byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
		return copyStreamWithBuffer(input, output, buffer);
	}

	/**
	 * Copy bytes from an <code>InputStream</code> to an
	 * <code>OutputStream</code> using the given buffer.
	 */
	public static long copyStreamWithBuffer(InputStream input, OutputStream output, byte[] buffer) throws IOException {
		long count = 0;
		int n = 0;
		// The loop ends only at EOF, and a read of 0 just loops again. The output is neither
		// flushed nor closed.
		while (EOF != (n = input.read(buffer))) {
			output.write(buffer, 0, n);
			count += n;
		}
		return count;
	}

	/**
	 * Copy chars from a large (over 2GB) <code>Reader</code> to a
	 * <code>Writer</code>.
	 */
	public static long copyReaderLarge(Reader input, Writer output) throws IOException {
		char[] buffer = new char[DEFAULT_BUFFER_SIZE];
		return copyReaderWithBuffer(input, output, buffer);
	}

	/**
	 * Copy chars from a large (over 2GB) <code>Reader</code> to a
	 * <code>Writer</code> using the given buffer.
	 */
	public static long copyReaderWithBuffer(Reader input, Writer output, char[] buffer) throws IOException {
		long count = 0;
		int n = 0;
		while (EOF != (n = input.read(buffer))) {
			output.write(buffer, 0, n);
			count += n;
		}
		return count;
	}


	/**
	 * 类描述：删除一个文件
	 *
	 * @param fullPath 文件全路径
	 */
	public static void deleteFile(String fullPath) {
		// Null or empty paths are ignored. Directories are never deleted, and the result of delete
		// is not checked.
		if (TextUtils.isEmpty(fullPath)) {
			return;
		}
		File file = new File(fullPath);
		if (file.exists() && file.isFile()) {
			file.delete();
		}
	}

	/**
	 * 类描述：删除一个文件。近一步封装 deleteFile , 不返回删除的异常
	 *
	 * @param fullPath 文件全路径
	 */
	public static void deleteFileQuietly(String fullPath) {
		try {
			deleteFile(fullPath);
		} catch (Throwable ignored) {
		}

	}

	/**
	 * 类描述：把Reader读入String对象，注意：此接口会关闭用户传入的流
	 *
	 * @param input 输入流
	 */
	public static String readReaderToString(final Reader input) throws IOException {
		// try-with-resources closes the caller's reader even when reading fails.
		try (Reader rd = input; StringWriter sw = new StringWriter()) {
			char[] buf = new char[1024];
			int count;
			while ((count = rd.read(buf)) != -1) {
				sw.write(buf, 0, count);
			}
			return sw.toString();
		}
	}

	/**
	 * 类描述：把Asset文件中的内容返回成字符串
	 *
	 * @param fileName 文件名(Asset中)
	 */
	public static String readAssetToString(String fileName) throws IOException {
		InputStream inputStream = null;
		try {
			inputStream = SplitAssetHelper.open(GlobalConfig2.appContext.getAssets(), fileName);
			return readStreamToStringWithCharset(inputStream, Charsets.toCharset(Charset.defaultCharset()));
		} finally {
			// This runs even when open failed, in which case inputStream is still null.
			app.common.IoUtils.closeInputQuietly(inputStream);
		}
	}

	/**
	 * 类描述：把byte数组内容输出到file上，文件不存在时会生成文件，文件已存在时不写入并返回false
	 *
	 * @param bytes byte数组
	 * @param file  要输出到达文件路径
	 * @return 是否写入成功
	 */
	public static boolean writeBytes(byte[] bytes, File file) {
		// Passing false means an existing file is left untouched and false is returned.
		return writeBytesToFile(bytes, file, false);
	}

	/**
	 * 类描述：把byte数组内容输出到file上
	 *
	 * @param bytes     byte数组
	 * @param file      要输出到达文件路径
	 * @param overwrite 文件存在时是否覆盖，true：删除原文件后写入 false：不写入
	 * @return 是否写入成功
	 */
	public static boolean writeBytesToFile(byte[] bytes, File file, boolean overwrite) {
		FileOutputStream fileOutputStream = null;
		try {
			if (file == null) {
				return false;
			}
			// With overwrite set, the old file is deleted first, and any error from that is
			// ignored.
			if (file.exists()) {
				if (!overwrite) {
					return false;
				} else {
					deleteFileQuietly(file.getAbsolutePath());
				}
			}
			// The return value of createNewFile is ignored. Missing parent directories are not
			// created, so opening the stream then fails and the method returns false.
			file.createNewFile();
			fileOutputStream = new FileOutputStream(file);
			BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
			bufferedOutputStream.write(bytes);
			// The flush is required because only fileOutputStream is closed in finally. Without
			// it, buffered bytes would be lost.
			bufferedOutputStream.flush();
			return true;
		} catch (Exception ignored) {
			// Any exception, including a null bytes array, ends in false.
			return false;
		} finally {
			app.common.IoUtils.closeOutputQuietly(fileOutputStream);
		}
	}

	/**
	 * 类描述：读取流的内容转化成数组
	 *
	 * @param input 输入流
	 */
	public static byte[] toByteArray(InputStream input) throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// The -1 overflow result of copyStream is ignored, so the array still holds every byte.
		// input is not closed.
		copyStream(input, output);
		return output.toByteArray();
	}


	/**
	 * 类描述：把stream关联的内容输出为string
	 *
	 * @param inputStream 输入流
	 */
	public static String readStreamToString(InputStream inputStream) throws IOException {
		// The platform default charset is used, so results can differ between devices.
		return readStreamToStringWithCharset(inputStream, Charset.defaultCharset());
	}

	/**
	 * 类描述：把stream关联的内容输出为string，使用指定的charset转换
	 *
	 * @param inputStream 输入流
	 * @param charset     编码
	 */
	public static String readStreamToStringWithCharset(InputStream inputStream, Charset charset) throws IOException {
		StringBuilderWriter stringBuilderWriter = new StringBuilderWriter();
		IoUtils.copyStreamToWriter(inputStream, stringBuilderWriter, charset);
		return stringBuilderWriter.toString();
	}

	/**
	 * 类描述：输出String到输出流
	 *
	 * @param string       要输出的string
	 * @param outputStream 基于文件的输出流
	 * @param charset      字符编码字符集
	 */
	public static void writeString(String string, OutputStream outputStream, Charset charset) throws IOException {
		// A null string writes nothing. The stream is neither flushed nor closed.
		if (string != null) {
			outputStream.write(string.getBytes(Charsets.toCharset(charset)));
		}
	}
}
