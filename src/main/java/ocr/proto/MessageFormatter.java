/*
 * Substitutes arguments into a template string while tolerating nulls and failing toString calls.
 * Each argument is first turned into a string in place. The strings are then copied into the
 * template, one per placeholder, and any extras are appended afterwards.
 */
package ocr.proto;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

public final class MessageFormatter {
    public static String format(@CheckForNull String template, @CheckForNull Object... args) {
        int placeholderStart;
        int hashCode = args.length;
        int i = 0;
        for (int i2 = 0; i2 < hashCode; i2++) {
            Object arg = args[i2];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String objectToString = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(objectToString), e);
                    arg = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }
            // The converted string is written back into args, so an array passed in by the caller
            // holds strings after the call.
            args[i2] = arg;
        }
        // The capacity allows 16 characters per argument on top of the template length; it only
        // presizes the builder.
        StringBuilder builder = new StringBuilder(template.length() + (args.length * 16));
        int templateStart = 0;
        while (i < args.length && (placeholderStart = template.indexOf("", templateStart)) != -1) {
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i]);
            // Scanning resumes two characters past each match start, so the two-character
            // placeholder itself is never copied. The loop stops once the arguments run out or no
            // match remains.
            templateStart = placeholderStart + 2;
            i++;
        }
        builder.append(template, templateStart, template.length());
        // Arguments left over without a placeholder are appended in brackets.
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i]);
            for (int j = i + 1; j < args.length; j++) {
                builder.append(", ");
                builder.append(args[j]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
