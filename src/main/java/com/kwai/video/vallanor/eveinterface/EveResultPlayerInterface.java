package com.kwai.video.vallanor.eveinterface;

/**
 * A player that the on-device strategy (eve) keeps track of, so the strategy's results can be
 * applied to it.
 */
public interface EveResultPlayerInterface {
}
