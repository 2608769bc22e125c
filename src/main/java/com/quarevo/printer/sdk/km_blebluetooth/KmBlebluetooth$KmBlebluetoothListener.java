/*
 * Callbacks for a Bluetooth LE printer link: each device found, connection status codes, write
 * success or failure with an error string, and write progress as an integer.
 */
package com.quarevo.printer.sdk.km_blebluetooth;

import android.bluetooth.BluetoothDevice;

public interface KmBlebluetooth$KmBlebluetoothListener {
        public void findDevice(BluetoothDevice device);
        public void connectStatus(int status);
        public void writeSuccess();
        public void writeFail(String error);
        public void writeProgress(int status);

    }
