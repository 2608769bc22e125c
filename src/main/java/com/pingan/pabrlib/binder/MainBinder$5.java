/*
 * Runnable that holds a MainBinder reference, so its run step can act on that binder.
 */
package com.pingan.pabrlib.binder;

public class MainBinder$5 implements Runnable{
    public final MainBinder binder;

    public MainBinder$5(MainBinder binder) {
        this.binder = binder;
    }
    @Override
    public native void run();
}
