/*
 * Builds share text that carries a LocalTokenModel as a token. buildShareText encodes the model,
 * then places the token in a message template picked at random from LocalTokenConfigLoader. The
 * token is a random prefix, then '=', then the Base64 of the model's JSON. The prefix is a random
 * alphanumeric string followed by an equally long string derived from it in encrypt.
 */
package app.localtoken;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.album3.FileUtils2;
import app.collection.ArrayUtil;
import app.collection.PathHasher;
import app.json.JsonUtils;
import app.log3.ShopCodebaseLog;

import com.kuaishou.android.security.KSecurity;
import com.kuaishou.merchant.core.webview.bridge.ksshare.entity.LocalTokenModel;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import java.util.Random;
import java.util.regex.Pattern;

public class LocalTokenGenerator {
    public static final String TAG = "LocalToken";
    /**
     * Passed as the third argument of PathHasher.hash in encrypt.
     */
    public static final String KEY = "LOCAL_TOKEN_KEY_PLACEHOLDER";

    public static final int MIN_PREFIX_LENGTH = 3; // 前缀最小长度
    /**
     * nextInt(3) gives random lengths of 3, 4 or 5. With the encrypted half added, the full prefix
     * is 6, 8 or 10 characters.
     */
    public static final int MAX_PREFIX_LENGTH = 6; // 前缀最大长度（不含）

    /**
     * Values 0-9 map to digits, 10-35 to 'a'-'z' and 36-61 to 'A'-'Z'.
     */
    public static final int ALPHABET_SIZE = 62; // 字母表大小
    public static final int DIGIT_COUNT = 10; // 数字个数
    public static final int LETTER_COUNT = 36; // 数字与小写字母个数

    /**
     * Matches the generated shape: group 1 is a prefix of 6 to 12 characters, then '=', then group
     * 2 is a Base64 body with at most two padding characters.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("([a-zA-Z0-9+/=]{6,12})=([a-zA-Z0-9+/]+={0,2})");

    public static LocalTokenGenerator getInstance() {
        Object result = PatchProxy.apply(null, null, LocalTokenGenerator.class, "1");
        if (result != PatchProxyResult.class) {
            return (LocalTokenGenerator) result;
        } else {
            // The holder class defers creating the single instance until first use.
            return InstanceHolder.getInstance();
        }
    }

    public static class InstanceHolder {
        public static final LocalTokenGenerator INSTANCE = new LocalTokenGenerator();

        public static LocalTokenGenerator getInstance() {
            return INSTANCE;
        }
    }

    public LocalTokenGenerator() {
    }

    public String buildShareText(@NonNull String image, @NonNull String title, @Nullable String content) {
        Object result = PatchProxy.applyThreeRefs(image, title, content, this, LocalTokenGenerator.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        String token = encodeModel(new LocalTokenModel(image, title, content));
        // A token that fails this check makes the whole result null.
        if (TextUtils.k(token)) {
            return null;
        }
        String[] messages = LocalTokenConfigLoader.getShareMessages();
        if (ArrayUtil.isEmpty(messages)) {
            return token;
        }
        int random = new Random().nextInt(messages.length);
        // Each '%@' becomes '%1$s' so that every placeholder receives the token. For example,
        // 'Open %@' becomes 'Open %1$s' and then 'Open ' plus the token. Any other '%' in a
        // template is still read by String.format.
        String format = messages[random].replace("%@", "%1$s");
        return String.format(format, token);
    }

    public final String encodeModel(LocalTokenModel model) {
        Object result = PatchProxy.applyOneRefs(model, this, LocalTokenGenerator.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (model == null) {
            return null;
        }
        try {
            String json = JsonUtils.toJson(model);
            byte[] bytes = json.getBytes(FileUtils2.CHARSET);
            // NO_WRAP keeps the Base64 on one line, and any failure while serializing or encoding
            // returns null.
            return generatePrefix() + "=" + Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final String generatePrefix() {
        Object result = PatchProxy.apply(null, this, LocalTokenGenerator.class, "6");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        Random random = new Random();
        int prefixLength = MIN_PREFIX_LENGTH + random.nextInt(MAX_PREFIX_LENGTH - MIN_PREFIX_LENGTH);
        String prefix = randomString(prefixLength);
        String encrypted = encrypt(prefix);
        return prefix + encrypted;
    }


    public final String encrypt(String input) {
        Object result = PatchProxy.applyOneRefs(input, this, LocalTokenGenerator.class, "9");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        try {
            String customKey = KSecurity.getSecurityValue(28);
            byte[] encrypted = PathHasher.hash(input.getBytes(), customKey.getBytes(), KEY);
            String base64 = android.util.Base64.encodeToString(encrypted, android.util.Base64.NO_WRAP);
            int length = input.length();
            // Truncating to the input length keeps output and input equally long, so 4 characters
            // in gives 4 out. Any error, including a Base64 string shorter than the input, is
            // logged and the input is returned unchanged.
            return base64.substring(0, length);
        } catch (Throwable e) {
            ShopCodebaseLog.error(TAG, "encrypt error", e);
        }
        return input;
    }

    public final String randomString(int length) {
        if (PatchProxy.isSupport(LocalTokenGenerator.class)) {
            Object result = PatchProxy.applyOneRefs(length, this, LocalTokenGenerator.class, "8");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // For example, c = 12 gives 'c' and c = 40 gives 'E'.
            int c = new Random().nextInt(ALPHABET_SIZE);
            if (c < DIGIT_COUNT) {
                sb.append((char) ('0' + c));
            } else if (c < LETTER_COUNT) {
                sb.append((char) ('a' + c - DIGIT_COUNT));
            } else {
                sb.append((char) ('A' + c - LETTER_COUNT));
            }
        }
        return sb.toString();
    }
}
