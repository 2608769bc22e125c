/*
 * Verifies a connected printer by challenge and response. checkPrinter sends three fixed bytes and
 * then 16 random bytes. For each comma-separated model name, it encrypts the random bytes with
 * that model's table. It returns true when the printer's reply, compared as hex text, contains one
 * model's expected bytes. Some models must also echo their name. The static helpers format bytes
 * and timestamps and cut arrays at a marker byte.
 */
package printutil;

import cpcl.PrinterHelper;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.printer.CipherHelper;
import app.printer.PrintConfig;
import app.printer.PrinterTables;

public class PrinterCheck {
    public static void log(String string) {
        // no-op
    }

    /**
     * Each byte becomes two uppercase hex digits and a space. %X prints a byte as unsigned, so
     * {0x0A, (byte)0xFF} gives "0A FF ".
     */
    public static String toHexString(byte[] data) {
        StringBuilder tmp = new StringBuilder(data.length);
        for (byte datum : data) {
            tmp.append(String.format("%02X ", datum));
        }
        return tmp.toString();
    }

    public static String currentTimestamp() {
        // Pattern uses Chinese year, month and day markers, then three spaces before the 24-hour
        // time, in the default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());//获取当前时间

        return simpleDateFormat.format(date);
    }

    /**
     * Returns the bytes before the first occurrence of target, or origin itself (not a copy) when
     * target is absent. Bytes compare as signed, so target must lie in -128..127 to ever match.
     * For example, {5,0,7} with target 0 gives {5}.
     */
    public static byte[] copyUntilByte(byte[] origin, int target) {
        int idx = -1;
        for (int i = 0; i < origin.length; i++) {
            if (target == origin[i]) {
                idx = i;
                break;
            }
        }

        if (idx == -1) {
            return origin;
        }

        byte[] buf = new byte[idx];
        System.arraycopy(origin, 0, buf, 0, buf.length);

        return buf;
    }

    /**
     * 检查打印机
     *
     * @param deviceName 以逗号分隔的打印机型号
     * @return 打印机返回的数据与某一型号的校验数据相符时为 true
     */
    public boolean checkPrinter(String deviceName) {
        try {
            byte[] md5Rand = new byte[16];
            SecureRandom random = new SecureRandom();
            for (int i = 0; i < 16; i++) {
                // nextInt(100)+1 yields 1..100, which always fits in a signed byte without
                // wrapping.
                md5Rand[i] = (byte) (random.nextInt(100) + 1);
            }

            String[] printerNames = deviceName.split(",");
            List<int[]> tables = new ArrayList<int[]>();
            for (int i = 0; i < printerNames.length; i++) {
                // An unrecognised model name falls back to ARRAY_A. One table is added per name,
                // so tables and rsPList stay index-aligned with printerNames.
                int[] arr = PrinterTables.ARRAY_A;
                if (PrinterHelper.PRINT_NAME_A300.equals(printerNames[i])) {
                    arr = PrinterTables.ARRAY_A;
                } else if (PrinterHelper.PRINT_NAME_A310.equals(printerNames[i])) {
                    arr = PrinterTables.ARRAY_B;
                } else if (PrinterHelper.PRINT_NAME_A330.equals(printerNames[i])) {
                    arr = PrinterTables.ARRAY_C;
                } else if (PrinterHelper.PRINT_NAME_A350.equals(printerNames[i])) {
                    arr = PrinterTables.ARRAY_D;
                } else if (PrinterHelper.PRINT_NAME_A388.equals(printerNames[i])) {
                    arr = PrinterTables.ARRAY_E;
                } else if (PrinterHelper.PRINT_NAME_A390.equals(printerNames[i])) {
                    arr = PrinterTables.ARRAY_F;
                } else if (PrinterHelper.PRINT_NAME_BMA3.equals(printerNames[i])) {
                    arr = PrinterTables.ARRAY_G;
                } else if (PrinterHelper.PRINT_NAME_F35.equals(printerNames[i])) {
                    arr = PrinterTables.ARRAY_H;
                } else if (PrinterHelper.PRINT_NAME_300BU.equals(printerNames[i])) {
                    arr = PrinterTables.ARRAY_I;
                } else if (PrinterHelper.PRINT_NAME_A398.equals(printerNames[i])) {
                    arr = PrinterTables.ARRAY_J;
                } else if (PrinterHelper.PRINT_NAME_BMAU32S_SC.equals(printerNames[i])) {
                    arr = PrinterTables.ARRAY_K;
                }
                tables.add(arr);
            }
            //生成md5数据，可能有多个机器码
            List<byte[]> rsPList = new ArrayList<byte[]>();
            for (int i = 0; i < tables.size(); i++) {
                // A null result from encryption for any listed model fails the whole check.
                byte[] rsp = CipherHelper.encrypt(md5Rand, tables.get(i));
                if (rsp == null) {
                    return false;
                }
                if (PrintConfig.logEnabled) {
                    log("MD5Rand:" + toHexString(md5Rand));
                    log("MD5Return:" + toHexString(rsp));
                }
                rsPList.add(rsp);
            }
            //下位机发送数据
            byte[] request = new byte[3 + md5Rand.length];
            request[0] = 0x1b;
            request[1] = 0x1b;
            request[2] = 0x1b;
            for (int i = 0; i < md5Rand.length; i++) {
                request[i + 3] = md5Rand[i];
            }
            // A write result of -1 means the request was not sent, so the check fails.
            int size = PrinterHelper.writeData(request);
            if (size == -1) {
                return false;
            }
            //下位机接收，A388、A390和F35可能返回带有型号信息的数据
            byte[] receData = PrinterHelper.readData(2);
            //读取不到数据再去重试一次
            if (receData.length == 0) {
                // The request is sent once more only when the first read returned nothing. A
                // failed resend or a second empty reply gives false.
                if (PrinterHelper.writeData(request) > 0) {
                    receData = PrinterHelper.readData(2);
                    if (receData == null || receData.length == 0) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            if (PrintConfig.logEnabled) {
                log("PrinterReturn:" + toHexString(receData));
            }
            // The loop stops at the first model whose expected bytes appear in the reply. Matching
            // on hex text means "01 AB CD 02 " contains expected "AB CD ".
            for (int i = 0; i < printerNames.length; i++) {
                String name = printerNames[i];
                // A388, A390 and F35 also need the hex of their own model name in the reply,
                // because those printers may return model information with the response.
                if (!PrinterHelper.PRINT_NAME_A388.equals(name) && !PrinterHelper.PRINT_NAME_A390.equals(name) && !PrinterHelper.PRINT_NAME_F35.equals(name)) {
                    if (toHexString(receData).contains(toHexString(rsPList.get(i)))) {
                        return true;
                    } else {
                        new StringBuilder().append("CheckPrinterNot Right PrinterReturn:").append(toHexString(receData));
                        new StringBuilder().append("CheckPrinterNot Right MD5Return:").append(toHexString(rsPList.get(i)));
                    }
                } else {
                    if (toHexString(receData).contains(toHexString(rsPList.get(i))) && toHexString(receData).contains(toHexString(name.getBytes()))) {
                        return true;
                    } else {
                        new StringBuilder().append("CheckPrinterNot Right PrinterReturn:").append(toHexString(receData));
                        new StringBuilder().append("CheckPrinterNot Right MD5Return:").append(toHexString(rsPList.get(i)));
                    }
                }
            }
        } catch (Exception e) {
        }
        // Reached when no model matched or any exception was thrown above.
        return false;
    }
}
