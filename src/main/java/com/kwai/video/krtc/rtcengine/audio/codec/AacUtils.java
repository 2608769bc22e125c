/*
 * Static helpers for AAC audio: building the 7-byte ADTS header that goes before a raw AAC frame,
 * mapping a sample rate to its ADTS frequency index, creating an AAC-LC MediaFormat for
 * MediaCodec, and joining two ByteBuffers, plus strings that describe the device and the current
 * thread. buildAdtsHeader depends on sampleRateIndex for its frequency field, and the other
 * helpers stand alone. Every method except sampleRateIndex first asks PatchProxy and returns its
 * value when it gives one.
 */
package com.kwai.video.krtc.rtcengine.audio.codec;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AacUtils {
    /**
     * Worked example: dataLength 100, audioProfile 2 (AAC LC), 44100 Hz, 1 channel gives
     * fullLength 107 and the bytes FF F1 50 40 0D 7F FC.
     */
    public static ByteBuffer buildAdtsHeader(int dataLength, int audioProfile, int sampleRate,
                                             int numChannels) {

        if (PatchProxy.isSupport(AacUtils.class)) {
            Object result = PatchProxy.applyFourRefs(dataLength, audioProfile, sampleRate, numChannels, null, AacUtils.class, "1");
            if (result != PatchProxyResult.class) {
                return (ByteBuffer) result;
            }
        }

        final int freqIdx = AacUtils.sampleRateIndex(sampleRate);

        // numChannels is used as the 3-bit ADTS channel configuration, so only values 0 to 7 fit.
        final int chanCfg = numChannels;

        // Frame length is a 13-bit field split over b3 (2 bits), b4 (8 bits) and b5 (3 bits), so
        // fullLength must stay below 8192.
        final int fullLength = dataLength + 7; // frame length includes the 7-byte header

        ByteBuffer res = ByteBuffer.allocateDirect(7);
        res.order(ByteOrder.nativeOrder());
        // 0xFFF1 is the 12-bit sync word, then MPEG-4 ID 0, layer 00 and protection_absent 1, so
        // no CRC follows and the header stays 7 bytes.
        byte b0 = (byte) 0xff; // spec: "adts_fixed_header"
        byte b1 = (byte) 0xf1; //
        // ADTS stores the audio object type minus one in 2 bits, then the 4-bit frequency index, a
        // private bit of 0, and the top bit of the channel configuration.
        byte b2 = (byte) (((audioProfile - 1) << 6) + (freqIdx << 2) + (chanCfg >> 2)); // spec: "adts_fixed_header".
        byte b3 = (byte) (((chanCfg & 3) << 6) + (fullLength >> 11)); // spec: "adts_variable_header"
        byte b4 = (byte) ((fullLength & 0x7FF) >> 3); // spec: "adts_variable_header"
        // The low five 1-bits here and the top six bits of 0xFC make buffer fullness 0x7FF; the
        // last two bits of b6 are 0, meaning one raw data block per frame.
        byte b5 = (byte) (((fullLength & 7) << 5) + 0x1F); // spec: "adts_variable_header" Note: (0x7ff << 2) is for ADTS buffer fullness of variable bit rate.
        byte b6 = (byte) 0xFC; // spec: "adts_variable_header"
        res.put(b0);
        res.put(b1);
        res.put(b2);
        res.put(b3);
        res.put(b4);
        res.put(b5);
        res.put(b6);
        // Rewinding lets the caller read all 7 bytes; after the puts, remaining would be 0.
        res.position(0);
        return res;
    }

    public static String getDeviceInfo() {

        Object result = PatchProxy.apply(null, null, AacUtils.class, "6");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        String model = Build.MODEL;
        String brand = Build.BRAND;
        // Both fields must be non-empty to get "brand(model)"; otherwise the result is an empty
        // string.
        if (model != null && !model.isEmpty() && brand != null && !brand.isEmpty()) {
            return brand + "(" + model + ")";
        } else {
            return "";
        }
    }

    /**
     * Maps a rate to its MPEG-4 sampling frequency index, for example 48000 to 3 and 44100 to 4.
     */
    public static int sampleRateIndex(int sampleRate) {
        int retSamplingFreqIdx;
        switch (sampleRate) {
            case 96000:
                retSamplingFreqIdx = 0;
                break;
            case 88200:
                retSamplingFreqIdx = 1;
                break;
            case 64000:
                retSamplingFreqIdx = 2;
                break;
            case 48000:
                retSamplingFreqIdx = 3;
                break;
            case 44100:
                retSamplingFreqIdx = 4;
                break;
            case 32000:
                retSamplingFreqIdx = 5;
                break;
            case 24000:
                retSamplingFreqIdx = 6;
                break;
            case 22050:
                retSamplingFreqIdx = 7;
                break;
            case 16000:
                retSamplingFreqIdx = 8;
                break;
            case 12000:
                retSamplingFreqIdx = 9;
                break;
            case 11025:
                retSamplingFreqIdx = 10;
                break;
            case 8000:
                retSamplingFreqIdx = 11;
                break;
            case 7350:
                retSamplingFreqIdx = 12;
                break;
            default:
                // Any rate not listed maps to 15, which fills the 4-bit field with ones in
                // buildAdtsHeader.
                retSamplingFreqIdx = 15;
                break;
        }
        return retSamplingFreqIdx;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static MediaFormat createAacFormat(int sampleRate, int channelCount, int bitrate) {
        if (PatchProxy.isSupport(AacUtils.class)) {
            Object result = PatchProxy.applyThreeRefs(sampleRate, channelCount, bitrate, null, AacUtils.class, "2");
            if (result != PatchProxyResult.class) {
                return (MediaFormat) result;
            }
        }
        // createAudioFormat already sets the mime type, rate and channels; the later keys set them
        // again, add the bitrate and fix the profile to AAC-LC, which matches audioProfile 2 in an
        // ADTS header.
        MediaFormat fmt = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channelCount);
        fmt.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        fmt.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channelCount);
        fmt.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate);
        fmt.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        return fmt;
    }

    public static ByteBuffer concatBuffers(ByteBuffer buf1, ByteBuffer buf2) {
        Object result = PatchProxy.applyTwoRefs(buf1, buf2, null, AacUtils.class, "3");
        if (result != PatchProxyResult.class) {
            return (ByteBuffer) result;
        }
        // Capacity comes from remaining() before the rewinds, so it fits only when both positions
        // start at 0; otherwise put throws BufferOverflowException. For example, a 7-byte header
        // and a 100-byte frame give 107 bytes.
        ByteBuffer ret = ByteBuffer.allocate(buf1.remaining() + buf2.remaining());
        buf1.rewind();
        ret.put(buf1);
        buf2.rewind();
        ret.put(buf2);
        // flip sets the limit to the bytes written and the position to 0, so the result reads from
        // the start.
        ret.flip();
        return ret;
    }

    public static String currentThreadInfo() {
        Object result = PatchProxy.apply(null, null, AacUtils.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Produces text of the form "@[name=..., id=..., priority=...]" for the calling thread.
        return "@[name=" + Thread.currentThread().getName()
                + ", id=" + Thread.currentThread().getId()
                + ", priority=" + Thread.currentThread().getPriority() + "]";
    }

    public static void logDeviceInfo(String loggingFrom) {

        if (PatchProxy.applyVoidOneRefs(loggingFrom, null, AacUtils.class, "5")) {
            return;
        }
        String SDK_INT = "Android SDK: " + android.os.Build.VERSION.SDK_INT;
        String RELEASE = "Release: " + android.os.Build.VERSION.RELEASE;
        String BRAND = "Brand: " + android.os.Build.BRAND;
        String DEVICE = "Device: " + android.os.Build.DEVICE;
        String ID = "Id: " + android.os.Build.ID;
        String HARDWARE = "Hardware: " + android.os.Build.HARDWARE;
        String MANUFACTURER = "Manufacturer: " + android.os.Build.MANUFACTURER;
        String MODEL = "Model: " + android.os.Build.MODEL;
        String PRODUCT = "Product: " + android.os.Build.PRODUCT;

        // Joins the nine labelled Build fields with ", " in the order they are declared.
        StringBuilder b = new StringBuilder();
        b.append(SDK_INT).append(", ").append(RELEASE).append(", ").append(BRAND).append(", ")
                .append(DEVICE).append(", ").append(ID).append(", ").append(HARDWARE).append(", ")
                .append(MANUFACTURER).append(", ").append(MODEL).append(", ").append(PRODUCT);
    }
}
