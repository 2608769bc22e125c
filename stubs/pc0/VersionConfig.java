// Web kernel's version config (outside code): the small "key=value" files naming a kernel version and
// its ABI folder, as current, new (installed, not yet applied), old (backup) and legacy config.
package pc0;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class VersionConfig {

    public static final String CONFIG = "libksconfig.so";
    public static final String NEW_CONFIG = "new_libkswebview_config.so";
    public static final String OLD_CONFIG = "old_libksconfig.so";
    public static final String LEGACY_CONFIG = "libkswebview_legacy_config.so";

    public String version = "";
    public String abi = "";

    public boolean is64Bit() {
        return abi != null && abi.contains("64");
    }

    public static File getConfigFile(File dir) {
        return new File(dir, CONFIG);
    }

    public static File getNewConfigFile(File dir) {
        return new File(dir, NEW_CONFIG);
    }

    public static File getOldConfigFile(File dir) {
        return new File(dir, OLD_CONFIG);
    }

    public static File getLegacyConfigFile(File dir) {
        return new File(dir, LEGACY_CONFIG);
    }

    public static VersionConfig loadCurrent(File dir) {
        return load(getConfigFile(dir));
    }

    public static VersionConfig loadNew(File dir) {
        return load(getNewConfigFile(dir));
    }

    public static VersionConfig loadOld(File dir) {
        return load(getOldConfigFile(dir));
    }

    public static VersionConfig loadLegacy(File dir) {
        return load(getLegacyConfigFile(dir));
    }

    /** Makes the new config the current one. */
    public static boolean applyNewConfig(File dir) {
        File newConfig = getNewConfigFile(dir);
        File config = getConfigFile(dir);
        if (!newConfig.exists()) {
            return false;
        }
        if (config.exists() && !config.delete()) {
            return false;
        }
        return newConfig.renameTo(config);
    }

    /** Before a version is copied over itself: the current config moves to the backup, so the
     * version is not in use while its files are replaced. */
    public static void prepareOverride(File dir) {
        File config = getConfigFile(dir);
        if (config.exists()) {
            File old = getOldConfigFile(dir);
            old.delete();
            config.renameTo(old);
        }
    }

    /** The config in the file; empty fields when it is missing or unreadable. */
    public static VersionConfig load(File file) {
        VersionConfig config = new VersionConfig();
        if (file == null || !file.isFile()) {
            return config;
        }
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int eq = line.indexOf('=');
                if (eq <= 0) {
                    continue;
                }
                String key = line.substring(0, eq).trim();
                String value = line.substring(eq + 1).trim();
                if ("version".equals(key)) {
                    config.version = value;
                } else if ("abi".equals(key)) {
                    config.abi = value;
                }
            }
        } catch (Exception ignored) {
            config.version = "";
            config.abi = "";
        }
        return config;
    }
}
