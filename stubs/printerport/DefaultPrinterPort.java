// Stand-in for the label-printer SDK's Bluetooth port: no printer link is available here, so opening fails and nothing is written or read.
package printerport;

import android.app.Application;

public class DefaultPrinterPort implements PrinterPort {

    private final Application application;
    private boolean open;

    public DefaultPrinterPort(Application application) {
        this.application = application;
    }

    @Override
    public boolean connect(String address) {
        open = false;
        return false;
    }

    @Override
    public boolean write(byte[] data) {
        return open;
    }

    @Override
    public byte[] read(long timeout) {
        return null;
    }

    @Override
    public boolean close() {
        open = false;
        return true;
    }
}
