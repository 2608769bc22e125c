// Outside code (language runtime, shrunk name): makes an unsigned long from its bits.
package um1;

public final class t0_2 {
    private t0_2() {
    }

    public static long h(long bits) {
        return bits;
    }
}
