// Stand-in for the camera effect engine's model: the description of an effect (what it is and needs), as the engine reports it.
package com.kwai.video.westeros.models;

public final class EffectDescription {
}
