// Stand-in for the live-stream SDK's log helper: formats key/value details for a log line.
package com.kuaishou.utils;

public final class SnowLogHelperKt {
    private SnowLogHelperKt() {
    }

    /** " key=value" for each pair whose key is not null, in order. */
    public static String b(String detail1Key, Object detail1Value, String extra1Key, Object extra1Value,
            String extra2Key, Object extra2Value, String extra3Key, Object extra3Value,
            String extra4Key, Object extra4Value, String extra5Key, Object extra5Value) {
        StringBuilder sb = new StringBuilder();
        append(sb, detail1Key, detail1Value);
        append(sb, extra1Key, extra1Value);
        append(sb, extra2Key, extra2Value);
        append(sb, extra3Key, extra3Value);
        append(sb, extra4Key, extra4Value);
        append(sb, extra5Key, extra5Value);
        return sb.toString();
    }

    private static void append(StringBuilder sb, String key, Object value) {
        if (key != null) {
            sb.append(' ').append(key).append('=').append(value);
        }
    }
}
