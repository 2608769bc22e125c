// Liveness SDK page callback (outside code): A page that handles the back key itself.
package com.pingan.pabrlib.interf;

/** A page that handles the back key itself. */
public interface OnActivityBackInterface {
    void onBackPress();
}
