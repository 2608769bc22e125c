/*
 * Builds byte arrays for printer commands. Text commands end in CR LF. Some are encoded through
 * encodeString with the charset named by PrinterHelper.LanguageEncode, and others with the
 * platform default charset through String.getBytes. Several helpers join prefix, body and suffix
 * pieces in order with ByteUtils.concat.
 */
package app.printer;

import cpcl.PrinterHelper;
import printutil.ByteUtils;

public class PrinterCommands {
    public static byte[] EMPTY = new byte[]{};

    /**
     * Returns null if the named charset is unknown or encoding fails, so popPrintCommand,
     * buildTextCommand and printCommand may also return null.
     */
    public static byte[] encodeString(String text) {
        try {
            return text.getBytes(PrinterHelper.LanguageEncode);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] encodeRaw(String text) {
        byte[] prefix = new byte[]{};
        byte[] body = text.getBytes();
        byte[] suffix = new byte[]{};
        return ByteUtils.concat(prefix, body, suffix);
    }

    public static byte[] encodeData(String text) {
        byte[] prefix = new byte[]{};
        byte[] body = text.getBytes();
        byte[] suffix = new byte[]{};
        return ByteUtils.concat(prefix, body, suffix);
    }


    /**
     * The layout is the code byte, then the command bytes, then the length byte, then the payload.
     * Only the low 8 bits of the length are kept, so a 300-byte payload is announced as 44.
     */
    public static byte[] buildFrame(byte[] command, int code, byte[] payload) {
        byte[] prefix = new byte[]{};
        byte[] codeBytes = new byte[]{(byte) code};
        byte[] lengthBytes = new byte[]{(byte) payload.length};
        return ByteUtils.concat(prefix, codeBytes, command, lengthBytes, payload);
    }

    /**
     * Returns null as soon as any argument fails to encode, discarding what was joined so far.
     */
    public static byte[] buildCommand(String name, String... args) {
        byte[] prefix = new byte[]{};
        byte[] separator = new byte[]{};
        byte[] suffix = new byte[]{};
        byte[] joined = new byte[0];

        for (int i = 0; i < args.length; ++i) {
            try {
                joined = ByteUtils.concat(joined, args[i].getBytes(""));
            } catch (Exception e) {
                return null;
            }

            if (i != args.length - 1) {
                joined = ByteUtils.concat(joined, new byte[]{});
            }
        }

        return ByteUtils.concat(prefix, name.getBytes(), separator, joined, suffix);
    }

    public static byte[] initCommand() {
        return new byte[]{};
    }

    public static byte[] resetCommand() {
        return new byte[]{};
    }

    public static byte[] setLayerCommand(int layer) {
        // Encoded with the platform default charset, unlike the commands built on encodeString.
        String command = "SETLAYER " + layer + "\r\n";
        return command.getBytes();
    }

    public static byte[] setPanelCommand(int value) {
        // The last byte is value cast to byte, so only its low 8 bits are sent.
        return new byte[]{0x1b, 0x63, (byte) 0x30, (byte) (value)};
    }

    public static byte[] blankIntCommandJ(int value) {
        return new byte[]{};
    }

    public static byte[] popPrintCommand() {
        return encodeString("POPRINT\r\n");
    }


    public static byte[] buildTextCommand(String arg0, String arg1, String arg2, String arg3, String arg4) {
        // Arguments follow "!" separated by single spaces. For example,
        // ("0","200","200","400","1") gives "! 0 200 200 400 1" followed by CR LF.
        String command = "! " + arg0 + " " + arg1 + " " + arg2 + " " + arg3 + " " + arg4 + "\r\n";
        return encodeString(command);
    }

    public static byte[] printCommand() {
        return encodeString("PRINT\r\n");
    }


    public static byte[] emptyCommand() {
        return new byte[]{};
    }

    public static byte[] printerVersionCommand() {
        return encodeData("printer_version");
    }

    public static byte[] blankCommandP() {
        return new byte[]{};
    }

    public static byte[] blankIntCommandQ(int value) {
        return new byte[]{};
    }


    public static byte[] blankCommandR() {
        return new byte[]{};
    }

    public static byte[] blankCommandS() {
        return new byte[]{};
    }

    public static byte[] wrapBytes(byte[] data) {
        byte[] prefix = new byte[]{};
        return ByteUtils.concat(prefix, data);
    }
}
