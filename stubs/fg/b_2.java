// Stand-in for the barcode scanner's scan result: the scanned text and its format (null when the scan was cancelled).
package fg;

public class b_2 {

    private final String contents;
    private final String format;

    public b_2(String contents, String format) {
        this.contents = contents;
        this.format = format;
    }

    /** The scanned text. */
    public String a() {
        return contents;
    }

    /** The barcode format's name. */
    public String b() {
        return format;
    }
}
