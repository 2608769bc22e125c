/*
 * Eagerly created singleton holding one IDCardInfo. getInstance returns the static instance, and
 * the setter and getter for the stored info are native.
 */
package com.pingan.pabrlib.helper;

import com.pingan.pabrlib.model.IDCardInfo;

public class IDCardInfoHolder {
    public static final String TAG = "IDCardInfoHolder";

    public static final IDCardInfoHolder instance = new IDCardInfoHolder();

    public IDCardInfo idCardInfo;

    public static IDCardInfoHolder getInstance(){
        return instance;
    }

    public native void setIdCardInfo(IDCardInfo idCardInfo);

    public native IDCardInfo getIdCardInfo();

}
