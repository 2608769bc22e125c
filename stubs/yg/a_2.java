// Stand-in for ML Kit's Chinese text recognizer options (obfuscated as a_2, its builder as a_3):
// which script the recognizer reads.
package yg;

import androidx.annotation.NonNull;

public class a_2 {
    /** Script of the Chinese (and Latin) recognition model. */
    public static final String SCRIPT_CHINESE = "zh";

    @NonNull
    private final String script;

    private a_2(@NonNull String script) {
        this.script = script;
    }

    @NonNull
    public String getScript() {
        return script;
    }

    /** Builder of the options. */
    public static class a_3 {
        /** Builds the options. */
        @NonNull
        public a_2 a() {
            return new a_2(SCRIPT_CHINESE);
        }
    }
}
