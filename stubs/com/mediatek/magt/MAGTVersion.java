// Stand-in for MediaTek's MAGT service version: the version a service code stands for.
package com.mediatek.magt;

public final class MAGTVersion {
    private final int code;

    private MAGTVersion(int code) {
        this.code = code;
    }

    public static MAGTVersion FromCode(int code) {
        return new MAGTVersion(code);
    }

    @Override
    public String toString() {
        return code < 0 ? "unavailable" : String.valueOf(code);
    }
}
