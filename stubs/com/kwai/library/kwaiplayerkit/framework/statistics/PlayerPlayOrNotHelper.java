// Stand-in for the player kit's play-state tracker: who is told when a player starts or stops playing.
package com.kwai.library.kwaiplayerkit.framework.statistics;

public class PlayerPlayOrNotHelper {

    public interface PlayerPlayingChangeListener {
    }
}
