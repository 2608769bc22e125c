package com.velbeno.gifshow.album

import java.io.Serializable

/**
 * A logger the host passes to the album in its options bundle (hence Serializable), so album events
 * can also reach the host's own logging.
 */
interface IExternalAlbumLogger : Serializable
