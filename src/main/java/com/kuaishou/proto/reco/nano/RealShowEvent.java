package com.kuaishou.proto.reco.nano;

/**
 * The reco show event for one item really shown on screen, oneof field 1 of the reco report event. Its fields are kept raw.
 */
public final class RealShowEvent extends RawFieldsMessage {
}
