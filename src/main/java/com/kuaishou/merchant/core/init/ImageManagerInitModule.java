/*
 * Sets up the image library from the "merchant_image_config" JSON switch, plus device and app
 * state, then calls ImageManager.init. The static block registers the cookie provider as soon as
 * the class loads, before any init call. The CookieStore in logger is passed into the params, so
 * setLogger must run before initImageManager, or null is passed. Native libraries are loaded
 * through a ReLinker-backed NativeLoader delegate, and it is installed only if no loader is set
 * yet. Library log output is filtered and mapped onto ShopCodebaseLog levels.
 */
package com.kuaishou.merchant.core.init;

import android.app.Application;
import android.content.Context;

import app.account.ConfigPlugin;
import app.config2.SwitchConfigManagerImpl;
import app.image.fetch.CookieStore;
import app.log3.ShopCodebaseLog;
import app.message.plugin.MessagePluginImpl;
import app.service2.ServiceRegistry;

import com.facebook.soloader.nativeloader.NativeLoader;
import com.facebook.soloader.nativeloader.NativeLoaderDelegate;
import com.getkeepsafe.relinker.ReLinker;
import com.kuaishou.merchant.core.init.image.CdnHostInterceptor;
import com.smile.gifshow.annotation.invoker.annotation.ForInvoker;
import com.velbeno.gifshow.log.utils.ExceptionHandler;
import com.velbeno.image.ImageManager;
import com.velbeno.image.common.log.Log;
import com.velbeno.utility.SystemUtil;

import java.io.IOException;

import result.ResultConverter;
import result.ResultErrorHandler;
import result.ResultInterceptor;

public class ImageManagerInitModule {
    public static final String IMAGE_MANAGER_TAG = "ImageManagerInitModule";
    public static final String REGISTER_COOKIE_INTERCEPTOR = "REGISTER_COOKIE_INTERCEPTOR";
    public static final int RETRY_COUNT = 3;
    public static final int TIMEOUT_MS = 10000;

    /**
     * Set through setLogger and read once per initImageManager call as the cookie store.
     */
    public static CookieStore logger;

    static {
        registerCookieInterceptor();
    }

    @ForInvoker(methodId = "REGISTER_COOKIE_INTERCEPTOR")
    public static void registerCookieInterceptor() {
        MessagePluginImpl.registerCookieProvider();
    }

    public static void initImageManager(Application application) {
        // If the switch key is absent, an empty string is passed as the config JSON.
        String configJsonStr = SwitchConfigManagerImpl.getInstance().getStringValue("merchant_image_config", "");
        ShopCodebaseLog.info(IMAGE_MANAGER_TAG, "configJsonStr: " + configJsonStr);
        com.velbeno.image.ImageInitParams initParams =
                new com.velbeno.image.ImageInitParams(configJsonStr)
                        .setUpgradeRequired(((ConfigPlugin) ServiceRegistry.getService(1656278170)).isUpgradeRequired())
                        .setLowMemoryMode(!SystemUtil.isApiLevelAtLeast(23/*Build.VERSION_CODES.M*/) || Runtime
                                .getRuntime()
                                .maxMemory() >> 20 <= 256)
                        .setDebugMode(false)
                        .setResultConverter(new ResultConverter())
                        .setExceptionHandler(ExceptionHandler::handleCaughtException)
                        .setIconLoader(com.kwai.library.widget.icon.IconLoader::load)
                        .setResultInterceptor(new ResultInterceptor())
                        .setCookieStore(logger)
                        .setHostInterceptor(new CdnHostInterceptor())
                        .setLogger(ImageManagerInitModule::logImageManagerEvent)
                        .setErrorHandler(new ResultErrorHandler());

        // Keeps any delegate already installed by another component instead of replacing it.
        if (!NativeLoader.isInitialized()) {
            NativeLoader.init(new LibraryLoader(application.getApplicationContext()));
        }

        ImageManager.init(application, initParams);
    }

    /**
     * Drops any message containing "Finalized without closing". ERROR keeps the throwable, WARN
     * and INFO map directly, and every other level goes to debug.
     */
    private static void logImageManagerEvent(Log.LEVEL level, String tag, String logInfo, Throwable throwable) {
        if (logInfo.contains("Finalized without closing")) {
            return;
        }

        switch (level) {
            case ERROR:
                ShopCodebaseLog.error(tag, logInfo, throwable);
                break;
            case WARN:
                ShopCodebaseLog.warn(tag, logInfo);
                break;
            case INFO:
                ShopCodebaseLog.info(tag, logInfo);
                break;
            default:
                ShopCodebaseLog.debug(tag, logInfo);
        }
    }

    public static class LibraryLoader implements NativeLoaderDelegate {
        public Context context;

        public LibraryLoader(Context context) {
            this.context = context;
        }

        @Override
        public int getSoSourcesVersion() {
            return 0;
        }

        @Override
        public boolean loadLibrary(String libPath, int flags) {
            try {
                ReLinker.loadLibrary(context, libPath);
                return true;
            } catch (Exception e) {
                ExceptionHandler.handleCaughtException(e);
                return false;
            }
        }

        @Override
        public String getLibraryPath(String libName) throws IOException {
            return null;
        }
    }

    public static void setLogger(CookieStore logger) {
        ImageManagerInitModule.logger = logger;
    }
}
