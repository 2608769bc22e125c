// Stand-in for the Bluetooth label-printer SDK (CPCL): no printer link is available here, so opening a port fails and nothing is written or read.
package cpcl;

import android.content.Context;

import androidx.annotation.Nullable;

public final class PrinterHelper {

    /** Model names the printers report. */
    public static final String PRINT_NAME_A300 = "HM-A300";
    public static final String PRINT_NAME_A310 = "HM-A310";
    public static final String PRINT_NAME_A330 = "HM-A330";
    public static final String PRINT_NAME_A350 = "HM-A350";
    public static final String PRINT_NAME_A388 = "HM-A388";
    public static final String PRINT_NAME_A390 = "HM-A390";
    public static final String PRINT_NAME_A398 = "HM-A398";
    public static final String PRINT_NAME_300BU = "HM-300BU";
    public static final String PRINT_NAME_BMA3 = "BMA3";
    public static final String PRINT_NAME_BMAU32S_SC = "BMAU32S-SC";
    public static final String PRINT_NAME_F35 = "F35";

    /** Whether the SDK logs. */
    public static boolean isLog;

    /** The charset texts are encoded in for the printer. */
    public static String LanguageEncode = "GBK";

    /** Result of a port call that failed. */
    public static final int ERROR = -1;

    private PrinterHelper() {
    }

    /** Opens the Bluetooth port of the printer at [address]; fails here. */
    public static int portOpenBT(@Nullable Context context, @Nullable String address) {
        return ERROR;
    }

    public static boolean portClose() {
        return true;
    }

    /** The printer status; -1 as no printer is connected. */
    public static int getPrinterStatus() {
        return ERROR;
    }

    public static void country(String country, String codePage) {
    }

    public static void encoding(String charset) {
        LanguageEncode = charset;
    }

    /** Bytes written; -1 as no printer is connected. */
    public static int writeData(byte[] data) {
        return ERROR;
    }

    /** The bytes read within [timeoutSeconds]; none here. */
    @Nullable
    public static byte[] readData(int timeoutSeconds) {
        return null;
    }
}
