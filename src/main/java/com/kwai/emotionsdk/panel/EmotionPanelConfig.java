package com.kwai.emotionsdk.panel;

/** How the emotion panel is set up: which emotion pages it shows, as a bit mask. */
public class EmotionPanelConfig {
    /** The built-in emoji page. */
    public static final int SHOW_EMOJI = 1;
    /** The user's own (custom) emotions. */
    public static final int SHOW_CUSTOM = 1 << 1;
    /** Emotion packages from the server. */
    public static final int SHOW_PACKAGES = 1 << 2;
    public static final int SHOW_ALL = SHOW_EMOJI | SHOW_CUSTOM | SHOW_PACKAGES;

    private final int emotionsShowMask;

    public EmotionPanelConfig() {
        this(SHOW_ALL);
    }

    public EmotionPanelConfig(int emotionsShowMask) {
        this.emotionsShowMask = emotionsShowMask;
    }

    public int getEmotionsShowMask() {
        return emotionsShowMask;
    }

    public boolean shows(int page) {
        return (emotionsShowMask & page) != 0;
    }
}
