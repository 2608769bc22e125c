package com.kuaishou.proto.reco.nano;

/**
 * The payload of a reco action in oneof field 6 of RecoActionLog. Its fields are kept raw.
 */
public final class ActionPayloadTwo extends RawFieldsMessage {
}
