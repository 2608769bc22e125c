package com.bytedance.realx.video;

/** One standard and profile pair that a codec of the device handles. */
public class RXVideoCodecDesc {
    public final RXVideoCodecStandard type;
    public final RXVideoCodecProfile profile;

    public RXVideoCodecDesc(RXVideoCodecStandard type, RXVideoCodecProfile profile) {
        this.type = type;
        this.profile = profile;
    }

    @Override
    public String toString() {
        return type + "/" + profile;
    }
}
