/*
 * A singleton holding deviceType. Holder is loaded only on the first getInstance call, which then
 * creates the single instance.
 */
package com.pingan.pabrlib.helper;

public class RootHelper {
    public String deviceType;

    public native String getDeviceType();

    private RootHelper() {
    }

    public static RootHelper getInstance() {
        return Holder.rootHelper;
    }

     public static class Holder {
        public static RootHelper rootHelper = new RootHelper();
    }

}
