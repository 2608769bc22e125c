/*
 * Stores string values under string keys in a private SharedPreferences file named CACHE_NAME. The
 * constructor opens that file and a single Editor that every write reuses. Each operation first
 * lets PatchProxy supply the result, then calls lock.checkThread(), then rejects empty input
 * before touching storage.
 */
package app.cache3;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import image.exec.ThreadChecker;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import javax.annotation.concurrent.NotThreadSafe;

/**
 * Description:
 * 理论上它应该是【线程安全】的,因为所有的「读写过程」都会通过ThreadChecker.checkThread()
 * 去校验线程
 * 通过sp持存
 */
@NotThreadSafe
public class SharedPrefsCache implements KeyValueCache<String, String> {
    public static final String CACHE_NAME = "KwaiImageSDK";
    public final ThreadChecker lock = new ThreadChecker();
    public final SharedPreferences prefs;
    /**
     * put, remove and clear share this one Editor, and each commits right after its change, so no
     * edit stays pending between calls.
     */
    public final SharedPreferences.Editor editor;

    public SharedPrefsCache(Context context) {
        prefs = context.getSharedPreferences(CACHE_NAME,Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    @Nullable
    @WorkerThread
    @Override
    public String get(@NonNull String url) {
        // If PatchProxy returns anything other than PatchProxyResult.class, that value replaces
        // the method's result. The same gate opens every method here.
        Object o = PatchProxy.applyOneRefs(url, this, SharedPrefsCache.class, "2");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        lock.checkThread();
        // An empty key reads as absent and is never looked up.
        if(url.isEmpty()){
            return null;
        }

        return prefs.getString(url,null);
    }

    @WorkerThread
    @Override
    public boolean put(@NonNull String url,@NonNull String remote) {
        Object o = PatchProxy.applyTwoRefs(url, remote, this, SharedPrefsCache.class, "1");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        lock.checkThread();
        // An empty key or value is refused with false, and nothing is written.
        if(url.isEmpty() || remote.isEmpty())
            return false;

        editor.putString(url,remote);
        // commit() writes synchronously, and its boolean becomes put's result.
        return editor.commit();
    }

    @WorkerThread
    @Override
    public void remove(@NonNull String url) {
        if (PatchProxy.applyVoidOneRefs(url, this, SharedPrefsCache.class, "3")) {
            return;
        }
        lock.checkThread();
        if (url.isEmpty()) {
            return;
        }
        editor.remove(url);
        editor.commit();
    }

    @WorkerThread
    @Override
    public void clear() {
        if (PatchProxy.applyVoid(null, this, SharedPrefsCache.class, "4")) {
            return;
        }
        lock.checkThread();
        editor.clear();
        editor.commit();

    }
}
