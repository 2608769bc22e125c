package com.pingan.pabrlib.check;

/** A frame was handed to the detector while it was busy or already released. */
public class DetectingException extends Exception {
    public DetectingException() {
        super("detector is busy or released");
    }

    public DetectingException(String message) {
        super(message);
    }
}
