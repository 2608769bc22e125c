// Player engine (outside code): a filter over the representations of an adaptive-stream manifest.
package com.kwai.video.player.mid.manifest.v2.filter;

public interface RepresentationFilter {

    /** Outcome of filtering; CODE_NO_ERR when representations remain. */
    enum ErrCode {
        CODE_NO_ERR
    }
}
