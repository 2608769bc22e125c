package app.config3;

import com.kuaishou.merchantshop.R;

/** Lottie animations (raw resources) of voice message bubbles, sent and received. */
public final class AnimIds {
    private AnimIds() {
    }

    public static final int voice_sent_anim = R.raw.msg_voice_sent_anim;
    public static final int voice_received_anim = R.raw.msg_voice_received_anim;
    public static final int voice_received_anim_alt = R.raw.msg_voice_received_anim_alt;
}
