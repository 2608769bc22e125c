/*
 * States a Procedure can report; a new Procedure starts as ABSENT.
 */
package com.velbeno.image.metrics;

public enum  Status {

    SUCCESS, FAIL, CANCEL, STARTED, ABSENT;

    Status() {
    }
}
