package emotionbase;

import com.kuaishou.merchantshop.R;

/** Layouts of the custom-emotion pages: the host activity and the emotion grid fragment. */
public final class EmotionLayouts {
    public static final int ACTIVITY_LAYOUT = R.layout.emotion_customize_activity;
    public static final int FRAGMENT_LAYOUT = R.layout.emotion_customize_fragment;

    private EmotionLayouts() {
    }
}
