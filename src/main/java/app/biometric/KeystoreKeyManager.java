/*
 * Creates HMAC-SHA256 keys, saves them into the AndroidKeyStore and looks them up through a
 * two-step alias scheme. A caller's name resolves to a logical alias, and AliasStorage maps that
 * logical alias to a generated keystore alias. Every create or save therefore writes a fresh
 * mapping that later lookups follow. Stored keys are for signing, need user authentication and are
 * invalidated by new biometric enrollment. Key-generation failures are logged, reported with a
 * dump of matching security providers and turned into null.
 */
package app.biometric;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.security.keystore.KeyProtection;

import androidx.annotation.RequiresApi;

import app.facerecognition.FaceLogger;

import com.kwai.middleware.facerecognition.FaceRecognitionCaughtException;

import prefs.AliasStorage;

import java.security.Key;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class KeystoreKeyManager {

    public static final String DEFAULT_ALIAS = "keyAlias";

    public static final String KEY_ALIAS_PREFIX = "biometric_";

    public static final String ANDROID_KEY_STORE = "AndroidKeyStore";

    /**
     * Static list consulted by resolveAlias; the code here only reads it, and while it is null
     * every non-null name resolves to DEFAULT_ALIAS.
     */
    public static List<String> knownAliases;

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static Key createKey(String name) {
        // The mapping is recorded before generation is attempted, so it is stored even when the
        // method returns null.
        String key = generateAlias();
        AliasStorage.put(resolveAlias(name), key);
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256);
            keyGenerator.init(
                    new KeyGenParameterSpec.Builder(
                            key,
                            KeyProperties.PURPOSE_SIGN).setUserAuthenticationRequired(true).setInvalidatedByBiometricEnrollment(true).build());
            return keyGenerator.generateKey();
        } catch (Throwable e) {
            e.printStackTrace();
            FaceLogger.logError("createKey fail: " + e.getMessage(), e);
            String providersInfo = dumpProviders(KeyProperties.KEY_ALGORITHM_HMAC_SHA256);
            FaceLogger.reportCaughtException(new FaceRecognitionCaughtException(providersInfo, e));
            return null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static Key createKeyWithoutSave() {
        try {
            // Uses the generator's default initialization with no spec and no alias mapping, so
            // nothing here makes the key need authentication and getKeyForName can't find it.
            return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256).generateKey();
        } catch (Throwable e) {
            e.printStackTrace();
            FaceLogger.logError("createKeyWithoutSave fail: " + e.getMessage(), e);
            String providersInfo = dumpProviders(KeyProperties.KEY_ALGORITHM_HMAC_SHA256);
            FaceLogger.reportCaughtException(new FaceRecognitionCaughtException(providersInfo, e));
            return null;
        }
    }

    public static Key getKeyForName(String name) {
        return loadKey(resolveAlias(name));
    }

    public static String generateAlias() {
        // For example, a clock of 1700 ms gives "biometric_1700"; two calls in the same
        // millisecond produce the same alias.
        return KEY_ALIAS_PREFIX + System.currentTimeMillis();
    }

    /**
     * Only names in knownAliases get their own alias, DEFAULT_ALIAS followed by the name's
     * hashCode; for example "a" (hashCode 97) gives "keyAlias97". Null and unknown names share
     * DEFAULT_ALIAS and so overwrite each other's mapping.
     */
    public static String resolveAlias(String name){
        if(name==null) return DEFAULT_ALIAS;
        if(knownAliases!=null){
            boolean contains = knownAliases.contains(name);
            String alias = DEFAULT_ALIAS + name.hashCode();
            if(contains) return alias;
        }
        return DEFAULT_ALIAS;
    }

    public static Key loadKey(String alias) {
        String alias1 = AliasStorage.get(alias, "");
        // An empty lookup result is treated as no mapping, and null is returned without touching
        // the keystore.
        if("".equals(alias1)){
            FaceLogger.logInfo("get alias failed " + alias1);
            return null;
        }
        try {
            KeyStore keyStore = getKeyStore();
            // A null password is passed because keystore entries are protected by the key's own
            // parameters, and getKey returns null if the mapped entry is gone.
            return keyStore.getKey(alias1, null);
        } catch (Exception e) {
            FaceLogger.logInfo(e.getMessage());
            return null;
        }
    }

    public static void deleteKey(String alias) {
        // Removes only the name-to-alias mapping; the keystore entry under the generated alias is
        // left as it is.
        AliasStorage.remove(resolveAlias(alias));
    }

    /**
     * Builds a diagnostic listing each provider plus the entries whose key or value contains the
     * algorithm, ignoring case; for example "HmacSHA256" matches an entry "Mac.HmacSHA256". Any
     * error while building it yields an empty string.
     */
    public static String dumpProviders(String algorithm) {
        try {
            // 打印所有可用的提供者和算法
            StringBuilder providersInfo = new StringBuilder();
            Provider[] providers = Security.getProviders();
            if (providers != null && providers.length > 0) {
                providersInfo.append("getProviders length: ").append(providers.length);
                String lowerCaseAlgorithm = algorithm.toLowerCase(Locale.ROOT);
                for (Provider provider : providers) {
                    providersInfo.append(provider).append("\n");
                    // 遍历所有提供者的服务
                    for (Map.Entry<Object, Object> entry : provider.entrySet()) {
                        String key = (String) entry.getKey();
                        String value = (String) entry.getValue();
                        // 只打印与该算法相关的条目
                        if (key.toLowerCase(Locale.ROOT).contains(lowerCaseAlgorithm) || value.toLowerCase(Locale.ROOT).contains(lowerCaseAlgorithm)) {
                            providersInfo.append("- ").append(key).append(" -> ").append(value).append("\n");
                        }
                    }
                }
            } else {
                providersInfo.append("getProviders null or empty!");
            }
            return providersInfo.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static KeyStore getKeyStore() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        // The AndroidKeyStore must be loaded before use, and it takes no input stream.
        keyStore.load(null);
        return keyStore;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void saveKey(String name, SecretKey key) throws Exception {
        // 获取 AndroidKeyStore
        KeyStore keyStore = getKeyStore();
        // 创建一个 KeyStore.SecretKeyEntry
        KeyStore.SecretKeyEntry entry = new KeyStore.SecretKeyEntry(key);
        // 创建一个 KeyProtection 对象，指定密钥的用途
        KeyProtection keyProtection = new KeyProtection.Builder(KeyProperties.PURPOSE_SIGN).setDigests(KeyProperties.DIGEST_SHA256).setUserAuthenticationRequired(true).setInvalidatedByBiometricEnrollment(true).build();
        String key1 = generateAlias();
        // The mapping is written before setEntry, so if setEntry throws the caller has to remove
        // it, as encryptAndSaveKey does through deleteKey.
        AliasStorage.put(resolveAlias(name), key1);
        keyStore.setEntry(key1, entry, keyProtection);
    }

}
