// Outside code (the emoji library's data store): keeps the emoji package and the emoji codes it defines.
package emojidata;

import androidx.annotation.Nullable;

import com.kwai.emotionsdk.bean.EmotionInfo;
import com.kwai.emotionsdk.bean.EmotionPackage;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.EmotionPackageGroup;

public final class EmojiRepository {

    private static final EmojiRepository INSTANCE = new EmojiRepository();

    @Nullable
    private EmotionPackageGroup mEmojiPackage;
    /** Emoji code (for example "[smile]") to the emotion it shows. */
    private final Map<String, EmotionInfo> mByCode = new HashMap<>();

    private EmojiRepository() {
    }

    public static EmojiRepository getInstance() {
        return INSTANCE;
    }

    public synchronized void setEmojiPackage(@Nullable EmotionPackageGroup group) {
        mEmojiPackage = group;
        mByCode.clear();
        if (group == null || group.getPackages() == null) {
            return;
        }
        for (EmotionPackage pkg : group.getPackages()) {
            List<EmotionInfo> emotions = pkg == null ? null : pkg.getMEmotions();
            if (emotions == null) {
                continue;
            }
            for (EmotionInfo info : emotions) {
                if (info == null || info.mEmotionCode == null) {
                    continue;
                }
                for (EmotionInfo.EmotionCode code : info.mEmotionCode) {
                    if (code == null || code.mCode == null) {
                        continue;
                    }
                    for (String c : code.mCode) {
                        if (c != null && !c.isEmpty()) {
                            mByCode.put(c, info);
                        }
                    }
                }
            }
        }
    }

    public synchronized boolean hasEmoji(@Nullable String code) {
        return code != null && mByCode.containsKey(code);
    }

    @Nullable
    public synchronized EmotionInfo getEmotion(@Nullable String code) {
        return code == null ? null : mByCode.get(code);
    }

    public synchronized Map<String, EmotionInfo> getAll() {
        return Collections.unmodifiableMap(new HashMap<>(mByCode));
    }

    public synchronized void clear() {
        mEmojiPackage = null;
        mByCode.clear();
    }
}
