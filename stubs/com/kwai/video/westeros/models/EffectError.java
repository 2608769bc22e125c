// Stand-in for the camera effect engine's model: an effect's load or run error, as the engine reports it.
package com.kwai.video.westeros.models;

public final class EffectError {
}
