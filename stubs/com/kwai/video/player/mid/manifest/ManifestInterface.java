// Player engine (outside code): a multi-rate stream manifest as the player reads it; its representations, and the filter that drops the ones the device can't play.
package com.kwai.video.player.mid.manifest;

import java.util.List;

public interface ManifestInterface {

    /** The manifest's representations (null when it has none). */
    List<?> getRepList();

    /** Drops the representations that the filter rules out. */
    void executeRepresentationFilter();
}
