/*
 * Creates players by handing the build data straight to WaynePlayerFactory.
 */
package playerkit

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.video.wayne.player.builder.WayneBuildData
import com.kwai.video.wayne.player.main.IWaynePlayer
import com.kwai.video.wayne.player.main.WaynePlayerFactory
import playerfactory.PlayerFactory

internal class DefaultPlayerFactory : PlayerFactory {
    override fun create(buildData: WayneBuildData): IWaynePlayer {
        val result = PatchProxy.applyOneRefs(buildData, this, DefaultPlayerFactory::class.java, "1")
        // A PatchProxy result other than the PatchProxyResult class marker is returned as the
        // player; otherwise WaynePlayerFactory builds it.
        return if (result != PatchProxyResult::class.java) result as IWaynePlayer else WaynePlayerFactory.createPlayer(buildData)
    }
}
