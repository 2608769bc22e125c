// Stand-in for the video editor engine's error type: thrown when the engine cannot do what was asked.
package com.kwai.video.editorsdk2;

public class EditorSdk2InternalErrorException extends Exception {

    public EditorSdk2InternalErrorException(String message) {
        super(message);
    }
}
