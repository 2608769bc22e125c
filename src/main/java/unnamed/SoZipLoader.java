/*
 * Loads native libraries by name or by file path through private Runtime methods that the static
 * initializer finds by reflection, choosing the parameter order from SdkFlags checks. The
 * reflective path lets a supplied ClassLoader or caller class decide where the library is
 * searched. When a handle is missing, the needed argument is null, or invocation throws, the code
 * falls back to System.loadLibrary or System.load. Method handles live in static fields written
 * once during class initialization, and both load paths report their elapsed time to an optional
 * per-thread LoadPerformanceData.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import app.compat.SdkFlags;
import app.compat.SoCompressConfig;

import com.velbeno.utility.KLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressLint({"BlockedPrivateApi", "SoonBlockedPrivateApi", "DiscouragedPrivateApi"})
public final class SoZipLoader {

    @NotNull
    public static final String LOGIN_NO_USE_COUNT_PREFIX = "so_compress_login_no_use_count_";
    @NotNull
    public static final String LAST_INIT_DATE_KEY = "so_compress_last_init_date";
    @NotNull
    public static final String ZIP_SUFFIX = ".zip";
    @NotNull
    public static final String COMPRESSED_SO_PATH_PREFIX = "compressed_so_path_";
    @NotNull
    public static final String ORIGINAL_SHA1_PREFIX = "so_original_sha1_";
    @NotNull
    public static final String TAG = "ZipLibraryLoader";
    @NotNull
    public static final String PLUGIN_DIR = "app_DvaPlugin";
    @NotNull
    public static final String CORRUPTED_PLUGIN_PREFIX = "so_compress_corrupted_plugin_";
    @NotNull
    public static final String DECOMPRESSION_FAILURE_PREFIX = "so_decompression_failure_count_";
    @NotNull
    public static final String EARLY_LOADED_SO_PREFIX = "early_loaded_so_";
    @NotNull
    public static final String PERMANENT_WHITELIST_KEY = "permanent_whitelist_so_set";
    @NotNull
    public static final String UNKNOWN_VALUE = "unknown";
    public static SharedPreferences prefs;
    // Declared volatile, so a write from one thread is visible to reads on other threads without
    // locking.
    public static volatile boolean initialized = false;

    public static SoCompressConfig listener;

    // Null when the lookup failed; loadLibraryInternal then goes straight to System.loadLibrary.
    @Nullable
    public static Method runtimeLoadLibrary0Method;

    // Null when the lookup failed; loadInternal then uses System.load.
    @Nullable
    public static Method runtimeLoad0Method;

    @Nullable
    public static Method getStackClass2Method;

    @Nullable
    public static Method getCallingClassLoaderMethod;

    @NotNull
    public static final SoZipLoader INSTANCE = new SoZipLoader();


    @NotNull
    public static final ConcurrentHashMap<String, Boolean> libraryLoadResults = new ConcurrentHashMap<>();
    @NotNull
    public static final ConcurrentHashMap<String, String> compressedPaths = new ConcurrentHashMap<>();
    // No initial value is supplied, so get() returns null on each thread until that thread stores
    // one.
    @NotNull
    public static final ThreadLocal<Set<String>> loadingLibraries = new ThreadLocal<>();
    @NotNull
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    // Works as a per-thread timing sink: both load methods call get() in their finally blocks and
    // write only when a LoadPerformanceData was stored on the current thread, so threads without
    // one record nothing.
    @NotNull
    public static final ThreadLocal<LoadPerformanceData> loadTimer = new ThreadLocal<>();

    @NotNull
    public static final CopyOnWriteArraySet<String> permanentWhitelist = new CopyOnWriteArraySet<>();
    @NotNull
    public static final ConcurrentHashMap<String, Set<String>> pluginSoSets = new ConcurrentHashMap<>();

    static {
        // All lookups share this try. An exception that no inner catch handles, such as
        // NoSuchMethodException in the first two branches or from getDeclaredMethod on VMStack,
        // skips every lookup after it, leaves those fields null and is only printed.
        try {
            // There are three loadLibrary0 signatures: (String, ClassLoader) when isBeforeOreo
            // holds, else (ClassLoader, String) when isPieOrOlder holds, otherwise (Class,
            // String). loadLibraryInternal must pass arguments in the order of the branch taken
            // here.
            if (SdkFlags.isBeforeOreo()) {
                Method loadLibrary0;
                try {
                    // never true; keeps the ClassNotFoundException handler below valid
                    if (false) {
                        throw new ClassNotFoundException();
                    }
                    loadLibrary0 = Runtime.class.getDeclaredMethod("loadLibrary0", String.class, ClassLoader.class);
                    loadLibrary0.setAccessible(true);
                } catch (ClassNotFoundException e) {
                    KLogger.f("ZipLibraryLoader", "test: runtimeLoadLibrary0Method: " + runtimeLoadLibrary0Method);
                    loadLibrary0 = null;
                }
                runtimeLoadLibrary0Method = loadLibrary0;
            } else if (SdkFlags.isPieOrOlder()) {
                Method loadLibrary0;
                try {
                    // never true; keeps the ClassNotFoundException handler below valid
                    if (false) {
                        throw new ClassNotFoundException();
                    }
                    loadLibrary0 = Runtime.class.getDeclaredMethod("loadLibrary0", ClassLoader.class, String.class);
                    loadLibrary0.setAccessible(true);
                } catch (ClassNotFoundException e) {
                    KLogger.f("ZipLibraryLoader", "test: runtimeLoadLibrary0Method: " + runtimeLoadLibrary0Method);
                    loadLibrary0 = null;
                }
                runtimeLoadLibrary0Method = loadLibrary0;
            } else {
                Method loadLibrary0;
                try {
                    loadLibrary0 = Runtime.class.getDeclaredMethod("loadLibrary0", Class.class, String.class);
                    loadLibrary0.setAccessible(true);
                } catch (NoSuchMethodException e) {
                    KLogger.f("ZipLibraryLoader", "test: runtimeLoadLibrary0Method: " + runtimeLoadLibrary0Method);
                    loadLibrary0 = null;
                }
                runtimeLoadLibrary0Method = loadLibrary0;
            }

            // load0 is looked up as (Class, String) unless isMarshmallowOrOlder holds, in which
            // case it is looked up as (String, ClassLoader); the first branch of loadInternal uses
            // the latter order.
            if (!SdkFlags.isMarshmallowOrOlder()) {
                Method load0;
                try {
                    load0 = Runtime.class.getDeclaredMethod("load0", Class.class, String.class);
                    load0.setAccessible(true);
                } catch (NoSuchMethodException e) {
                    KLogger.f("ZipLibraryLoader", "test: runtimeLoad0Method: " + runtimeLoad0Method);
                    load0 = null;
                }
                runtimeLoad0Method = load0;
            } else {
                Method load0;
                try {
                    load0 = Runtime.class.getDeclaredMethod("load0", String.class, ClassLoader.class);
                    load0.setAccessible(true);
                } catch (NoSuchMethodException e) {
                    KLogger.f("ZipLibraryLoader", "test: runtimeLoad0Method: " + runtimeLoad0Method);
                    load0 = null;
                }
                runtimeLoad0Method = load0;
            }


            // If VMStack is absent, vmStack is null and getStackClass2Method stays null. If the
            // class is present but lacks the method, getDeclaredMethod throws to the outer catch
            // instead.
            Class<?> vmStack;
            try {
                vmStack = Class.forName("dalvik.system.VMStack");
            } catch (ClassNotFoundException e) {
                vmStack = null;
            }
            Method stackClass2 = vmStack != null ? vmStack.getDeclaredMethod("getStackClass2") : null;
            if (stackClass2 != null) {
                stackClass2.setAccessible(true);
            }
            getStackClass2Method = stackClass2;


            // Repeats the Class.forName from above; this point is reached only if the
            // getStackClass2 lookup did not throw.
            Class<?> vmStack2;
            try {
                vmStack2 = Class.forName("dalvik.system.VMStack");
            } catch (ClassNotFoundException e) {
                vmStack2 = null;
            }
            Method callingClassLoader = vmStack2 != null ? vmStack2.getDeclaredMethod("getCallingClassLoader") : null;
            if (callingClassLoader != null) {
                callingClassLoader.setAccessible(true);
            }
            getCallingClassLoaderMethod = callingClassLoader;


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Loads a library by name through Runtime.loadLibrary0 when available, falling back to System.loadLibrary.
    public final void loadLibraryInternal(String libName, Class<?> callerClass, ClassLoader loader) {
        Runtime runtime = Runtime.getRuntime();
        // Wall-clock start; the finally block reports the difference even when loading throws.
        long startTime = System.currentTimeMillis();
        try {
            try {
                // System.loadLibrary resolves the library against its caller's class loader, which
                // here would be this class's loader, so the reflective calls below are what let
                // loader or callerClass choose where the library is searched.
                if (runtimeLoadLibrary0Method != null) {
                    // Branches are tested in this order, and each needs a non-null loader or
                    // callerClass. When isBeforeOreo and isPieOrOlder are both false and
                    // callerClass is null, no branch matches and System.loadLibrary runs directly.
                    if (SdkFlags.isBeforeOreo() && loader != null) {
                        try {
                            Method method = runtimeLoadLibrary0Method;
                            if (method != null) {
                                method.invoke(runtime, libName, loader);
                            }
                        } catch (InvocationTargetException e) {
                            Throwable cause = e.getTargetException();
                            // message is built but not logged
                            new StringBuilder().append("Failed to load library via runtimeLoadLibrary0: ")
                                    .append(cause != null ? cause.getMessage() : null);
                            // Rethrowing sends control to the outer catch, which retries once
                            // through System.loadLibrary.
                            throw e;
                        }
                    } else if (SdkFlags.isPieOrOlder() && loader != null) {
                        try {
                            Method method = runtimeLoadLibrary0Method;
                            if (method != null) {
                                method.invoke(runtime, loader, libName);
                            }
                        } catch (InvocationTargetException e) {
                            Throwable cause = e.getTargetException();
                            // message is built but not logged
                            new StringBuilder().append("Failed to load library via nativeLoaderLoadLibrary: ")
                                    .append(cause != null ? cause.getMessage() : null);
                            throw e;
                        }
                    } else if (!SdkFlags.isPieOrOlder() && callerClass != null) {
                        try {
                            Method method = runtimeLoadLibrary0Method;
                            if (method != null) {
                                method.invoke(runtime, callerClass, libName);
                            }
                        } catch (InvocationTargetException e) {
                            Throwable cause = e.getTargetException();
                            // message is built but not logged
                            new StringBuilder().append("Failed to load library via runtimeLoadLibrary0: ")
                                    .append(cause != null ? cause.getMessage() : null);
                            throw e;
                        }
                    } else {
                        System.loadLibrary(libName);
                    }
                } else {
                    System.loadLibrary(libName);
                }
                // message is built but not logged
                new StringBuilder().append("test: libname: ").append(libName).append(", callerClass: ")
                        .append(callerClass).append(", success");
            } catch (Throwable e) {
                // Any Throwable from the reflective path leads here, including
                // IllegalAccessException or IllegalArgumentException from invoke. Only the
                // fallback's own failure reaches the caller, so a reflective failure followed by a
                // successful fallback is invisible to the caller.
                try {
                    System.loadLibrary(libName);
                    // message is built but not logged
                    new StringBuilder().append("test: libname: ").append(libName).append(", callerClass: ")
                            .append(callerClass).append(", success");
                } catch (Throwable fallbackError) {
                    // message is built but not logged
                    new StringBuilder().append("test: libname: ").append(libName).append(", e.message: ")
                            .append(fallbackError.getMessage()).append(", callerClass: ").append(callerClass);
                    // The error is rethrown unwrapped, so the caller sees the System.loadLibrary
                    // error rather than the earlier reflective one.
                    throw fallbackError;
                }
            }
        } finally {
            // Runs on success and failure alike; when the fallback ran, the cost covers both
            // attempts.
            LoadPerformanceData data = loadTimer.get();
            if (data != null) {
                data.setSystemLoadCostMs(System.currentTimeMillis() - startTime);
            }
        }
    }

    // Loads a library by path through Runtime.load0 when available, falling back to System.load.
    @SuppressLint("UnsafeDynamicallyLoadedCode")
    public final void loadInternal(String path, Class<?> callerClass, ClassLoader loader) {
        Runtime runtime = Runtime.getRuntime();
        long startTime = System.currentTimeMillis();
        try {
            try {
                Method load0;
                // The first branch needs isMarshmallowOrOlder, a found handle and a non-null
                // loader, matching the (String, ClassLoader) order looked up for that case.
                if (SdkFlags.isMarshmallowOrOlder() && (load0 = runtimeLoad0Method) != null && loader != null) {
                    load0.invoke(runtime, path, loader);
                } else if (callerClass != null && (load0 = runtimeLoad0Method) != null) {
                    load0.invoke(runtime, callerClass, path);
                } else {
                    System.load(path);
                }
            } catch (Throwable e) {
                // Any throwable, including one from the plain System.load branch, triggers one
                // more System.load; if that also fails, its error propagates unchanged.
                System.load(path);
            }
        } finally {
            // Same per-thread timing as loadLibraryInternal; when the retry ran, the cost covers
            // both attempts.
            LoadPerformanceData data = loadTimer.get();
            if (data != null) {
                data.setSystemLoadCostMs(System.currentTimeMillis() - startTime);
            }
        }
    }

    // Entry points of LoadLibraryLambda and LoadLambda: the shared loader does the work.
    public static void loadLibrary(String libName, Class<?> callerClass, ClassLoader loader) {
        // The instance methods touch only static fields, so routing every call through the single
        // INSTANCE shares all state process-wide.
        INSTANCE.loadLibraryInternal(libName, callerClass, loader);
    }

    public static void load(String path, Class<?> callerClass, ClassLoader loader) {
        INSTANCE.loadInternal(path, callerClass, loader);
    }

}
