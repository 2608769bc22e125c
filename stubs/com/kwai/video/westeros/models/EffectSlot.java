// Stand-in for the camera effect engine's model: the slot (layer) an effect occupies in the effect pipeline.
package com.kwai.video.westeros.models;

public final class EffectSlot {
}
