/*
 * Builds the device identifier from a vendor hex code, a model code, optional reserved zeros and a
 * 17-character id part. The id part comes from the serial readers, LocalId or a random hash,
 * chosen by SdkParams flags. Each id path records its source in SdkParams.idSource, and
 * splitRequestId calls getDeviceId and then branches on that field, so that call must come first.
 * Serials are normalised to 17 characters by keeping the last 17 or appending StringUtil.padding,
 * and "FABFABFABFABFABFA" is used when LocalId yields nothing. splitRequestId also fills
 * SdkParams.machineId and SdkParams.idDate, running local ids through EIDReadCardJNI's
 * SM4DecryptJNI.
 */
package com.veltefen.idocr.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.veltefen.jni.EIDReadCardJNI;

import java.util.UUID;

public class DeviceInfo {
    /**
     * 获取厂商编码
     */
    public static String getVendorCode() {
        // Comparison is exact against the upper-cased manufacturer and runs in the order below;
        // the first matching Vendor wins, and anything unmatched gets Vendor.Other.
        String manufacturer = Build.MANUFACTURER.toUpperCase();
        String code;
        if (manufacturer.equals(Vendor.HZRPOS.getManufacturer())) {
            code = Vendor.HZRPOS.getCode();
        } else if (manufacturer.equals(Vendor.WANGPOS.getManufacturer())) {
            code = Vendor.WANGPOS.getCode();
        } else if (manufacturer.equals(Vendor.SHENGTENGPOS.getManufacturer())) {
            code = Vendor.SHENGTENGPOS.getCode();
        } else if (manufacturer.equals(Vendor.LIANDIPOS.getManufacturer())) {
            code = Vendor.LIANDIPOS.getCode();
        } else if (manufacturer.equals(Vendor.SUNMI.getManufacturer())) {
            code = Vendor.SUNMI.getCode();
        } else if (manufacturer.equals(Vendor.SAMSUNG.getManufacturer())) {
            code = Vendor.SAMSUNG.getCode();
        } else if (manufacturer.equals(Vendor.VIVO.getManufacturer())) {
            code = Vendor.VIVO.getCode();
        } else if (manufacturer.equals(Vendor.HUAWEI.getManufacturer())) {
            code = Vendor.HUAWEI.getCode();
        } else if (manufacturer.equals(Vendor.ZTE.getManufacturer())) {
            code = Vendor.ZTE.getCode();
        } else if (manufacturer.equals(Vendor.OPPO.getManufacturer())) {
            code = Vendor.OPPO.getCode();
        } else if (manufacturer.equals(Vendor.LG.getManufacturer())) {
            code = Vendor.LG.getCode();
        } else if (manufacturer.equals(Vendor.HTC.getManufacturer())) {
            code = Vendor.HTC.getCode();
        } else if (manufacturer.equals(Vendor.Coolpad.getManufacturer())) {
            code = Vendor.Coolpad.getCode();
        } else if (manufacturer.equals(Vendor.CMCC.getManufacturer())) {
            code = Vendor.CMCC.getCode();
        } else if (manufacturer.equals(Vendor.HUIYINGPOS.getManufacturer())) {
            code = Vendor.HUIYINGPOS.getCode();
        } else if (manufacturer.equals(Vendor.XIAOMI.getManufacturer())) {
            code = Vendor.XIAOMI.getCode();
        } else if (manufacturer.equals(Vendor.MEIZU.getManufacturer())) {
            code = Vendor.MEIZU.getCode();
        } else {
            // Every code reaching the return must be a string of 0s and 1s, since it is parsed in
            // base 2 and printed in base 16. For example "1010" becomes 10 and then "a", and
            // leading zeros are lost, so "0011" becomes "3". Any other digit makes parseInt throw
            // NumberFormatException.
            code = Vendor.Other.getCode();
        }
        // binary code string to hex
        return Integer.toHexString(Integer.parseInt(code, 2));
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerialNumber(Context context) {
        StringBuilder deviceId = new StringBuilder();
        String serial = "";
        // serialMode 1 selects the alternate reader; every other value, including -1, uses
        // getSerial.
        if (SdkParams.serialMode == 1) {
            serial = SerialReader.getAlternateSerial();
        } else {
            serial = SerialReader.getSerial();
        }

        // The upper-case test rejects "unknown" in any letter case, and an empty or null serial
        // also yields null rather than padding.
        if (!TextUtils.isEmpty(serial) && !serial.contains("unknown") && !serial.toUpperCase().contains("UNKNOWN")) {
            // Normalised to 17 characters: a 20-character serial keeps indices 3 to 19, and a
            // 12-character one gets padding(5) appended.
            if (serial.length() == 17) {
                return serial;
            } else if (serial.length() > 17) {
                serial = serial.substring(serial.length() - 17, serial.length());
                return serial;
            } else {
                deviceId.append(serial);
                deviceId.append(StringUtil.padding(17 - serial.length()));
                return deviceId.toString();
            }
        } else {
            return null;
        }
    }

    /**
     * 获取机器唯一标识
     */
    public static String getDeviceId(Context context) {
        // Layout: vendor hex code, model code, "00000" when reserved outside random mode, then the
        // id part. splitRequestId cuts at SdkParams.getPrefixLength(), plus 5 when the zeros are inserted.
        StringBuilder deviceId = new StringBuilder();
        // 厂商编码
        String vendorId = getVendorCode();
        deviceId.append(vendorId);
        String modelId = ModelInfo.getModelCode();
        deviceId.append(modelId);

        // This test must stay in step with the idx += 5 condition in splitRequestId, or the split
        // point there lands inside the model code or the id part.
        if (!SdkParams.randomIdMode && SdkParams.reserved) {
            deviceId.append("00000");
        }
        if (SdkParams.randomIdMode) {
            // Random mode reports source 0 in every case, so splitRequestId keeps the whole id as
            // built instead of decrypting it, even when a random value was used.
            SdkParams.idSource = 0;
            if (SdkParams.useSerialNumber) {
                String serialnumber = getSerialNumber(context);
                // getSerialNumber gives null for missing or "unknown" serials, which sends this
                // path to a random id.
                if (!TextUtils.isEmpty(serialnumber)) {
                    deviceId.append(serialnumber);
                } else {
                    String id = generateRandomId();
                    deviceId.append(id);
                }
            } else {
                String random = generateRandomId();
                deviceId.append(random);
            }
        } else {
            String hardwareId = null;
            // The LocalId-only path needs both fallbackOnly and serialMode -1; any other
            // combination reads the hardware serials.
            if (SdkParams.fallbackOnly && SdkParams.serialMode == -1) {
                hardwareId = getFallbackId();
            } else {
                hardwareId = getHardwareId();
            }
            if (!TextUtils.isEmpty(hardwareId)) {
                deviceId.append(hardwareId);
            } else {
                // A null or empty id part aborts the whole id, and splitRequestId then returns
                // null.
                return null;
            }
        }
        return deviceId.toString();
    }

    /**
     * Random 17-char id hashed from the current time and a UUID.
     */
    public static String generateRequestId() {
        // 首先，取当前时间戳
        String timeStamp = "" + System.currentTimeMillis();
        // 其次，生成唯一随机字符串
        String uuid = UUID.randomUUID().toString().replace("-", "");
        // 合并以上信息
        String sb = timeStamp + uuid;
        // 全部转换为哈希值，选中间17个字节
        byte[] bytes = sb.trim().getBytes();
        // HashUtil.toHashString must return at least 25 characters for the substring below;
        // shorter output throws StringIndexOutOfBoundsException.
        String hash = HashUtil.toHashString(bytes);
        // substring(8, 25) yields 17 characters, so generateRandomId then appends padding(0).
        String shiftedHash = hash.substring(8, 25).toLowerCase();
        return shiftedHash;
    }

    /**
     * Random id padded to 17 chars.
     */
    public static String generateRandomId() {
        StringBuilder sb = new StringBuilder();
        String uniqueId = generateRequestId();
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = UUID.randomUUID().toString().replace("-", "");
        }
        sb.append(uniqueId);
        sb.append(StringUtil.padding(17 - uniqueId.length()));

        return sb.toString();
    }

    /**
     * 获取机器硬件唯一标识
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getHardwareId() {
        StringBuilder deviceId = new StringBuilder();
        // With a preset id, the branch below records source 3 or 2, and splitRequestId later puts
        // the preset in place of the id part.
        if (TextUtils.isEmpty(SdkParams.presetId)) {
            String systemSerial = "";
            if (SdkParams.serialMode == 1) {
                SdkParams.idSource = 0;
                // The alternate serial is accepted if it is non-empty, free of lower-case
                // "unknown" and not equal to "UNKNOWN" in any case. At 17 characters or more its
                // last 17 are returned directly; a shorter one falls through to the padding after
                // the if chain.
                if (!TextUtils.isEmpty(systemSerial = SerialReader.getAlternateSerial()) && !systemSerial.contains("unknown") && !systemSerial.toUpperCase().equals("UNKNOWN")) {
                    if (systemSerial.length() >= 17) {
                        return systemSerial.substring(systemSerial.length() - 17, systemSerial.length());
                    }
                } else {
                    return null;
                }
            } else {
                systemSerial = SerialReader.getSerial();
                // An empty primary serial switches to LocalId with source 1. That value is
                // returned as it stands, without trimming or padding, and the fixed string
                // replaces an empty one.
                if (TextUtils.isEmpty(systemSerial)) {
                    SdkParams.idSource = 1;
                    systemSerial = LocalId.get();
                    if (TextUtils.isEmpty(systemSerial)) {
                        return "FABFABFABFABFABFA";
                    }
                    return systemSerial;
                } else {
                    SdkParams.idSource = 0;
                }
            }
            // For example, a 25-character serial keeps its last 17 characters, and a 12-character
            // one is followed by padding(5).
            if (systemSerial.length() > 17) {
                systemSerial = systemSerial.substring(systemSerial.length() - 17);
            }
            deviceId.append(systemSerial);
            deviceId.append(StringUtil.padding(17 - systemSerial.length()));
        } else {
            // The primary serial is tried first and the alternate second; a found one is tagged
            // source 3 and padded toward 17.
            String serialNumber = SerialReader.getSerial();
            if (TextUtils.isEmpty(serialNumber)) {
                serialNumber = SerialReader.getAlternateSerial();
            }
            if (!TextUtils.isEmpty(serialNumber)) {
                SdkParams.idSource = 3;
                deviceId.append(serialNumber).append(StringUtil.padding(17 - serialNumber.length()));
            } else {
                // With neither serial the source is 2, and LocalId or the fixed string is returned
                // unpadded.
                SdkParams.idSource = 2;
                serialNumber = LocalId.get();
                if (TextUtils.isEmpty(serialNumber)) {
                    return "FABFABFABFABFABFA";
                }
                return serialNumber;
            }

        }

        return deviceId.toString();
    }

    /**
     * Builds the device id and fills in SdkParams.machineId and SdkParams.idDate from it.
     */
    public static String splitRequestId() {
        String result = "";
        // idx is where the id part begins: the prefix length, plus 5 when getDeviceId inserted the
        // reserved zeros. For a prefix length of 6 with reserved zeros, idx is 11.
        int idx = SdkParams.getPrefixLength();
        try {
            if (SdkParams.reserved && !SdkParams.randomIdMode) {
                idx += 5;
            }
            int mimeiLen = 17;
            Logger.log("splitReqID   mimei  " + SdkParams.machineId, Logger.logLevel);
            // This call sets SdkParams.idSource, which every branch below reads; the machineId
            // logged before it is the value left by an earlier call.
            String reqID = getDeviceId(SdkParams.context);
            Logger.log("splitReqID   reqid  " + reqID, Logger.logLevel);
            Logger.log("splitReqID   mimei  " + SdkParams.machineId, Logger.logLevel);
            if (TextUtils.isEmpty(reqID)) {
                return null;
            }
            if (SdkParams.idSource == 0 || SdkParams.idSource == 3) { //0:正常获取到真实机器号  3 使用预设值
                SdkParams.idDate = "19700101";

                if (SdkParams.idSource == 3) {
                    // The preset takes the place of the id part: a 20-character preset keeps its
                    // characters from index 3 on, and a 10-character one gets padding(7).
                    if (SdkParams.presetId.length() > mimeiLen) {
                        result = reqID.substring(0, idx) + SdkParams.presetId.substring(SdkParams.presetId.length() - mimeiLen, SdkParams.presetId.length());
                    } else {
                        result = reqID.substring(0, idx) + SdkParams.presetId + StringUtil.padding(17 - SdkParams.presetId.length());
                    }
                } else {
                    result = reqID;
                }
                // machineId is everything after idx: the normalised preset for source 3, and the
                // id part built by getDeviceId for source 0.
                SdkParams.machineId = result.substring(idx);
                Logger.log("ParamsManager mimei" + SdkParams.machineId, Logger.logLevel);
                return result;
            }
            // no id could be read
            if (reqID.contains("FABFABFABFABFABFA")) {
                // After getDeviceId, only sources 1 and 2 reach here. reqID holds the fixed string
                // only when LocalId had nothing, and in that case no decryption is tried.
                SdkParams.idDate = "19700101";
                SdkParams.machineId = "FABFABFABFABFABFA";
                if (TextUtils.isEmpty(SdkParams.presetId)) {
                    return reqID;
                }
                if (SdkParams.presetId.length() > mimeiLen) {
                    reqID = reqID.substring(0, idx) + SdkParams.presetId.substring(SdkParams.presetId.length() - mimeiLen, SdkParams.presetId.length());
                } else {
                    reqID = reqID.substring(0, idx) + SdkParams.presetId + StringUtil.padding(17 - SdkParams.presetId.length());
                }
                return reqID;
            }

            // the id part is encrypted: machine id followed by the date field
            Logger.log("  splitReqID 解密前    " + reqID.substring(idx), Logger.logLevel);
            // The id part after idx goes to SM4DecryptJNI with 1 as its second argument, and
            // StringUtil.decode turns the returned value into the text that is split below.
            String fileData = StringUtil.decode(EIDReadCardJNI.getInstance().SM4DecryptJNI(reqID.substring(idx), 1));
            Logger.log("  splitReqID 解密文件数据 1 " + fileData, Logger.logLevel);
            Logger.log("  splitReqID 解密文件数据 2 " + fileData.substring(0, fileData.length() - 1), Logger.logLevel);
            // Example: a 26-character decoded text gives machineId from indices 0 to 16 and idDate
            // from indices 17 to 24, dropping the last character. A text shorter than 18
            // characters throws and lands in the catch.
            SdkParams.machineId = fileData.substring(0, mimeiLen);
            SdkParams.idDate = fileData.substring(mimeiLen, fileData.length() - 1);
            if (TextUtils.isEmpty(SdkParams.presetId)) {
                // Without a preset, the encrypted id part is replaced by the decoded machine id.
                return reqID.substring(0, idx) + SdkParams.machineId;
            }
            if (SdkParams.presetId.length() > mimeiLen) {
                reqID = reqID.substring(0, idx) + SdkParams.presetId.substring(SdkParams.presetId.length() - mimeiLen, SdkParams.presetId.length());
            } else {
                reqID = reqID.substring(0, idx) + SdkParams.presetId + StringUtil.padding(17 - SdkParams.presetId.length());
            }
            return reqID;
        } catch (Exception e) {
            // Any exception, such as a substring past the end, goes to Logger.logException. The
            // method then returns result, which is "" unless the source 0 or 3 branch had already
            // built it.
            Logger.logException(e);
        }
        return result;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getFallbackId() {
        // Source 1 is set before LocalId is read, so splitRequestId treats the result as a local
        // id even when it is the fixed string.
        SdkParams.idSource = 1;

        String systemSerial = LocalId.get();
        if (TextUtils.isEmpty(systemSerial)) {
            return "FABFABFABFABFABFA";
        }
        return systemSerial;
    }
}
