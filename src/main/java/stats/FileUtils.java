/*
 * Copies or zips a single file. Both methods are gated by the same isCopyable check, and both
 * report failure as false rather than throwing. copyFile moves bytes channel to channel in chunks
 * no larger than MAX_CHUNK_SIZE, while zipFile streams the source into a one-entry archive through
 * a 1 KB buffer. Each method first asks PatchProxy and uses its result when that is not the
 * sentinel.
 */
package stats;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {

    /**
     * 30 * 1024 * 1024 = 31,457,280 bytes per transferFrom call.
     */
    public static final long MAX_CHUNK_SIZE = 30 * 1024 * 1024;

    public static boolean copyFile(@NonNull File fromFile, @NonNull File toFile) {
        Object result = PatchProxy.applyTwoRefs(fromFile, toFile, null, FileUtils.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (!isCopyable(fromFile, toFile)) {
            return false;
        }

        try (FileInputStream from = new FileInputStream(fromFile);
                FileOutputStream to = new FileOutputStream(toFile);
                FileChannel inChannel = from.getChannel();
                FileChannel outChannel = to.getChannel()) {
            // get the input channel size.
            long size = inChannel.size();
            long position = 0;
            long count;
            // chunking the input file with 30MB.
            while (position < size) {
                count = Math.min(size - position, MAX_CHUNK_SIZE);
                // The position advances by the bytes actually transferred, which can be fewer than
                // count. For example, a 70 MB source goes across as 30, 30 and 10 MB when each
                // call moves its full count.
                position += outChannel.transferFrom(inChannel, position, count);
            }
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    public static boolean isCopyable(@NonNull File fromFile, @NonNull File toFile) {
        Object result = PatchProxy.applyTwoRefs(fromFile, toFile, null, FileUtils.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // True only if the source exists and is not a directory, and the target is absent or is a
        // writable non-directory. A target whose parent directory is missing passes here, but its
        // stream fails to open, so the caller returns false.
        return !((!fromFile.exists()) || fromFile.isDirectory()) &&
                !(toFile.exists() && (toFile.isDirectory() || !toFile.canWrite()));
    }

    /**
     * compress file to zip
     */
    public static boolean zipFile(@NonNull File fromFile, @NonNull File toFile) {
        Object result = PatchProxy.applyTwoRefs(fromFile, toFile, null, FileUtils.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (!isCopyable(fromFile, toFile)) {
            return false;
        }
        // Resources close in reverse order, so the zip stream finishes the archive before the file
        // streams close.
        try (
                FileInputStream from = new FileInputStream(fromFile);
                FileOutputStream to = new FileOutputStream(toFile);
                ZipOutputStream z = new ZipOutputStream(to);
        ) {
            ZipEntry e = new ZipEntry(fromFile.getName());
            z.putNextEntry(e);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = from.read(buffer)) >= 0) {
                z.write(buffer, 0, len);
            }
        } catch (IOException e) {
            return false;
        }
        return true;
    }
}
