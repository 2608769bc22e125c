/*
 * Single string key constant for a serial number, shared through an interface.
 */
package printer.commands;

public interface SerialKeys {

    String serialNoKey = "serial_no";
}
