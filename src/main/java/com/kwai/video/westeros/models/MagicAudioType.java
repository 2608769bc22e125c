/*
 * Maps the wire numbers 0, 1 and 2 to audio-type constants for protobuf lite. Lookups by number
 * all go through forNumber, which the value map and the verifier both reuse, so that method alone
 * decides which numbers are known.
 */
package com.kwai.video.westeros.models;

import com.google.protobuf.Internal;

public enum MagicAudioType implements Internal.EnumLite {
    kAllAudio(0),
    kEffectAudio(1),
    kBackgroundAudio(2),
    /**
     * Holds -1, but forNumber never returns it and getNumber refuses to report it.
     */
    UNRECOGNIZED(-1);
    
    public static final int kAllAudio_VALUE = 0;
    public static final int kBackgroundAudio_VALUE = 2;
    public static final int kEffectAudio_VALUE = 1;
    public static final Internal.EnumLiteMap<MagicAudioType> internalValueMap = new Internal.EnumLiteMap<MagicAudioType>() {
        @Override // com.google.protobuf.Internal.EnumLiteMap
        public MagicAudioType findValueByNumber(int i) {
            return MagicAudioType.forNumber(i);
        }
    };
    public final int value;

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        // Only UNRECOGNIZED has no number that can be written, so it throws instead of returning
        // -1.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    @Deprecated
    public static MagicAudioType valueOf(int i) {
        return forNumber(i);
    }

    /**
     * Returns null for unknown numbers: 2 gives kBackgroundAudio, while 3 or -1 gives null.
     */
    public static MagicAudioType forNumber(int i) {
        if (i == 0) {
            return kAllAudio;
        }
        if (i == 1) {
            return kEffectAudio;
        }
        if (i != 2) {
            return null;
        }
        return kBackgroundAudio;
    }

    public static Internal.EnumLiteMap<MagicAudioType> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return MagicAudioTypeVerifier.INSTANCE;
    }

    public static final class MagicAudioTypeVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new MagicAudioTypeVerifier();

        @Override // com.google.protobuf.Internal.EnumVerifier
        public boolean isInRange(int i) {
            // A number is in range exactly when forNumber finds a constant for it, so only 0, 1
            // and 2 pass.
            return MagicAudioType.forNumber(i) != null;
        }
    }

    private MagicAudioType(int i) {
        this.value = i;
    }
}
