// Outside code (the video editor engine's model parser): thrown for bytes that are not a valid model.
package com.kwai.video.editorsdk2.model;

public class InvalidModelDataException extends Exception {
    public InvalidModelDataException() {
        super("Invalid model data");
    }
}
