/*
 * Static holder exposing one entry point, register, for PlayerPlayOrNotHelper playing-change
 * listeners.
 */
package app.player.session;

import com.kwai.library.kwaiplayerkit.framework.statistics.PlayerPlayOrNotHelper;

public final class PlayingChangeListeners {

    public static void register(PlayerPlayOrNotHelper.PlayerPlayingChangeListener listener) {
    }

}
