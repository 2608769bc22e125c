package com.kuaishou.proto.reco.nano;

/**
 * The reco show event for several items shown together, oneof field 3 of the reco report event. Its fields are kept raw.
 */
public final class MultiShowEvent extends RawFieldsMessage {
}
