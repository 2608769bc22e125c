// Stand-in for the camera effect engine's model: the resource (package on disk) an effect is loaded from.
package com.kwai.video.westeros.models;

public final class EffectResource {
}
