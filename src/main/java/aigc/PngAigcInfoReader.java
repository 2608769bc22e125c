/*
 * Scans PNG chunks for a tEXt entry keyed "AIGC" and returns its text, falling back to the EXIF
 * reader when the signature does not match or no such entry turns up. The scan stops at the first
 * match, at a chunk length outside 1 to MAX_CHUNK_SIZE, or at an I/O error, which is only logged.
 */
package aigc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbeno.image.common.log.Log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import image.ImageInput;

public class PngAigcInfoReader implements AigcInfoReader {
    public static final String TAG = "PngAigcInfoReader";
    public static final byte[] PNG_SIGNATURE = {(byte) 0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A};
    public static final String TEXT_CHUNK_TYPE = "tEXt";
    public static final String AIGC_KEY = "AIGC";
    /**
     * Chunk lengths above this 1,048,576-byte cap end the scan instead of allocating a buffer that
     * large.
     */
    public static final int MAX_CHUNK_SIZE = 1 * 1024 * 1024;
    public static final int INT_SIZE = 4;

    @Nullable
    @Override
    public String readAigcInfo(@NonNull ImageInput imageInput) {
        InputStream inputStream = imageInput.getInputStream();

        if (inputStream == null) {
            return null;
        }

        String aigcResult = null;
        try (DataInputStream dis = new DataInputStream(new BufferedInputStream(inputStream))) {
            byte[] sig = new byte[8];
            dis.readFully(sig);
            if (!Arrays.equals(sig, PNG_SIGNATURE)) {
                return DefaultAigcInfoReader.getInstance().readAigcInfo(imageInput);
            }

            while (true) {
                int length;
                try {
                    length = dis.readInt();
                    // A zero, negative or oversized length ends the scan, and so does a failed
                    // read. Reaching the end of the stream therefore exits the loop quietly
                    // instead of going through the outer catch.
                    if (length <= 0 || length > MAX_CHUNK_SIZE) {
                        break;
                    }
                } catch (Exception e) {
                    break;
                }

                byte[] typeBytes = new byte[INT_SIZE];
                dis.readFully(typeBytes);
                String chunkType = new String(typeBytes, StandardCharsets.UTF_8);

                if (TEXT_CHUNK_TYPE.equals(chunkType)) {
                    byte[] data = new byte[length];
                    dis.readFully(data);

                    // tEXt data is a keyword, a zero byte, then the text; the first zero byte
                    // splits the two.
                    int separatorIndex = -1;
                    for (int i = 0; i < length; i++) {
                        if (data[i] == 0) {
                            separatorIndex = i;
                            break;
                        }
                    }

                    // Requires a non-empty key and at least one byte of text. For data "AIGC\0ab"
                    // of length 7 the separator is at 4, so the value is bytes 5 to 6, with length
                    // 7 - 4 - 1 = 2.
                    if (separatorIndex > 0 && separatorIndex < length - 1) {
                        String key = new String(data, 0, separatorIndex, StandardCharsets.UTF_8);
                        if (key.equals(AIGC_KEY)) {
                            aigcResult = new String(data, separatorIndex + 1,
                                    length - separatorIndex - 1, StandardCharsets.UTF_8);
                            break;
                        }
                    }
                } else {
                    dis.skipBytes(length);
                }

                // Skips the four CRC bytes that follow each chunk's data, which keeps the stream
                // aligned on the next length field.
                dis.skipBytes(4);
            }
        } catch (IOException e) {
            Log.d(TAG, "getAigcInfo error, cause: " + e.getMessage(), e);
        }

        return aigcResult == null ? DefaultAigcInfoReader.getInstance().readAigcInfo(imageInput) : aigcResult;
    }

    public static PngAigcInfoReader getInstance() {
        return PngAigcInfoReader.SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        public static final PngAigcInfoReader INSTANCE = new PngAigcInfoReader();

        public static PngAigcInfoReader getInstance() {
            return PngAigcInfoReader.SingletonHolder.INSTANCE;
        }
    }
}
