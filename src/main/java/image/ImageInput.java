package image;

import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The encoded bytes of one image, from a file or memory, that metadata readers scan. Every call to
 * {@link #getInputStream()} opens a new stream from the start; the caller closes it.
 */
public class ImageInput {

    @Nullable
    private final File file;
    @Nullable
    private final byte[] bytes;

    public ImageInput(File file) {
        this.file = file;
        this.bytes = null;
    }

    public ImageInput(byte[] bytes) {
        this.file = null;
        this.bytes = bytes;
    }

    @Nullable
    public File getFile() {
        return file;
    }

    /** A new stream over the image, or null when the image cannot be read. */
    @Nullable
    public InputStream getInputStream() {
        if (bytes != null) {
            return new ByteArrayInputStream(bytes);
        }
        if (file != null && file.canRead()) {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }
}
