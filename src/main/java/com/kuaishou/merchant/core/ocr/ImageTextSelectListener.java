/*
 * Callback that is passed the full set of selected recognized text lines each time the selection
 * changes.
 */
package com.kuaishou.merchant.core.ocr;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

import textrecognition.RecognizedText;

public interface ImageTextSelectListener {
    void onSelectChange(@NotNull Set<RecognizedText.TextLine> selectedLines);
}
