// Emotion (sticker) SDK (outside code): the error the SDK raises for a rejected emotion action, its message shown to the user.
package com.kwai.emotionsdk.bean;

public class KEmotionException extends Exception {

    private static final long serialVersionUID = 1L;

    public KEmotionException(String message) {
        super(message);
    }

    public KEmotionException(String message, Throwable cause) {
        super(message, cause);
    }
}
