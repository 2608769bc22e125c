/*
 * parseFrom reads tags one by one until the input ends and stores each known field as it appears.
 * A field that appears twice keeps its last value. Unknown fields are skipped. Fields that are
 * absent keep their defaults of "" and 0. The getters then expose the parsed values, and instances
 * come only from parseFrom.
 */
package com.kwai.camerasdk.models;

import androidx.annotation.NonNull;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.WireFormat;

import java.io.IOException;

/**
 * Result of a finished recording as the recorder reports it, in protobuf wire format: output file
 * path (field 1), video width (2), height (3) and duration in milliseconds (4).
 */
public final class RecordingStats {

    public static final int PATH_FIELD_NUMBER = 1;
    public static final int WIDTH_FIELD_NUMBER = 2;
    public static final int HEIGHT_FIELD_NUMBER = 3;
    public static final int DURATION_MS_FIELD_NUMBER = 4;

    /**
     * Starts as "" so that getPath returns a non-null string when field 1 is absent.
     */
    private String path = "";
    private int width;
    private int height;
    private long durationMs;

    private RecordingStats() {
    }

    @NonNull
    public static RecordingStats parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // A null array is reported as InvalidProtocolBufferException rather than
        // NullPointerException, so callers handle a single exception type.
        if (data == null) {
            throw new InvalidProtocolBufferException("no recording stats");
        }
        RecordingStats stats = new RecordingStats();
        CodedInputStream input = CodedInputStream.newInstance(data);
        try {
            while (true) {
                int tag = input.readTag();
                // readTag returns 0 at the end of the data. An empty array therefore gives path ""
                // and all numbers 0.
                if (tag == 0) {
                    break;
                }
                // Only the field number is used: a tag shifted right by three bits. For example,
                // tag 16 is field 2, width, and tag 32 is field 4, duration.
                switch (WireFormat.getTagFieldNumber(tag)) {
                    case PATH_FIELD_NUMBER:
                        // readStringRequireUtf8 throws on bytes that are not valid UTF-8.
                        stats.path = input.readStringRequireUtf8();
                        break;
                    case WIDTH_FIELD_NUMBER:
                        stats.width = input.readInt32();
                        break;
                    case HEIGHT_FIELD_NUMBER:
                        stats.height = input.readInt32();
                        break;
                    case DURATION_MS_FIELD_NUMBER:
                        stats.durationMs = input.readInt64();
                        break;
                    default:
                        // skipField returns false at an end-group tag. Parsing then stops and
                        // returns the fields read so far.
                        if (!input.skipField(tag)) {
                            return stats;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // This catch must come before the IOException one, since
            // InvalidProtocolBufferException is its subclass. The exception is passed on
            // unwrapped.
            throw e;
        } catch (IOException e) {
            // Wraps any other IOException so that the method declares only one checked exception.
            throw new InvalidProtocolBufferException(e.getMessage());
        }
        return stats;
    }

    @NonNull
    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getDurationMs() {
        return durationMs;
    }
}
