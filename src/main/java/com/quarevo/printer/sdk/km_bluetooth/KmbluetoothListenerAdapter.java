/*
 * Gives every KmbluetoothListener callback an empty body, so a subclass overrides only the events
 * it needs. Kmbluetooth's listener field has this type.
 */
package com.quarevo.printer.sdk.km_bluetooth;

import android.bluetooth.BluetoothDevice;

public class KmbluetoothListenerAdapter implements Kmbluetooth.KmbluetoothListener {
    @Override
    public void findDevice(BluetoothDevice device) {

    }

    @Override
    public void writeSuccess() {

    }

    @Override
    public void writeFail(String error){

    }

    @Override
    public void discoveryFinished(String action) {

    }

    @Override
    public void connectSuccess() {

    }

    @Override
    public void connectFailed(String error){

    }
}
