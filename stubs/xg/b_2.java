// Stand-in for ML Kit's text recognition entry (obfuscated as b_2): hands out a recognizer client
// for the given options.
package xg;

import androidx.annotation.NonNull;

public class b_2 {
    private b_2() {
    }

    /** A recognizer client reading the script of [options]. */
    @NonNull
    public static TextRecognizer a(@NonNull yg.a_2 options) {
        return new TextRecognizer(options);
    }
}
