package emotion.sdk;

import com.kuaishou.merchantshop.R;

/** Layouts of the custom emotion grid: an emotion cell and the add entry. */
public final class EmotionLayouts {
    public static final int emotionItem = R.layout.emotion_customize_item;
    public static final int addItem = R.layout.emotion_customize_add_item;

    private EmotionLayouts() {
    }
}
