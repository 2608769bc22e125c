// Player engine (outside code): makes the engine's player for one build request.
package playerfactory

import com.kwai.video.wayne.player.builder.WayneBuildData
import com.kwai.video.wayne.player.main.IWaynePlayer

interface PlayerFactory {
    fun create(buildData: WayneBuildData): IWaynePlayer
}
