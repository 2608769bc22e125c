/*
 * Declares what a printer transport offers: opening a USB device or a host-and-port connection,
 * writing whole or partial byte arrays, reading bytes and status with timeouts, and querying
 * model, version and readiness.
 */
package app.printer;

import android.hardware.usb.UsbDevice;

public interface PrinterDriver {
    String EMPTY_NAME = "";
    String EMPTY_TEXT = "";
    boolean DEFAULT_FLAG = false;

    boolean isOpen();
    String getModel();
    String getVersion();
    int openUsb(UsbDevice device);
    int connect(String ip, String port);
    int sendText(String text);
    byte[] getStatusBytes(int timeout);
    int writeBytes(byte[] data);
    int writeRange(byte[] data, int offset, int length);
    int readBytes(byte[] data, int length);
    void setDebug(boolean flag);
    boolean isReady();
    String getStatus();
    byte[] readStatus(int timeout);
    void setTimeout(int timeout);
    void reset();
    void setBaud(int baud);
}
