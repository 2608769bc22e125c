/*
 * Integer protocol constants shared through an interface and read by name.
 */
package printer.commands;

public interface ProtocolConstants {

    int defaultOne = 1;
    int byte230 = 230;
    int byte206 = 206;
}
