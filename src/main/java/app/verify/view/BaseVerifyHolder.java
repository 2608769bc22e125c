package app.verify.view;

/** Base of the verify view holders; also holds the unsigned arithmetic helpers the generated code calls. */
public class BaseVerifyHolder {
    public static int uintDivide(int dividend, int divisor) {
        return Integer.divideUnsigned(dividend, divisor);
    }

    public static long ulongDivide(long dividend, long divisor) {
        return Long.divideUnsigned(dividend, divisor);
    }

    public static int uintRemainder(int dividend, int divisor) {
        return Integer.remainderUnsigned(dividend, divisor);
    }

    public static long ulongRemainder(long dividend, long divisor) {
        return Long.remainderUnsigned(dividend, divisor);
    }
}
