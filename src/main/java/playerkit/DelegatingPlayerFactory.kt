/*
 * Implements PlayerFactory by forwarding create calls to its own DefaultPlayerFactory instance,
 * unless PatchProxy supplies a player first.
 */
package playerkit

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.video.wayne.player.builder.WayneBuildData
import com.kwai.video.wayne.player.main.IWaynePlayer
import playerfactory.PlayerFactory

internal class DelegatingPlayerFactory: PlayerFactory {

    /**
     * Made once per DelegatingPlayerFactory and reused for all its create calls.
     */
    private val defaultFactory: PlayerFactory = DefaultPlayerFactory()

    override fun create(playerVodBuildData: WayneBuildData): IWaynePlayer {
        val result = PatchProxy.applyOneRefs(playerVodBuildData, this, DelegatingPlayerFactory::class.java, "1")
        return if (result != PatchProxyResult::class.java) result as IWaynePlayer else defaultFactory.create(playerVodBuildData)
    }
}
