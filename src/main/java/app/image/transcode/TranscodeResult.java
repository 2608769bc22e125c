/*
 * Holds an integer status code; toString prints e.g. "Status: 3", formatted with a null locale so
 * no localization applies.
 */
package app.image.transcode;

import com.facebook.infer.annotation.Nullsafe;

import java.util.Locale;

@Nullsafe(Nullsafe.Mode.STRICT)
public class TranscodeResult {
    public final int status;

    public TranscodeResult(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return String.format((Locale) null, "Status: %d", status);
    }
}
