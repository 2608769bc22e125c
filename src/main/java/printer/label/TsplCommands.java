/*
 * Encodes printer commands as byte arrays, with one static method per command. Each method joins
 * its arguments into the command text with commas and quotes, and most commands end with CR LF.
 * The text is encoded through toBytes in the platform default charset. Methods that take text as
 * bytes build a textual header and trailer and pass them, with the payload, to
 * MediaSourceManager.concat, which leaves the text encoding to the caller. Nothing is kept between
 * calls, so the caller must send the arrays in the order the printer needs.
 */
package printer.label;

import util.MediaSourceManager;

public class TsplCommands {

    /**
     * getBytes uses the default charset. A null argument throws inside the try, so the method
     * returns null instead of throwing.
     */
    public static byte[] toBytes(String s) {
        try {
            return s.getBytes();
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] reference(String x, String y) {
        return toBytes("REFERENCE " + x + "," + y + "\r\n");
    }

    public static byte[] reverse(String x, String y, String xsize, String ysize) {
        return toBytes("REVERSE " + x + "," + y + "," + xsize + "," + ysize + "\r\n");
    }

    public static byte[] home() {
        return toBytes("HOME\r\n");
    }

    public static byte[] codepage(String st) {
        return toBytes("CODEPAGE " + st + "\r\n");
    }

    public static byte[] size(String width, String height) {
        return toBytes("SIZE " + width + "" + height + "");
    }

    public static byte[] selfTest() {
        return toBytes("SELFTEST\r\n");
    }

    public static byte[] direction(String direction) {
        return toBytes("DIRECTION " + direction + "\r\n");
    }


    public static byte[] sound(String level, String interval) {
        return toBytes("SOUND " + level + "," + interval + "\r\n");
    }

    public static byte[] feed(String length) {
        return toBytes("FEED " + length + "\r\n");
    }

    public static byte[] limitFeed(String s) {
        return toBytes("LIMITFEED " + s + "");
    }

    public static byte[] offset(String s) {
        return toBytes("OFFSET " + s + "");
    }

    public static byte[] speed(String s) {
        return toBytes("SPEED " + s + "\r\n");
    }

    /**
     * Encoding an empty string gives a zero-length array, not null.
     */
    public static byte[] emptyCommand() {
        return toBytes("");
    }

    /**
     * Unlike feed, takes the distance as an int.
     */
    public static byte[] backFeed(int s) {
        return toBytes("BACKFEED "+s+"\r\n");
    }

    public static byte[] bline(int height, int offset) {
        return toBytes("BLINE " + height + "" + offset + "");
    }

    public static byte[] circle(int x, int y, int diameter, int thickness) {
        return toBytes("CIRCLE " + x + "," + y + "," + diameter + "," + thickness + "\r\n");
    }

    public static byte[] ellipse(int x, int y, int width, int height, int thickness) {
        return toBytes("ELLIPSE " + x + "," + y + "," + width + "," + height + "," + thickness + "\r\n");
    }

    /**
     * font is an int but is written in quotes. The payload bytes go unchanged between the opening
     * and closing quote, so encode the text in the printer's code page first, for example with the
     * charset from PrinterSettings.getEncodingForCodePage.
     */
    public static byte[] block(int x, int y, int width, int height, int font, int rotation, int xMultiplication, int yMultiplication, int space, int align, byte[] bytes) {
        byte[] head = toBytes("BLOCK " + x + "," + y + "," + width + "," + height + ",\"" + font + "\"," + rotation + "," + xMultiplication + "," + yMultiplication + "," + space + "," + align + ",\"");
        byte[] tail = toBytes("\"\r\n");
        return MediaSourceManager.concat(head, bytes, tail);
    }

    public static byte[] pdf417(int x, int y, int width, int height, String ROW, String colun, String s) {
        return toBytes("PDF417 " + x + "," + y + "," + width + "," + height + "," + ROW + "" + colun + "\"" + s + "\"\r\n");
    }

    /**
     * Both wrappers are empty, so the result holds just the text in the default charset.
     */
    public static byte[] textBytes(String text) {
        byte[] head = new byte[]{};
        byte[] body = text.getBytes();
        byte[] tail = new byte[]{};
        return MediaSourceManager.concat(head, body, tail);
    }

    public static byte[] gap(String s, String s1) {
        return toBytes("GAP " + s + "," + s1 + "\r\n");
    }

    /**
     * Writes no command keyword, only x, y and the quoted text.
     */
    public static byte[] storeText(String x, String y, String text) {
        return toBytes(""+x+","+y+",\""+text+"\"\r\n" );
    }

    public static byte[] bar(String x, String y, String width, String height) {
        return toBytes("BAR "+x+","+y+","+width+","+height+"\r\n"  );
    }

    public static byte[] box(String x, String y, String xend, String yend, String width) {
        return toBytes("BOX "+x+","+y+","+xend+","+yend+","+width+"\r\n" );
    }

    /**
     * As in block, the text goes between quotes as raw bytes. reverse is the only numeric
     * argument; the others are inserted as given.
     */
    public static byte[] text(String x, String y, String font, String ratation, String x_mult, String ymult, int reverse, byte[] text) {
        byte[] head = toBytes("TEXT " + x + "," + y + ",\"" + font + "\"," + ratation + "," + x_mult + "," + ymult + "," + reverse + ",\"");
        byte[] tail = toBytes("\"\r\n");
        return MediaSourceManager.concat(head, text, tail);
    }

    public static byte[] qrCode(String x, String y, String ecc_level, String cell_width, String mode, String rotation, String str) {
        return toBytes("QRCODE "+x+","+y+","+ecc_level+","+cell_width+","+mode+","+rotation+",\""+str+"\"\r\n" );
    }

    public static byte[] dataMatrix(String x, String y, String width, String height, String xend, String yend, String cell_width, String str) {
        return toBytes("DMATRIX "+x+","+y+","+width+","+height+","+xend+","+yend+","+cell_width+",\""+str+"\"\r\n" );
    }

    public static byte[] barcode(String x, String y, String type, String cell_height, String human_readable, String rotation, String nnarrow_bit, String wide_bit, String str) {
        return toBytes("BARCODE " +x+","+y+",\""+type+"\","+cell_height+","+human_readable+","+rotation+","+nnarrow_bit+","+wide_bit+",\""+str+"\"\r\n" );
    }

    /**
     * Lays out one size byte, then the page bytes, then one flag byte. The casts keep only the low
     * 8 bits, so a size of 300 is sent as 44.
     */
    public static byte[] buildBinaryPacket(byte[] page, int size, int indexFlag) {
        byte[] start_AB = new byte[]{};
        byte[] head = new byte[]{(byte) size};
        byte[] end = new byte[]{(byte) indexFlag};
        return MediaSourceManager.concat(start_AB, head, page, end);
    }

    /**
     * Lays out a size byte, the page, a one-byte length of bytes, and then bytes itself. A
     * 256-byte payload records a length of 0, and a null bytes throws.
     */
    public static byte[] buildPacketWithLength(byte[] page, int size, byte[] bytes) {
        byte[] start_AB = new byte[]{};
        byte[] head = new byte[]{(byte) size};
        byte[] len = new byte[]{(byte) bytes.length};
        return MediaSourceManager.concat(start_AB, head, page, len, bytes);
    }

    /**
     * Gives the same zero-length array as emptyCommand.
     */
    public static byte[] resetCommand() {
        return toBytes("");
    }

    public static byte[] bold(int a) {
        return toBytes("BOLD " + a + "\r\n");
    }

    public static byte[] density(String s) {
        return toBytes("DENSITY " + s + "\r\n");
    }

    public static byte[] print(String set, String copy) {
        return toBytes("PRINT " + set + "," + copy + "\r\n");
    }

    public static byte[] erase(String x, String y, String xsize, String ysize) {
        return toBytes("ERASE " + x + "," + y + "," + xsize + "," + ysize + "\r\n");
    }


    public static byte[] maxiCode(String x, String y, String mode, String set, String index, String country, String post, String s) {
        return toBytes("MAXICODE "+x+","+y+","+mode+","+set+","+index+","+country+","+post+",\""+s+"\"\r\n" );
    }

    public static byte[] formFeed() {
        return toBytes("FORMFEED\r\n");
    }

    public static byte[] watermark(int level) {
        return toBytes("WATERMARK " + level + "\r\n");
    }

    public static byte[] cls() {
        return toBytes("CLS\r\n");
    }

    public static byte[] cut() {
        return toBytes("CUT\r\n");
    }

    /**
     * The file name is put in double quotes, so it cannot itself contain one.
     */
    public static byte[] putPcx(String x, String y, String name) {
        return toBytes("PUTPCX " + x + "," + y + ",\"" + name + "\"\r\n");
    }

    /** A command to the printer's parameter zone (e.g. unlock_para, save_param_zone): its name on a line of its own. */
    public static byte[] configCommand(String name) {
        return toBytes(name + "\r\n");
    }
}
