/*
 * Loads the TK JavaScript runtime native library and configures the shared PictureController, both
 * only once per process. A caller first configures the controller, then starts an asynchronous
 * load on the load executor, and yoga is loaded in parallel on a background thread. On success the
 * code registers packages, sets up the controller, raises the volatile status flags, posts
 * TKV8SoLoadSuccessEvent and preloads. On failure it only reports and logs, so a later call can
 * start the load again.
 */
package com.kuaishou.merchant.tk.utils

import android.os.SystemClock

import app.render.BackgroundChecker

import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.rxbus.RxBus
import com.kuaishou.merchant.core.util.AppUtils2
import com.kuaishou.merchant.tk.TKExecutorImpl
import com.kuaishou.merchant.tk.TKImageHelper
import com.kuaishou.merchant.tk.ZalnedexAnimatedImage
import com.kuaishou.merchant.tk.api.export.TKV8SoLoadSuccessEvent
import com.kuaishou.merchant.tk.api.loader.LoadErrorCode
import com.kuaishou.merchant.tk.api.loader.TKLoader
import com.kuaishou.tachikoma.api.PictureController
import com.kwai.library.widget.popup.toast.ToastUtils
import com.gardatro.v8.BuildConfig
import com.velbeno.utility.Log

import nativelib.NativeLibLoader

import executor.BackgroundExecutor

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import app.account.ConfigPlugin
import app.config9.MerchantAppConfig
import app.diagnostics2.AppRuntimeInfo
import app.diagnostics2.ExceptionReporter2
import app.download3.KdsDownloader
import app.errorreport.ConfigCenterStore
import app.errorreport.ConfigProvider
import app.errorreport.ProviderFactory
import app.log3.ShopCodebaseLog
import app.service2.ServiceRegistry

import debug.DebugSwitch
import factory.ResourceFactory
import holder.ResourceHolder
import provider.EnvProvider
import provider.NetProvider
import threads.ThreadPools

import telvira.LoadCallback

object TKInitUtils {
    const val TAG = "Zalnedex";
    const val NATIVE_FIX_PARAMS_INIT_CONCURRENT_KEY = "KDSNativeFixParamsInitConcurrent"
    const val TK_BUILD_CODE_A = 158;
    const val TK_BUILD_CODE_B = 440;
    const val DEVTOOLS_FRONTEND_IP_KEY = "KdsDevtoolsFrontendIp";

    /**
     * Set only after the controller setup in onLoadSuccess succeeds, so a true value means the
     * runtime can be used.
     */
    @Volatile
    var runtimeLoaded = false
        private set
    @Volatile
    private var initDone = false;
    @Volatile
    private var configInited = false;
    /**
     * Becomes true when the load ends, whether it succeeded or failed, so it says nothing about
     * which way it ended.
     */
    @Volatile
    var loadFinished = false
        private set
    /**
     * Holds the loader's success type, for example 2, and stays 0 until a load succeeds.
     */
    var loadType = 0
        private set
    @Volatile
    private var loadStarted = false;
    @Volatile
    private var kwaiReady = false;
    @Volatile
    private var enableAnalyzeCache: Boolean? = null;
    @Volatile
    var yogaLoaded = false
        private set
    @Volatile
    private var loadResult: Boolean? = null;
    private var loader = TKLoader();
    /**
     * Holds the running load subscription, so a second loadGardaTro call during a load can be
     * detected and ignored.
     */
    private var loadDisposable: Disposable? = null;

    @JvmStatic
    fun initZalnedexIfNeeded() {
        // Secondary processes return early and never configure the controller or load the runtime.
        if(!AppUtils2.isMainProcess(App.get().application)) {
            return
        }
        // Configuration has to come before loading, because onLoadSuccess calls setup and preload
        // on the same controller.
        if(!configInited) {
            initZalnedex();
            configInited = true
        }
        if(!runtimeLoaded) {
            loadGardaTro();
        }
    }

    @JvmStatic
    fun initZalnedex() {
        PictureController.getInstance().setConfigProvider(ConfigProvider());
        PictureController.getInstance().setConfigStore(ConfigCenterStore())
        PictureController.getInstance().init();
    }

    @JvmStatic
    fun loadYogaAsync() {
        BackgroundExecutor.execute {
            loadYogaSo()
        }
    }

    /**
     * Any Throwable is caught and only logged, which leaves yogaLoaded false so preLoad can try
     * again on its own thread.
     */
    private fun loadYogaSo() {
        try {
            NativeLibLoader.loadLibrary("yoga")
            yogaLoaded = true;
        } catch (e: Throwable) {
            Log.d(TAG, "load yoga so failed: ${Log.getStackTraceString(e)}")
        }
    }

    fun loadGardaTro() {
        // RxJava disposes a lambda subscriber once it gets onComplete or onError, so this guard
        // blocks only a load that is still running and allows a retry after a load has ended.
        if(loadDisposable != null && !loadDisposable!!.isDisposed) {
            Log.info(TAG, "v8 load is in the air")
            return
        }
        loadYogaAsync()
        // The elapsed-time start is captured before subscribing, and onLoadSuccess reports it with
        // its own callback time.
        val startTime = SystemClock.elapsedRealtime()
        val gardaTroLoadDisposable: Disposable
        Log.info(TAG, "create mGardaTroLoadDisposable")
        gardaTroLoadDisposable = Observable.create<Int> { emitter ->
            loadRuntimeLibrary(emitter);
        }.subscribeOn(Schedulers.from(ThreadPools.loadExecutor()))
                .subscribe(Consumer {
                    // A success type of 0 counts as failure and is reported with code 6.
                    if (it == 0) {
                        Log.d("tkinit", "onLoadFail")
                        Log.info(TAG, "TKInitutils-onLoadFailed-1")
                        onLoadFailed(6, Throwable("doOnNext: loadStatus invalid"))
                    } else {
                        Log.d("tkinit", "onLoadSuccess")
                        Log.info("TAG", "TKInitutils-onLoadSuccess-1")
                        onLoadSuccess(it, startTime)
                    }
                }, Consumer { error ->
                    onLoadFailed(6, error)
                })
        loadDisposable = gardaTroLoadDisposable
    }

    private fun onLoadFailed(@LoadErrorCode type: Int, e: Throwable) {
        loadFinished = true;
        val errorMessage = ExceptionReporter2.getStackString(e)
        // The reported code is the load type plus 1000, so code 6 is reported as 1006.
        TKExecutorImpl.instance.reportLoadResult(0, type + 1000, errorMessage)
        ShopCodebaseLog.errorFormatted(TAG, "load v8 failed. $errorMessage");
    }


    private fun onLoadSuccess(type: Int, startTime: Long) {
        Log.info("TkinitTest", "TKInitutils-onLoadSuccess")
        // Packages are registered before setup, so the controller already knows them when it is
        // built.
        registerTkPackages();
        PictureController.getInstance().setup(PictureController.Builder()
                .packageNames(arrayOf(
                        "com.zalnedex.kwai.tach"
                ))
                .enable(true)
                .providerFactory(ProviderFactory())
                .envProvider(EnvProvider())
                .netProvider(NetProvider())
                .exceptionReporter(ExceptionReporter2())
                .runtimeInfo(AppRuntimeInfo())
                .resourceFactory(ResourceFactory())
                .downloader(KdsDownloader())
                .imageLoader(TKImageHelper.createImageLoader())
                .animatedImage(ZalnedexAnimatedImage())
                .resourceHolder(ResourceHolder.DEFAULT).build()
        );
        if (BuildConfig.ENABLE_ANALYZE_PERFORMANCE) {
            try {
                // Reflection starts the debug web server only when the performance-analysis build
                // flag is set, and any failure is logged without stopping the load.
                val clazz = Class.forName("com.kuaishou.tk.api.debug.TKWebServer")
                clazz.getDeclaredMethod("getInstance").invoke(null)
                        .run { clazz.getDeclaredMethod("startServer").invoke(this) }
            } catch (e: Throwable) {
                ShopCodebaseLog.errorFormatted(TAG, "tkWebServer startServer exception: ${ExceptionReporter2.getStackString(e)}")
            }
        }
        // The flags are set before the event is posted, so listeners that check isV8SoLoaded
        // already see true.
        runtimeLoaded = true;
        loadFinished = true;
        loadType = type;
        ShopCodebaseLog.info(TAG, "post TKV8SoLoadSuccessEvent")
        RxBus.INSTANCE.post(TKV8SoLoadSuccessEvent())
        val callbackTime = SystemClock.elapsedRealtime()
        preLoad();
        TKExecutorImpl.instance.reportLoadTime(1, -1, "", startTime, callbackTime)
        // The toast needs both checks to pass, and it is posted through BackgroundChecker. Type 2
        // picks one message and any other type picks the other.
        if ((ServiceRegistry.get(1656278170) as ConfigPlugin).isUpgradeRequired() && DebugSwitch.getInstance().isToastEnabled()) {
            BackgroundChecker.post {
                val message = when (type) {
                    2 -> { "TK完整版V8加载成功" }
                    else -> { "TK兜底版V8加载成功" }
                }
                App.get().application?.applicationContext?.let {
                    ToastUtils.show(it, message, 1)
                }
            }
        }
        ShopCodebaseLog.info(TAG, "load v8 success");
    }

    /**
     * Runs on the load-executor thread when the Observable is subscribed. A success sends the
     * loader's type downstream and then completes.
     */
    private fun loadRuntimeLibrary(emitter: ObservableEmitter<Int>) {
        Log.info(TAG, "start loadLibrary tk runtime")
        loader.load(false, object : LoadCallback {
            override fun onSuccess(type: Int) {
                emitter.onNext(type)
                Log.info(TAG, "TKInitutils-onLoadSuccess")
                emitter.onComplete()
            }

            // A failure is reported here with the loader's own type and then completes without an
            // item, so the subscriber's consumers never run for it.
            override fun onFailure(type: Int, e: Throwable) {
                onLoadFailed(type, e)
                emitter.onComplete()
                Log.info(TAG, "TKInitutils-onLoadFailed")
            }
        })
    }

    /**
     * Loads yoga on the calling thread if the background load has not finished yet, then preloads
     * the controller. Any Throwable is logged and swallowed.
     */
    fun preLoad() {
        try {
            if (!yogaLoaded) {
                Log.d(TAG, "yoga so not load")
                NativeLibLoader.loadLibrary("yoga");
                yogaLoaded = true
            }
            PictureController.getInstance().preload(true);
        } catch (e: Throwable) {
            ShopCodebaseLog.errorFormatted(TAG, "zalnedex preLoad exception: ${Log.getStackTraceString(e)}")
        }

    }

    fun registerTkPackages() {
        PictureController.register("com.zalnedex.kwai.tach")
        // The debug package is registered only in the test environment.
        if (MerchantAppConfig.isTestEnvironment()) {
            PictureController.register("com.zalnedex.debug")
        }
    }

    /** Whether the TK controller got its configuration (initZalnedex ran). */
    fun isInitialized(): Boolean = configInited

    /**
     * Unlike initZalnedexIfNeeded, this skips the main-process check and configures the controller
     * again on every call.
     */
    @JvmStatic
    fun initialize() {
        initZalnedex()
        configInited = true
    }

    /** Whether a runtime load has been started and the controller is ready to take bundles. */
    fun isPrepared(): Boolean = initDone

    /**
     * initDone is set even while the load is still running, or after it failed, because
     * loadGardaTro returns right away.
     */
    @JvmStatic
    fun prepare() {
        if (!runtimeLoaded) {
            loadGardaTro()
        }
        initDone = true
    }

    fun isV8SoLoaded(): Boolean = runtimeLoaded
}
