// Player kit (outside code): lifecycle callbacks a player module gets; each does nothing unless the module overrides it.
package module

import com.kwai.video.wayne.player.main.IWaynePlayer

interface ModuleListener {
    fun onModuleCreate() {}

    fun onModuleStart() {}

    fun onModuleStop() {}

    fun onSessionAttached() {}

    fun onSessionDetach() {}

    fun onPlayerAttach(player: IWaynePlayer) {}

    fun onPlayerDetach(player: IWaynePlayer) {}
}
