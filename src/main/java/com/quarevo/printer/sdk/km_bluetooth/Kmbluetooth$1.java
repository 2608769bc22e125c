/*
 * Handles Bluetooth discovery broadcasts for Kmbluetooth and logs every action it receives. The
 * end of discovery is passed to discoveryFinished. Each found device that has a name is added once
 * to the bluetooth object's foundDevices list and reported through findDevice. Both public fields
 * must be set before a found-device broadcast arrives, because that path uses them directly.
 */
package com.quarevo.printer.sdk.km_bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ui.LogUtil;

// Create a BroadcastReceiver for ACTION_FOUND.
public class Kmbluetooth$1 extends BroadcastReceiver {

    public Kmbluetooth.KmbluetoothListener listener ;
    public Kmbluetooth bluetooth ;

    @Override

    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        LogUtil.info(Kmbluetooth.TAG, action);
        // 蓝牙扫描结束。
        if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {

            if (listener!= null){
                listener.discoveryFinished(action);
            }
        }

        if (BluetoothDevice.ACTION_FOUND.equals(action)) {

            // 获得已经搜索到的蓝牙设备
            BluetoothDevice device = intent
                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // 忽略没有名称的设备
            if (device.getName() != null) {
                // Logs the address twice, first with the device class string and then with the
                // device type.
                LogUtil.info(Kmbluetooth.TAG, "address" + device.getAddress()
                        + "class" + device.getBluetoothClass().toString());
                LogUtil.info(Kmbluetooth.TAG, "address" + device.getAddress()
                        + "class" + device.getType());
                // A device with this exact class string only gets an extra log line and is
                // otherwise handled like any other below.
                if (device.getBluetoothClass().toString().equals("1f00")) {

                    LogUtil.info(Kmbluetooth.TAG, "1f00----------" + device.getAddress());
                }

                // BluetoothDevice equality compares hardware addresses, so a device that is seen
                // again is not added or reported twice while it stays in foundDevices.
                if(bluetooth.foundDevices.contains(device)) return;
                bluetooth.foundDevices.add(device);
                listener.findDevice(device);

            }
        }

    }

};
