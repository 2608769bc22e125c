// Outside code (language runtime, shrunk name): makes an unsigned int from its bits.
package um1;

public final class p0_2 {
    private p0_2() {
    }

    public static int h(int bits) {
        return bits;
    }
}
