package emotion.manager;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps stored emoji codes to the codes the current emoji set uses. A code that was renamed is
 * registered as an alias; any other code stands for itself.
 */
public class EmojiManager2 {

    private static volatile EmojiManager2 sInstance;

    private final Map<String, String> aliases = new ConcurrentHashMap<>();

    public static EmojiManager2 getInstance() {
        if (sInstance == null) {
            synchronized (EmojiManager2.class) {
                if (sInstance == null) {
                    sInstance = new EmojiManager2();
                }
            }
        }
        return sInstance;
    }

    /** The current code for a stored one; unknown codes come back unchanged. */
    @Nullable
    public String resolveCode(@Nullable String code) {
        if (code == null) {
            return null;
        }
        String current = aliases.get(code);
        return current != null ? current : code;
    }
}
