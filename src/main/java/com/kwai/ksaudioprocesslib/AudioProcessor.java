/*
 * Wraps a native audio processor behind an opaque handle: the class loads the native library on
 * first use, the constructor allocates a native instance, and each native method except the
 * allocator takes that handle as its first argument. Java fields record the source and destination
 * formats and the chosen effect, changer and denoise settings alongside the native setters.
 */
package com.kwai.ksaudioprocesslib;

public class AudioProcessor {
    public static final String TAG = "KSAUDIOPROCESSOR";
    /**
     * Stays 0 until the constructor stores the allocator's result; volatile so other threads see
     * the stored handle without holding the lock.
     */
    public volatile long nativeHandle = 0;
    /**
     * Final, so each instance keeps one monitor; the constructor holds it while assigning the
     * handle.
     */
    public final Object lock = new Object();
    /**
     * The first five constants are interleaved layouts and the next five are their planar
     * counterparts in the same order; SAMPLE_FMT_NB is a count, not a usable format.
     */
    public enum SampleFormat {
        SAMPLE_FMT_U8,  ///< unsigned 8 bits
        SAMPLE_FMT_S16, ///< signed 16 bits
        SAMPLE_FMT_S32, ///< signed 32 bits
        SAMPLE_FMT_FLT, ///< float
        SAMPLE_FMT_DBL, ///< double

        SAMPLE_FMT_U8P, ///< unsigned 8 bits, planar
        SAMPLE_FMT_S16P,///< signed 16 bits, planar
        SAMPLE_FMT_S32P,///< signed 32 bits, planar
        SAMPLE_FMT_FLTP,///< float, planar
        SAMPLE_FMT_DBLP,///< double, planar
        SAMPLE_FMT_NB,  ///< Number of sample formats.
    }

    public enum VoiceEffectOption {
        mode0,
        Chorus,
        Classic,
        Pop,
        Heavy,
        Reverb,
        KTV,
        BathRoom,
        Record,
        Studio,
        Stage,
        Concert,
        Light,
        SuperStar,
        Amazing,
        Amazing2,
        OldTimeRadio,
        UserDefine,
    }

    public enum VoiceChangerOption {
        VcoNone, VcoEcho, VcoThriller, VcoRobot,
        VcoLorie, VcoUncle, VcoDieFat, VcoBadBoy,
        VcoXiaoHuangRen, VcoHeavyMetal, VcoDenon,
        VcoHeavyMechinery, VcoPowerCurrent, VcoCute,
    }
    /**
     * These Java-side fields are separate from the native setters below, which take rate, channels
     * and format as plain ints.
     */
    public int srcSampleRate;
    public int srcChannels;
    public SampleFormat srcSampleFormat;
    public int dstSampleRate;
    public int dstChannels;
    public SampleFormat dstSampleFormat;
    public final native void setSrcAudioInfoNative(long nativeHandle, int sampleRate, int channels, int sampleFmt);
    public final native void setDstAudioInfoNative(long nativeHandle, int sampleRate, int channels, int sampleFmt);
    /**
     * The flush flag is passed through with the input; flushBufferNative and clearBufferNative act
     * on the native buffer without new input.
     */
    public final native byte[] processNative(long nativeHandle, byte[] input, boolean flush);
    public final native void clearBufferNative(long nativeHandle);
    public final native byte[] flushBufferNative(long nativeHandle);
    public final native void deleteNativeAudioProcessor(long nativeHandle);
    public final native long newNativeAudioProcessor();
    public final native void setVoiceEffectOptionNative(long nativeHandle,int option);
    /**
     * Defaults to mode0 and, below, VcoNone.
     */
    public VoiceEffectOption voiceEffectOption = VoiceEffectOption.mode0;
    public VoiceChangerOption voiceChangerOption = VoiceChangerOption.VcoNone;
    public final native void setVoiceChangerOptionNative(long nativeHandle, int option);
    public final native void setDenoiseLevelNative(long nativeHandle, int denoiseLevel);
    public final native void setDenoiseEnableNative(long nativeHandle, boolean denoiseEnable);
    public final native float getNoiseLevelNative(long nativeHandle);
    public final native float getSNRNative(long nativeHandle);
    public final native byte[] nsProcessNative(long nativeHandle, byte[] input);

    public final native void nativeInitKaraokeVad(long nativeHandle, int sampleRateInKHz, String cachePath);
    public final native int nativeKaraokeGetResult(long nativeHandle, int[] statsArray, int numSamples);
    /**
     * numSamples is a short, so one call can carry at most 32767 samples; each karaoke call has a
     * short-array and a byte-array variant.
     */
    public final native int nativeKaraokeProcessNear(long nativeHandle, short[] inoutBuffer, short numSamples,
                                               boolean inSpeech);
    public final native int nativeKaraokeProcessNearByteArray(long nativeHandle, byte[] inoutBuffer, short numSamples,
                                                        boolean inSpeech);

    public final native int nativeKaraokeProcessFar(long nativeHandle, short[] inoutBuffer, short numSamples);
    public final native int nativeKaraokeProcessFarByteArray(long nativeHandle, byte[] inoutBuffer, short numSamples);
    public final native int nativeKaraokeRowJump(long nativeHandle, int rows, long possition);
    public final native int nativeKaraokeVadProcess(long nativeHandle, short[] inBuff, short[] outBuff, short numSamples,
                                              boolean byPass);
    public final native int nativeKaraokeVadProcessByteArray(long nativeHandle, byte[] inBuff, byte[] outBuff, short numSamples,
                                                       boolean byPass);
    public final native void nativeUninitKaraokeVad(long nativeHandle);

    static {
        // Runs once at class initialization, so the library is loaded before the constructor's
        // first native call.
        System.loadLibrary("ksaudioprocesslib");
    }

    public AudioProcessor() {
        synchronized (lock) {
            nativeHandle = newNativeAudioProcessor();
        }
    }

    /**
     * Defaults to 0 and, below, false.
     */
    public int denoiseLevel;

    public boolean denoiseEnabled;
}
