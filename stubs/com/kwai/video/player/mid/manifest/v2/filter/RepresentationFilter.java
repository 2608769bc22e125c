// Player engine (outside code): a rule that drops representations of a manifest the device can't play; ErrCode tells why a filter failed (CODE_NO_ERR: it didn't).
package com.kwai.video.player.mid.manifest.v2.filter;

public interface RepresentationFilter {

    enum ErrCode {
        CODE_NO_ERR
    }
}
