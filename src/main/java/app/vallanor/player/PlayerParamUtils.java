/*
 * Holds static helpers that take a player interface together with either a string key and value or
 * a float value.
 */
package app.vallanor.player;

import com.kwai.video.vallanor.eveinterface.EveResultPlayerInterface;

public final class PlayerParamUtils {

    public static void setPlayerString(EveResultPlayerInterface player,
                                       String paramKey, String playerValue) {
    }

    public static void setPlayerFloat(EveResultPlayerInterface player,
                                 Float value) {
    }
}
