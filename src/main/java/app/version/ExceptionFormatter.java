package app.version;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Turns an exception into the text that goes into a log event: its full stack trace, causes
 * included.
 */
public final class ExceptionFormatter {

    private ExceptionFormatter() {
    }

    public static String format(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        throwable.printStackTrace(printer);
        printer.flush();
        return writer.toString();
    }
}
