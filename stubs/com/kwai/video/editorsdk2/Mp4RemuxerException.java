// Stand-in for the video editor engine's remux failure, with the engine's error code when it gave
// one (0 otherwise).
package com.kwai.video.editorsdk2;

public class Mp4RemuxerException extends Exception {
    public final int errorCode;

    public Mp4RemuxerException(String message) {
        this(0, message);
    }

    public Mp4RemuxerException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
