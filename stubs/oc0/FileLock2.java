// Web kernel's file lock (outside code): an exclusive lock on a lock file beside a kernel version,
// held by the process that uses that version, so no other process deletes or overwrites it.
package oc0;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

public final class FileLock2 {

    private final RandomAccessFile mFile;
    private final FileLock mLock;

    private FileLock2(RandomAccessFile file, FileLock lock) {
        mFile = file;
        mLock = lock;
    }

    /** The lock of lockFile, or null when another holder has it. */
    public static FileLock2 tryLock(File lockFile) throws IOException {
        File parent = lockFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        RandomAccessFile file = new RandomAccessFile(lockFile, "rw");
        FileChannel channel = file.getChannel();
        FileLock lock;
        try {
            lock = channel.tryLock();
        } catch (OverlappingFileLockException e) {
            lock = null;
        }
        if (lock == null) {
            file.close();
            return null;
        }
        return new FileLock2(file, lock);
    }

    public void close() {
        try {
            mLock.release();
        } catch (IOException ignored) {
        }
        try {
            mFile.close();
        } catch (IOException ignored) {
        }
    }
}
