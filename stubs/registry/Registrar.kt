// Stand-in for the host app's registry of file handlers (outside code): FileManager registers
// itself when it starts; the registry keeps the handler registered last.
package registry

import com.kuaishou.gifshow.files.FileHandler

class Registrar {

    fun register(handler: FileHandler) {
        fileHandler = handler
    }

    companion object {
        @Volatile
        @JvmStatic
        var fileHandler: FileHandler? = null
            private set
    }
}
