// Stand-in for the payment SDK's callback of a provider payment.
package gf1;

public interface MediaSourceBinder {
    /** resultCode: 0 unknown, 1 paid, 2 failed, 3 cancelled, 30 bad parameters. */
    void onPayFinish(int resultCode);
}
