package com.kwai.video.waynelive

/** Scene settings of the live pre-pull strategy. */
object LiveEveConfig {

    /** The scene name the pre-pull config lists for a scene code the player reports; the code as text. */
    @JvmStatic
    fun convertSceneType(sceneTypeCode: Int): String = sceneTypeCode.toString()
}
