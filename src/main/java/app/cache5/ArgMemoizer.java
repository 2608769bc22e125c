/*
 * Memoizes Observables by argument list: getCached checks the argument count, wraps the arguments
 * in a CacheKey2 that compares by array contents, and gives every caller with equal arguments the
 * same cached Observable built from the CacheSource. Once that Observable has been subscribed and
 * its source terminates, doFinally calls evict, so the next call with those arguments builds a new
 * one. getCached and evict synchronize on the instance to guard the HashMap, and several methods
 * first return any PatchProxy result other than the PatchProxyResult.class marker.
 */
package app.cache5;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ArgMemoizer<R> {

    /**
     * Number of arguments getCached requires; checkArity throws IllegalArgumentException for any
     * other count.
     */
    public final int arity;
    public final Map<CacheKey2, Observable<R>> cache;
    public final CacheSource<R> source;

    public static final class CacheKey2 {

        @NonNull
        public final Object[] args;

        public CacheKey2(@NonNull Object[] args) {
            this.args = args;
        }

        /**
         * Key for zero-argument calls; it equals any other CacheKey2 over an empty array.
         */
        public static final CacheKey2 EMPTY = new CacheKey2(new Object[0]);

        public static CacheKey2 of(@NonNull Object... args) {
            Object proxyResult = PatchProxy.applyOneRefs(args, null, CacheKey2.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (CacheKey2) proxyResult;
            }
            return new CacheKey2(args);
        }

        @Override
        public boolean equals(Object o) {
            Object proxyResult = PatchProxy.applyOneRefs(o, this, CacheKey2.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (Boolean) proxyResult;
            }
            if (o == this) {
                return true;
            } else if (o instanceof CacheKey2) {
                // Elements compare with equals, so two separate arrays holding "a" and 1 give
                // equal keys; nested arrays inside compare by identity.
                return Arrays.equals(((CacheKey2) o).args, args);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            Object proxyResult = PatchProxy.apply(null, this, CacheKey2.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
            // Matches equals: equal element sequences give equal hashes.
            return Arrays.hashCode(args);
        }
    }

    public ArgMemoizer(int arity, @NonNull CacheSource<R> source) {
        this.source = source;
        this.cache = new HashMap<>();
        this.arity = arity;
    }

    public interface CacheSource<R> {

        @NonNull
        Observable<R> apply(@NonNull CacheKey2 args);
    }

    public static <T1 extends Object, R> ArgMemoizer<R> create(Func1<T1, R> func) {
        Object proxyResult = PatchProxy.applyOneRefs(func, null, ArgMemoizer.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (ArgMemoizer) proxyResult;
        }

        //noinspection unchecked
        return new ArgMemoizer<>(1, (CacheKey2 args) -> callSource(func, args));
    }

    public static Observable callSource(Func1 func, CacheKey2 args) {
        //noinspection unchecked
        return func.apply(args.args[0]);
    }

    /**
     * Takes the same monitor as getCached because doFinally runs on whatever thread the source
     * terminates on.
     */
    private synchronized void evict(CacheKey2 key) throws Exception {
        this.cache.remove(key);
    }

    public final void checkArity(int args) {
        if (PatchProxy.isSupport(ArgMemoizer.class)
                && PatchProxy.applyVoidOneRefs(args, this, ArgMemoizer.class, "1")) {
            return;
        }
        if (args != arity) {
            throw new IllegalArgumentException();
        }
    }

    @SuppressLint("RxJavaEmptyErrorConsumer")
    public synchronized Observable<R> getCached(Object... args) {
        Object proxyResult = PatchProxy.applyOneRefs(args, this, ArgMemoizer.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (Observable) proxyResult;
        }

        checkArity(args.length);
        // With arity 2, getCached("a", 1) twice builds two equal keys, so the second call finds
        // and returns the first call's Observable.
        final CacheKey2 key = args.length == 0 ? CacheKey2.EMPTY : CacheKey2.of(args);
        Observable<R> r = cache.get(key);
        if (r == null) {
            // shared by all callers with the same arguments until the source terminates
            r = source.apply(key).doFinally(() -> evict(key)).cache();
            cache.put(key, r);
        }
        return r;
    }

    /**
     * Function shapes from zero to seven arguments, each returning an Observable; create accepts
     * Func1.
     */
    public interface Func7<T1, T2, T3, T4, T5, T6, T7, R> {
        @NonNull
        Observable<R> apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7);
    }

    public interface Func6<T1, T2, T3, T4, T5, T6, R> {
        @NonNull
        Observable<R> apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6);
    }

    public interface Func5<T1, T2, T3, T4, T5, R> {
        @NonNull
        Observable<R> apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5);
    }

    public interface Func4<T1, T2, T3, T4, R> {
        @NonNull
        Observable<R> apply(T1 t1, T2 t2, T3 t3, T4 t4);
    }

    public interface Func3<T1, T2, T3, R> {
        @NonNull
        Observable<R> apply(T1 t1, T2 t2, T3 t3);
    }

    public interface Func2<T1 extends Object, T2 extends Object, R> {
        @NonNull
        Observable<R> apply(T1 args1, T2 args2);
    }

    public interface Func1<T1 extends Object, R> {
        @NonNull
        Observable<R> apply(T1 args);
    }

    public interface Func0<R> {
        @NonNull
        Observable<R> apply();
    }
}
