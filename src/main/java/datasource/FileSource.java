/*
 * Wraps one File as an InputSource, so the stream, the whole-file bytes and the size all come
 * straight from that file at call time and nothing is cached. Two instances are equal when their
 * File objects are equal, and the hash follows the same File.
 */
package datasource;

import com.facebook.common.internal.Files;
import com.facebook.infer.annotation.Nullsafe;

import common.NullChecks;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.STRICT)
public class FileSource implements InputSource {

    public final File file;

    public FileSource(File file) {
        this.file = NullChecks.checkNotNull(file);
    }

    public static FileSource of(File file) {
        return new FileSource(file);
    }

    /**
     * Returns null for a null file instead of reaching the null check in the constructor.
     */
    @Nullable
    public static FileSource ofNullable(File file) {
        if (file != null) {
            return new FileSource(file);
        }
        return null;
    }

    @Override
    public InputStream openStream() throws IOException {
        // Opens a fresh stream on each call, and the caller must close it.
        return new FileInputStream(file);
    }

    public File getFile() {
        return file;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o == null || !(o instanceof FileSource)) {
            return false;
        }
        FileSource other = (FileSource) o;
        return file.equals(other.file);
    }

    @Override
    public int hashCode() {
        return file.hashCode();
    }

    @Override
    public byte[] read() throws IOException {
        return Files.toByteArray(file);
    }

    @Override
    public long size() {
        return file.length();
    }
}
