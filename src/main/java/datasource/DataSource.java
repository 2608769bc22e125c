package datasource;

import com.kwai.video.wayne.player.builder.WayneBuildData;

/**
 * What a player plays: a source that puts itself into the player's build data before the player
 * is made.
 */
public interface DataSource {
    void attachTo(WayneBuildData playerBuildData);
}
