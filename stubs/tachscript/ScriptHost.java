// Stand-in for the Tach script engine's script store (the engine is not rebuilt here): holds the
// scripts added to it by id.
package tachscript;

import java.util.HashMap;
import java.util.Map;

public class ScriptHost {
    private final Map<String, Script> scripts = new HashMap<>();

    /** The script of that id, or null when the host has none. */
    public Script getScript(String id) {
        return scripts.get(id);
    }
}
