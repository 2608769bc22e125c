// Stand-in for the printing SDK's model table: tells a printer's brand and command language from its Bluetooth name.
package printing

import android.bluetooth.BluetoothDevice
import com.kuaishou.merchant.core.printer.PrinterCode
import com.kuaishou.merchant.core.printer.PrinterType

object PrinterInfoResolver {

    /** A resolved code; -1 when the name is not known. */
    class Resolved(val value: Int, val label: String)

    // Name prefixes of the known models: brand, then command language.
    private val MODELS = listOf(
        Triple("HM-A", PrinterType.HANYIN, PrinterCode.CPCL),
        Triple("HM-Z", PrinterType.HANYIN, PrinterCode.CPCL),
        Triple("HM-T", PrinterType.HANYIN, PrinterCode.TSPL),
        Triple("N31", PrinterType.HANYIN, PrinterCode.TSPL),
        Triple("N41", PrinterType.HANYIN, PrinterCode.TSPL)
    )

    private fun model(name: String?) =
        if (name == null) null else MODELS.firstOrNull { name.startsWith(it.first, ignoreCase = true) }

    @JvmStatic
    fun resolveBrand(name: String?, label: String): Resolved =
        Resolved(model(name)?.second?.value ?: PrinterType.UNKNOW.value, label)

    @JvmStatic
    fun resolveLanguage(name: String?, label: String): Resolved =
        Resolved(model(name)?.third?.value ?: -1, label)

    @JvmStatic
    fun isSupported(device: BluetoothDevice): Boolean {
        val name = try {
            device.name
        } catch (e: SecurityException) {
            null
        }
        return model(name) != null
    }
}
