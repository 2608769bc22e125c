/*
 * Receives the result of text recognition: the recognized text on success, or the exception on
 * failure.
 */
package com.kuaishou.merchant.core.ocr;

import org.jetbrains.annotations.NotNull;

import textrecognition.RecognizedText;

public interface ImageTextOcrListener {
    void onOcrSuccessListener(@NotNull RecognizedText text);

    void onOcrFailureListener(@NotNull Exception e);
}
