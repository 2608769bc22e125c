// Stand-in for the shared resource id table: resource ids by the names callers use.
package merchant2;

import com.kuaishou.merchantshop.R;

/** View ids of the video controller and the upgrade dialog. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int backButton = R.id.core_back_button;
    public static final int controlPanel = R.id.core_control_panel;
    public static final int currentTime = R.id.core_current_time;
    public static final int duration = R.id.core_duration;
    public static final int playButton = R.id.core_play_button;
    public static final int playPauseButton = R.id.core_play_pause_button;
    public static final int seekBar = R.id.core_seek_bar;
    public static final int upgradeAction = R.id.core_upgrade_action;
    public static final int upgradeClose = R.id.core_upgrade_close;
    public static final int upgradeContent = R.id.core_upgrade_content;
    public static final int upgradeTitle = R.id.core_upgrade_title;
}
