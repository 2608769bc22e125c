// Stand-in for the label-printer SDK's port: a printer link that is opened by the printer's Bluetooth address.
package printerport;

import port.BaseOperator;

public interface PrinterPort extends BaseOperator {

    /** Opens the link to the printer at the Bluetooth address; true when it is open. */
    boolean connect(String address);
}
