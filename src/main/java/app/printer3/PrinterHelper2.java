/*
 * Opens a TSPL label printer at a Bluetooth address, using the Application stored beforehand
 * through setApplication. createPrinter needs that call first; without it, it logs the missing
 * state and returns null. A failed port connection also yields null, so callers must check the
 * result.
 */
package app.printer3;

import android.app.Application;

import com.allavio.tspl.printer.PrinterTSPL;

import legacystate.LegacyStateReader;

import printerport.DefaultPrinterPort;
import printerport.PrinterPort;

/**
 * 打印机Helper
 */
public class PrinterHelper2 {

    public static Application application;

    public static void setApplication(Application application) {
        PrinterHelper2.application = application;
    }

    public static PrinterTSPL createPrinter(String bluetoothAddress) {
        if (application == null) {
            LegacyStateReader.readState("PrinterHelper mApplication == null");
            return null;
        }
        // A new port is built on each call, and nothing is kept between calls.
        PrinterPort port = new DefaultPrinterPort(application);
        if (port.connect(bluetoothAddress)) {
            return new PrinterTSPL(port, bluetoothAddress);
        }
        return null;
    }
}
