package cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * A size-bounded cache of files in one folder. An entry is a key with a fixed number of value
 * files ({@code key.0}, {@code key.1}, ...). Values are written through an {@link Editor} into
 * temporary files and become visible only on {@link Editor#commit()}; the least recently used
 * entries are deleted once the folder holds more than the maximum size.
 */
public final class VideoDiskCache {

    private static final String TEMP_SUFFIX = ".tmp";

    private final File directory;
    private final int appVersion;
    private final int valueCount;
    private final long maxSize;
    private boolean closed;

    private VideoDiskCache(File directory, int appVersion, int valueCount, long maxSize) {
        this.directory = directory;
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /** Opens the cache in the folder, creating it when missing; left-over temporary files go. */
    @NonNull
    public static VideoDiskCache open(@NonNull File directory, int appVersion, int valueCount, long maxSize)
            throws IOException {
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create cache dir " + directory);
        }
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(TEMP_SUFFIX)) {
                    file.delete();
                }
            }
        }
        return new VideoDiskCache(directory, appVersion, valueCount, maxSize);
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    public synchronized void close() {
        closed = true;
    }

    public File getDirectory() {
        return directory;
    }

    /** The entry of the key, or null when it is not (completely) in the cache. */
    @Nullable
    public synchronized Snapshot get(@NonNull String key) throws IOException {
        checkNotClosed();
        File[] files = new File[valueCount];
        long now = System.currentTimeMillis();
        for (int i = 0; i < valueCount; i++) {
            File file = cleanFile(key, i);
            if (!file.exists()) {
                return null;
            }
            files[i] = file;
        }
        for (File file : files) {
            file.setLastModified(now);
        }
        return new Snapshot(key, files);
    }

    /** Starts writing the values of the key; they replace the old ones on commit. */
    @NonNull
    public synchronized Editor edit(@NonNull String key) throws IOException {
        checkNotClosed();
        return new Editor(key);
    }

    /** Deletes the entry of the key. */
    public synchronized boolean remove(@NonNull String key) throws IOException {
        checkNotClosed();
        boolean removed = false;
        for (int i = 0; i < valueCount; i++) {
            removed |= cleanFile(key, i).delete();
        }
        return removed;
    }

    /** The bytes the committed entries take. */
    public synchronized long size() {
        long size = 0;
        for (File file : committedFiles()) {
            size += file.length();
        }
        return size;
    }

    private void checkNotClosed() throws IOException {
        if (closed) {
            throw new IOException("cache is closed");
        }
    }

    private File cleanFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    private File tempFile(String key, int index) {
        return new File(directory, key + "." + index + TEMP_SUFFIX);
    }

    private List<File> committedFiles() {
        List<File> result = new ArrayList<>();
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && !file.getName().endsWith(TEMP_SUFFIX)) {
                    result.add(file);
                }
            }
        }
        return result;
    }

    /** Deletes the least recently used files until the cache fits its maximum size. */
    private void trimToSize() {
        List<File> files = committedFiles();
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        if (size <= maxSize) {
            return;
        }
        File[] sorted = files.toArray(new File[0]);
        Arrays.sort(sorted, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : sorted) {
            if (size <= maxSize) {
                break;
            }
            long length = file.length();
            if (file.delete()) {
                size -= length;
            }
        }
    }

    private synchronized void completeEdit(Editor editor) throws IOException {
        checkNotClosed();
        for (int i = 0; i < valueCount; i++) {
            File source = editor.valueFiles[i] != null ? editor.valueFiles[i] : tempFile(editor.key, i);
            File target = cleanFile(editor.key, i);
            if (!source.exists()) {
                throw new FileNotFoundException("no value " + i + " written for " + editor.key);
            }
            if (target.exists() && !target.delete()) {
                throw new IOException("cannot replace " + target);
            }
            if (!source.renameTo(target)) {
                throw new IOException("cannot commit " + source);
            }
            target.setLastModified(System.currentTimeMillis());
        }
        trimToSize();
    }

    /** The committed files of one entry. */
    public final class Snapshot {
        private final String key;
        private final File[] files;

        Snapshot(String key, File[] files) {
            this.key = key;
            this.files = files;
        }

        public String getKey() {
            return key;
        }

        public File getFile(int index) {
            return files[index];
        }
    }

    /** Writes the values of one entry. */
    public final class Editor {
        private final String key;
        private final File[] valueFiles = new File[valueCount];
        private boolean done;

        Editor(String key) {
            this.key = key;
        }

        /** A stream writing value 0 (or the given index) into its temporary file. */
        public OutputStream newOutputStream(int index) throws IOException {
            valueFiles[index] = null;
            return new FileOutputStream(tempFile(key, index));
        }

        /** The temporary file of value 0, written before commit. */
        public File getTempFile() {
            return tempFile(key, 0);
        }

        /** Commits this file, written elsewhere, as value 0 of the entry. */
        public void setValueFile(@NonNull File file) {
            valueFiles[0] = file;
        }

        /** Makes the written values the entry's values. */
        public void commit() throws IOException {
            if (done) {
                throw new IllegalStateException("edit already finished");
            }
            done = true;
            completeEdit(this);
        }

        /** Drops what was written; the old values, if any, stay. */
        public void abort() throws IOException {
            if (done) {
                return;
            }
            done = true;
            for (int i = 0; i < valueCount; i++) {
                tempFile(key, i).delete();
                if (valueFiles[i] != null) {
                    valueFiles[i].delete();
                }
            }
        }

        /** The committed file of value 0. */
        public File getCommittedFile() {
            return cleanFile(key, 0);
        }
    }
}
