/*
 * Builds the decoding setup for the image pipeline. It registers the KPG and KVIF formats with
 * their checkers and HEIF-based decoders and installs the default WebP decoder. Above an SDK
 * threshold, it also installs one native WebP decoder for three WebP slots. HEIF library setup
 * runs on a background executor, so the returned BundleConfig can be in use before initHeifConfig
 * finishes. Native libraries that the HEIF code asks for are loaded through NativeLibraryLoader,
 * and HEIF log records are passed to the given logger with their levels mapped.
 */
package com.velbeno.image.init;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import picture.PictureController;
import picture.FrameStore;

import com.facebook.imagepipeline.image.CloseableImage;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.ksheifdec.HeifImageDecoder;
import com.kwai.video.ksheifdec.HeifImageFormat;
import com.kwai.video.ksheifdec.HeifImageFormatChecker;
import com.kwai.video.ksheifdec.HeifLogger;
import com.kwai.video.ksheifdec.KSHeifConfig;
import com.kwai.video.ksheifdec.KpgImageFormat;
import com.kwai.video.ksheifdec.KpgImageFormatChecker;
import com.velbeno.image.ImageManager;
import com.velbeno.image.common.log.Log;

import decoders.NativeWebpDecoder;
import decoders.SwitchableDecoder;

import loader.NativeLibraryLoader;

import scaler.ScalerWorker;

import params.ImageParam;

import decoding.BundleConfig;

import formats.DecoderTypes;

public class ImageFormatConfigurator {
    public static final String TAG = "KwaiImageFormatConfigurator";

    @Nullable
    public static BundleConfig configure(ScalerWorker scalerWorker, Context context, @NonNull Log.Logger logger, boolean useFFmpegSwScale, int kvifThreadCount, boolean enableCustomWebpDecoder) {
        if (PatchProxy.isSupport(ImageFormatConfigurator.class)) {
            Object result = PatchProxy.apply(new Object[]{scalerWorker, context, logger, useFFmpegSwScale, kvifThreadCount, enableCustomWebpDecoder}, null, ImageFormatConfigurator.class, "1");
            if (result != PatchProxyResult.class) {
                return (BundleConfig) result;
            }
        }
        // Set before the async init is queued, so any native library the HEIF code loads goes
        // through NativeLibraryLoader with this context.
        KSHeifConfig.setKSHeifSoLoader(so -> loadSo(context, so));
        // heif 解码器异步初始化
        ImageManager.getExecutorProvider().background().execute(() -> initHeifConfig(useFFmpegSwScale, kvifThreadCount, logger));
        BundleConfig.Builder builder = BundleConfig.newBuilder();

        // kpg解码
        builder.addFormat(KpgImageFormat.KPG, new KpgImageFormatChecker(), new HeifImageDecoder(scalerWorker, KpgImageFormat.KPG));
        // The HEIF slot builds a fresh HeifImageDecoder for each call and drops the int and
        // FrameStore arguments.
        builder.setDecoder(DecoderTypes.HEIF, (robustImageDecoder, i, scalerFormat, imageParam) -> decodeHeif2(scalerWorker, robustImageDecoder, i, scalerFormat, imageParam));

        // heif decode
        builder.addFormat(HeifImageFormat.KVIF, new HeifImageFormatChecker(), new HeifImageDecoder(scalerWorker, HeifImageFormat.KVIF));

        // webp 默认解码器
        builder.setDecoder(DecoderTypes.WEBP_DEFAULT, new SwitchableDecoder(enableCustomWebpDecoder));

        // webp 自定义解码器，仅在系统版本高于配置的版本时启用
        int version = ImageManager.getCustomWebpDecoderSdkThreshold();
        Log.print(TAG, "The current active version of the custom WebP decoder android version is above : " + version);
        // Strictly greater: with a threshold of 28 the native decoder is used from SDK 29 up; at
        // or below the threshold these three slots are not set here.
        if (Build.VERSION.SDK_INT > version) {
            // One instance built on the scaler worker's pool is shared by all three WebP slots.
            NativeWebpDecoder webpNativeDecoder = new NativeWebpDecoder(scalerWorker.getPool());
            builder.setDecoder(DecoderTypes.WEBP_PRIMARY, webpNativeDecoder);
            builder.setDecoder(DecoderTypes.WEBP_SECONDARY, webpNativeDecoder);
            builder.setDecoder(DecoderTypes.WEBP_TERTIARY, webpNativeDecoder);
        }

        // build
        return builder.build();
    }

    public static void loadSo(Context context, String libName) {
        NativeLibraryLoader.load(libName, context);
    }

    public static void initHeifConfig(boolean useFFmpegSwScale, int kvifThreadCount, Log.Logger logger) {
        KSHeifConfig.init();
        KSHeifConfig.setStaticImgRetryUseSystemDecoder(true);
        KSHeifConfig.setUseFFmpegSwScale(useFFmpegSwScale);
        KSHeifConfig.setFFmpegDecodeKVIFThreadCount(kvifThreadCount);
        KSHeifConfig.setOpenAIGCMetaRead(ImageManager.isAigcMetaReadEnabled());
        HeifLogger.setHeifLoggerLevel(3);
        // Every HEIF log record goes to reportHeifLog, which drops subTag and passes level,
        // source, message and throwable on to the given logger.
        HeifLogger.setHeifLoggerReporter((from, level, subTag, message, throwable) ->
                reportHeifLog(logger, from, level, subTag, message, throwable));
    }

    public static CloseableImage decodeHeif2(ScalerWorker scalerWorker, PictureController imageDecoder, int i, FrameStore scalerFormat, ImageParam imageParam) {
        // A new decoder tagged DecoderTypes.HEIF is made on each call, and only imageDecoder and
        // imageParam reach decodeHeif.
        return new HeifImageDecoder(scalerWorker, DecoderTypes.HEIF)
                .decodeHeif(imageDecoder, imageParam);
    }

    public static void reportHeifLog(Log.Logger logger, String from, int level, String subTag, String message,
                                     Throwable throwable) {
        Log.LEVEL logLevel;
        // 2 and 8 map to VERBOSE, 3 to DEBUG, 4 to INFO and 6 to ERROR; any other value, such as 5
        // or 7, maps to WARN.
        switch (level) {
            case 2:
                logLevel = Log.LEVEL.VERBOSE;
                break;
            case 3:
                logLevel = Log.LEVEL.DEBUG;
                break;
            case 4:
                logLevel = Log.LEVEL.INFO;
                break;
            case 6:
                logLevel = Log.LEVEL.ERROR;
                break;
            case 8:
                logLevel = Log.LEVEL.VERBOSE;
                break;
            default:
                logLevel = Log.LEVEL.WARN; // default
                break;
        }
        logger.log(logLevel, from, message, throwable);
    }
}
