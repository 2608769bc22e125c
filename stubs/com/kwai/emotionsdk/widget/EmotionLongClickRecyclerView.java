// Emotion (sticker) SDK (outside code): the emotion grid, a RecyclerView whose TAG names the emotion log lines.
package com.kwai.emotionsdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class EmotionLongClickRecyclerView extends RecyclerView {

    public static final String TAG = "EmotionLongClickRecyclerView";

    public EmotionLongClickRecyclerView(@NonNull Context context) {
        super(context);
    }

    public EmotionLongClickRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmotionLongClickRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
