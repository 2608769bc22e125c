// Stand-in for the printing SDK's Bluetooth helper: asks the system to turn Bluetooth on, names adapter states, tells printers by device class.
package printing

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent

object BluetoothHelper {

    /** Asks the user to turn Bluetooth on; the result arrives as a STATE_CHANGED broadcast. */
    @JvmStatic
    fun enableBluetooth(context: Context) {
        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    @JvmStatic
    fun stateName(state: Int): String = when (state) {
        BluetoothAdapter.STATE_OFF -> "STATE_OFF"
        BluetoothAdapter.STATE_TURNING_ON -> "STATE_TURNING_ON"
        BluetoothAdapter.STATE_ON -> "STATE_ON"
        BluetoothAdapter.STATE_TURNING_OFF -> "STATE_TURNING_OFF"
        else -> "UNKNOWN($state)"
    }

    /** Printers report the imaging major device class. */
    @JvmStatic
    fun isPrinterDevice(device: BluetoothDevice): Boolean {
        val bluetoothClass = try {
            device.bluetoothClass
        } catch (e: SecurityException) {
            null
        } ?: return false
        return bluetoothClass.majorDeviceClass == BluetoothClass.Device.Major.IMAGING
    }
}
