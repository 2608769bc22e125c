package app.biometric;

import android.util.Base64;

import androidx.annotation.Nullable;

import com.kuaishou.android.security.KSecurity;
import com.kwai.middleware.facerecognition.listener.OnBiometricValidateListener;
import com.kwai.middleware.facerecognition.model.BiometricInfo;
import com.kwai.middleware.facerecognition.model.BiometricStartVerifyResult;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import app.facerecognition.FaceLogger;
import app.json.JsonUtils;

/**
 * Helpers of the biometric requests: the request signature (through the security SDK), the nonce
 * digest, and the packing of the challenge and its MAC into the data sent to the server.
 */
final class NoOpScalerWorker {

    private NoOpScalerWorker() {
    }

    /** Signs the path with its parameters in key order; null when the security SDK cannot sign. */
    @Nullable
    static String atlasSign(String path, Map<String, String> params) {
        StringBuilder input = new StringBuilder(path);
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            input.append(input.length() == path.length() ? '?' : '&').append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            return KSecurity.atlasSign(input.toString());
        } catch (Exception e) {
            FaceLogger.logError("atlasSign failed", e);
            return null;
        }
    }

    static byte[] digest(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String toEncodedString(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** The challenge the device key signs: the server's content; null when it is not Base64. */
    @Nullable
    static byte[] getRawDataBytes(BiometricStartVerifyResult.Data data) {
        try {
            return Base64.decode(data.content, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static String getVerifyData(BiometricStartVerifyResult result) {
        return result.data.verifyData;
    }

    static long getVerifyTime(BiometricStartVerifyResult result) {
        return result.data.verifyTime;
    }

    /** The server's time moved on by the time spent on the device. */
    static long adjustTime(long serverTime, long elapsed) {
        return serverTime + elapsed;
    }

    static BiometricInfo buildBiometricInfo(byte[] rawData, String verifyData, long verifyTime, byte[] authData) {
        BiometricInfo info = new BiometricInfo();
        info.rawData = toEncodedString(rawData);
        info.verifyData = verifyData;
        info.verifyTime = verifyTime;
        info.authData = toEncodedString(authData);
        return info;
    }

    /** The info as Base64 of its JSON; the listener is told when it cannot be written. */
    @Nullable
    static String serializeBiometricInfo(BiometricInfo info, OnBiometricValidateListener listener) {
        String json = JsonUtils.toJson(info);
        if (json == null) {
            listener.onCheckFailure(40002, "serialize biometricData error!");
            return null;
        }
        return toEncodedString(json.getBytes(StandardCharsets.UTF_8));
    }
}
