/*
 * Installs two process-wide providers built around one Application. ChatParams.provider answers
 * queries for the context, process name, Gson, a clock string, native-library loading, the prefs
 * directory and a name. The PreferenceProvider handed to PreferenceFactory serves
 * SharedPreferences, a scope id and JSON conversion. Both anonymous classes capture the
 * Application, so readers see these providers only after initServices has run. Most methods first
 * call PatchProxy and return what it hands back unless that is PatchProxyResult.class, in which
 * case they fall through to their own body.
 */
package app.init;

import popup.toast.PopupInitializer;
import common.ChatParams;
import common.PreferenceStore;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import app.account.LoginPlugin;
import app.diagnostics.FileUtils2;
import app.service2.ServiceRegistry;

import com.google.gson.Gson;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.util.CPU;
import com.velbeno.utility.SystemUtil;

import library.NativeLibLoader;

import java.io.File;
import java.lang.reflect.Type;

import org.apache.internal.commons.io.Charsets;

import json.JsonUtils;
import preference.PreferenceFactory;
import preference.PreferenceProvider;

public class MerchantShopInit {

    /**
     * Returned by the ChatParams provider's getName and used as the file name of the single cached
     * SharedPreferences in the preference provider.
     */
    public static final String shopName = "merchantshop";

    public static void initServices(final Application application) {
        // A true result means the call was handled by the proxy, and neither provider nor the
        // pop-ups are set up.
        if (PatchProxy.applyVoidOneRefs(application, null, MerchantShopInit.class, "1")) {
            return;
        }
        // Assigning the static field replaces any provider set before, so calling initServices
        // again swaps in new callbacks bound to the new application.
        ChatParams.provider = new ChatParams.Provider() {

            @Override
            public Context getContext() {
                return application;
            }

            @Override
            public String getProcessName() {
                Object o = PatchProxy.apply(null, this, getClass(), "3");
                if (o != PatchProxyResult.class) {
                    return (String) o;
                }
                return SystemUtil.getProcessName(application);
            }

            @Override
            public Gson getGson() {
                Object o = PatchProxy.apply(null, this, getClass(), "2");
                if (o != PatchProxyResult.class) {
                    return (Gson) o;
                }
                return JsonUtils.getGson();
            }

            @Override
            public String getClock(String str) {
                Object o = PatchProxy.applyOneRefs(str, this, getClass(), "4");
                if (o != PatchProxyResult.class) {
                    return (String) o;
                }
                // str is encoded as UTF-8 bytes first, so a null str throws NullPointerException
                // here; the device SDK level is passed as the third argument.
                return CPU.getClock(application, str.getBytes(Charsets.UTF_8), Build.VERSION.SDK_INT);
            }

            @Override
            public void loadLibrary(String s) {
                if (PatchProxy.applyVoidOneRefs(s, this, getClass(), "1")) {
                    return;
                }
                NativeLibLoader.load(s, application, String.valueOf(1));
            }

            @Override
            public File getSharedPrefsDir() {
                Object o = PatchProxy.apply(null, this, getClass(), "5");
                if (o != PatchProxyResult.class) {
                    return (File) o;
                }
                // Builds <app data dir>/shared_prefs as a File object only; nothing is created on
                // disk.
                return new File(FileUtils2.getAppDataDir(application), "shared_prefs");
            }

            @Override
            public String getName() {
                return shopName;
            }
        };

        final Application appContext = application;
        PreferenceFactory.setProvider(new PreferenceProvider() {
            // A single instance is cached for every key; volatile makes a reference assigned by
            // one thread visible to the others.
            volatile SharedPreferences preferences;

            @Override
            public SharedPreferences getPreferences(String key) {
                Object o = PatchProxy.applyOneRefs(key, this, getClass(), "1");
                if (o != PatchProxyResult.class) {
                    return (SharedPreferences) o;
                }
                // The outer check skips the lock once the instance exists, and the inner one stops
                // two threads that both saw null from each opening the file.
                if (preferences == null) {
                    synchronized (MerchantShopInit.class) {
                        if (preferences == null) {
                            // The key argument is not used here: every caller gets the shopName
                            // file, opened with Context.MODE_MULTI_PROCESS.
                            preferences = PreferenceFactory.getPreferences(shopName, Context.MODE_MULTI_PROCESS);
                        }
                    }
                }
                return preferences;
            }

            @Override
            public SharedPreferences getSharedPreferences(String key, int mode) {
                if (PatchProxy.isSupport(getClass())) {
                    Object o = PatchProxy.applyTwoRefs(key, mode, this, getClass(), "2");
                    if (o != PatchProxyResult.class) {
                        return (SharedPreferences) o;
                    }
                }
                return PreferenceStore.getSharedPreferences(appContext, key, mode);
            }

            @Override
            public String getScopeId(String key) {
                Object o = PatchProxy.applyOneRefs(key, this, getClass(), "3");
                if (o != PatchProxyResult.class) {
                    return (String) o;
                }
                // Only the "user" scope resolves to an id, and only while logged in
                return "user".equals(key) && ((LoginPlugin) ServiceRegistry.get(1005742908)).isLoggedIn()
                       ? ((LoginPlugin) ServiceRegistry.get(1005742908)).getUserId()
                       : "";
            }

            @Override
            public <D> D fromJson(String key, Type type) {
                Object o = PatchProxy.applyTwoRefs(key, type, this, getClass(), "4");
                if (o != PatchProxyResult.class) {
                    return (D) o;
                }
                try {
                    // The first argument is parsed as JSON text into the given type; any Throwable
                    // is swallowed and null is returned.
                    return JsonUtils.fromJson(key, type);
                } catch (Throwable ignored) {
                }
                return null;
            }

            @Override
            public String toJson(Object obj) {
                Object o = PatchProxy.applyOneRefs(obj, this, getClass(), "5");
                if (o != PatchProxyResult.class) {
                    return (String) o;
                }
                // A null object gives null, while a failed conversion gives an empty string, so
                // callers can tell the two cases apart.
                if (obj == null) {
                    return null;
                }
                try {
                    return JsonUtils.toJson(obj);
                } catch (Throwable ignored) {
                }
                return "";
            }

        });
        // The toasts and pop-ups of every page need their environment set up once at the start.
        PopupInitializer.initPopups(application);
    }

}
