/*
 * Translates DNS record type codes (A = 1, CNAME = 5, TXT = 16, AAAA = 28) to and from a compact
 * proto enumeration, with A as the fallback in both directions.
 */
package com.kwai.chat.kwailink.probe.dns;

public class RecordType {

    public static final int A = 1;
    public static final int CNAME = 5;
    public static final int AAAA = 28;
    public static final int TXT = 16;

    // Proto values: 1 = AAAA, 2 = CNAME, 3 = TXT, anything else = A.
    public static int fromProtoValue(int protoValue) {
        switch (protoValue) {
            case 1:
                return AAAA;
            case 2:
                return CNAME;
            case 3:
                return TXT;
            default:
                return A;
        }
    }

    /**
     * Reverses fromProtoValue; any type not listed, A included, yields 0, which fromProtoValue
     * turns back into A, so unknown codes come back as A.
     */
    public static int toProtoValue(int type) {
        switch (type) {
            case AAAA:
                return 1;
            case CNAME:
                return 2;
            case TXT:
                return 3;
            default:
                return 0;
        }
    }
}
