/*
 * Implements IAlbumExperimentConfig with one override, which always answers false.
 */
package com.velbeno.gifshow.album

class EmptyAlbumExperimentConfig : IAlbumExperimentConfig {

    override fun isNextButtonAlwaysShow(): Boolean {
        return false
    }


}
