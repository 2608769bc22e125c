// Outside code (the emotion library's expression cache): recent and loaded expression data, kept in memory.
package expression;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public final class ExpressionDataManager {

    private static final ExpressionDataManager INSTANCE = new ExpressionDataManager();

    private final Map<String, Object> mData = new HashMap<>();

    private ExpressionDataManager() {
    }

    public static ExpressionDataManager getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, @Nullable Object value) {
        mData.put(key, value);
    }

    @Nullable
    public synchronized Object get(String key) {
        return mData.get(key);
    }

    public synchronized void clear() {
        mData.clear();
    }
}
