package theme;

/** Theme switches of the RN tab pages. */
public final class ConfigSwitch {

    private ConfigSwitch() {
    }

    /** Whether the app currently shows the dark (night) theme. */
    public static boolean isDarkMode() {
        return config.ConfigSwitch.isDarkMode();
    }
}
