package com.kuaishou.proto.reco.nano;

/**
 * The payload of a reco action in oneof field 9 of RecoActionLog. Its fields are kept raw.
 */
public final class ActionPayloadFive extends RawFieldsMessage {
}
