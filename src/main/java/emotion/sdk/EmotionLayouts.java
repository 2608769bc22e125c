package emotion.sdk;

import com.kuaishou.merchantshop.R;

/** Layouts of the emotion SDK: the emotion panel, and the custom emotion grid's emotion cell and add entry. */
public final class EmotionLayouts {
    public static final int emotionItem = R.layout.emotion_customize_item;
    public static final int addItem = R.layout.emotion_customize_add_item;
    public static final int emotionPanel = R.layout.emotion_panel;

    private EmotionLayouts() {
    }
}
