// Resource ids of the emotion animation (outside code's id holder): frames and the frame animation.
package res;

import com.kuaishou.merchantshop.R;

/** Drawable ids of the emotion animation: six frames and the animation that plays them. */
public final class EmotionDrawableRes {
    public static final int emotionFrame0 = R.drawable.emotion_frame_0;
    public static final int emotionFrame1 = R.drawable.emotion_frame_1;
    public static final int emotionFrame2 = R.drawable.emotion_frame_2;
    public static final int emotionFrame3 = R.drawable.emotion_frame_3;
    public static final int emotionFrame4 = R.drawable.emotion_frame_4;
    public static final int emotionFrame5 = R.drawable.emotion_frame_5;
    public static final int emotionAnimation = R.drawable.emotion_animation;

    private EmotionDrawableRes() {}
}
