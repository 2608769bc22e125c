/*
 * Camera selector constants with an int each: BACK is -1, FRONT is -2, and each TARGETn holds n.
 */
package com.webank.mbank.wecamera.config.feature;

public enum CameraFacing {

    BACK(-1),
    FRONT(-2),
    TARGET0(0),
    TARGET1(1),
    TARGET2(2),
    TARGET3(3),
    TARGET4(4),
    TARGET5(5);

    public int value;

    CameraFacing(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Each enum constant is a single instance, so setFront changes this flag for every user of
     * that constant.
     */
    public boolean front;

    public boolean isFront() {
        return front;
    }

    public void setFront(boolean front) {
        this.front = front;
    }
}
