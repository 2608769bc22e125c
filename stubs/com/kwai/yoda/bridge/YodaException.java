// Stand-in for the web container SDK's bridge error: a result code and message for the page.
package com.kwai.yoda.bridge;

public class YodaException extends Exception {
    private final int mResult;

    public YodaException(int result, String message) {
        super(message);
        mResult = result;
    }

    public int getResult() {
        return mResult;
    }
}
