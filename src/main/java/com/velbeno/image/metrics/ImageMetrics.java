/*
 * Gathers the measurements for one image request into mutable nested section objects and turns
 * them into a single JSON string through toString. Each section keeps its fields at sentinel
 * defaults (UNSET_INT, EMPTY, UNKNOWN or false), and its toJson writes only the fields that were
 * moved off those defaults. Some sections return null when they have nothing to report, and
 * toString leaves those keys out. ConfigInfo is built once from the Fresco pipeline config and the
 * independent cache registries, and every report shares it through CONFIG_INFO. Callers write the
 * public fields during the request and call toString at the end; this class does no locking of its
 * own.
 */
package com.velbeno.image.metrics;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.cache.IndependentBitmapCacheRegistry;
import app.image.cache.IndependentDiskCacheRegistry;
import app.imagestats.StageNames;
import app.imagestats.StatusCodes;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.image.ImageManager;

/**
 * One report's worth of sections. The instance sections are final objects that are filled in
 * place, and CONFIG_INFO is shared by every instance.
 */
public class ImageMetrics {

    /**
     * Written as sdk_ver at the top of every report.
     */
    public static final String SDK_VERSION = "6.2.0.1-f73f9e04";

    /**
     * Read once, when ImageMetrics is initialized, and reused for every report. toString tests it
     * against EMPTY to decide whether rom_ver is written.
     */
    public static final String ROM_VERSION = ImageManager.getRomVersion();

    /**
     * Default for status-like strings. StatInfo.cancelPhase uses the same text as a literal
     * instead of this constant.
     */
    public static final String UNKNOWN = "unknown";
    /**
     * Sentinel for numeric fields that were never set. Most toJson checks are "> UNSET_INT" or ">
     * -1", so 0 and above are reported and -1 is dropped: a cost of 0 appears as "cost":0, while a
     * cost left at -1 produces no key.
     */
    public static final int UNSET_INT = -1;


    /**
     * Sentinel for string fields. Most toJson methods test isEmpty(), so any empty string counts
     * as unset, not only this constant.
     */
    public static final String EMPTY = "";

    public static final String MEMORY_DECODED = "memory_decoded";

    /**
     * Snapshot of the pipeline's cache limits and retry and bitmap settings, taken when the object
     * is constructed. Later changes to the pipeline config are not reflected.
     */
    public static class ConfigInfo {

        /**
         * Returns the INSTANCE created when ConfigInfo is initialized. The constructor is still
         * public, so other snapshots can be made, but toString only uses CONFIG_INFO.
         */
        public static ConfigInfo getInstance() {
            return INSTANCE;
        }

        @NonNull
        public JsonObject toJson() {
            // When PatchProxy.apply returns anything other than the PatchProxyResult class marker,
            // that value is used as the JSON, and the code below does not run.
            Object patchResult = PatchProxy.apply(null, this, ConfigInfo.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (JsonObject) patchResult;
            }
            JsonObject result = new JsonObject();
            result.addProperty("max_retry_count", this.maxRetryCount);
            // bitmapType is non-empty only when ImageManager.useRgb565() was true at construction,
            // or when a caller overwrote it. Otherwise the key is omitted.
            if (!this.bitmapType.isEmpty()) {
                result.addProperty("bitmap_type", this.bitmapType);
            }

            // The three limits are always written. They are plain longs fixed in the constructor,
            // with no sentinel.
            result.addProperty("max_decoded_mem_cache_size", this.maxDecodedMemCacheSize);
            result.addProperty("max_encoded_mem_cache_size", this.maxEncodedMemCacheSize);
            result.addProperty("max_disk_cache_size", this.maxDiskCacheSize);
            return result;
        }

        /**
         * Created when ConfigInfo is initialized, which happens as ImageMetrics initializes
         * CONFIG_INFO. The Fresco image pipeline is therefore read on the first use of
         * ImageMetrics statics or the first ImageMetrics construction.
         */
        public static final ConfigInfo INSTANCE = new ConfigInfo();

        public ConfigInfo() {
            // All three limits below are derived from this one config object.
            w6.l config = Fresco.getImagePipeline().getConfig();

            // Decoded limit: the value in field a of the object returned by config.d().get(), plus
            // the independent bitmap caches' total only when the registry has configs. For
            // example, 64 MB plus 16 MB from the registry gives 80 MB. With no configs the
            // registry total is not queried and 0 is added.
            long maxDecodedMemCacheSize = ((u6.l) config.d().get()).a + (IndependentBitmapCacheRegistry.hasConfigs() ? IndependentBitmapCacheRegistry.getTotalMaxSize() : 0);

            // The encoded limit comes from config.m() alone. Unlike the decoded limit, no
            // independent registry total is added.
            long maxEncodedMemCacheSize = ((u6.l) config.m().get()).a;

            // main and small-image disk caches plus the independent disk caches
            long maxDiskCacheSize = config.x().f() + config.G().f() + IndependentDiskCacheRegistry.getTotalSize();


            // The final fields are assigned only here. maxRetryCount and bitmapType were already
            // set by their initializers, which Java runs before this constructor body even though
            // they are declared below it.
            this.maxDecodedMemCacheSize = maxDecodedMemCacheSize;
            this.maxEncodedMemCacheSize = maxEncodedMemCacheSize;
            this.maxDiskCacheSize = maxDiskCacheSize;
        }

        /**
         * Taken from ImageManager when the snapshot is built and always written as
         * max_retry_count.
         */
        public final int maxRetryCount = ImageManager.getMaxRetryCount();


        /**
         * Either the RGB_565 config name or EMPTY. The field is not final, so overwriting it on
         * the shared instance changes every later report.
         */
        public String bitmapType = ImageManager.useRgb565() ? Bitmap.Config.RGB_565.toString() : EMPTY;


        public final long maxDecodedMemCacheSize;


        public final long maxEncodedMemCacheSize;


        public final long maxDiskCacheSize;

    }

    /**
     * Counts, sizes and lookup timings for the decoded memory, encoded memory and disk caches
     * during one request.
     */
    public static class CacheInfo {

        @NonNull
        public JsonObject toJson() {
            Object patchResult = PatchProxy.apply(null, this, CacheInfo.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (JsonObject) patchResult;
            }
            // The six count and size keys are always written, so values that were never set appear
            // as -1 rather than being left out.
            JsonObject cacheJson = new JsonObject();
            cacheJson.addProperty("decoded_mem_cached_count", decodedMemCachedCount);
            cacheJson.addProperty("decoded_mem_cached_size", decodedMemCachedSize);
            cacheJson.addProperty("encoded_mem_cached_count", encodedMemCachedCount);
            cacheJson.addProperty("encoded_mem_cached_size", encodedMemCachedSize);
            cacheJson.addProperty("disk_cached_count", diskCachedCount);
            cacheJson.addProperty("disk_cached_size", diskCachedSize);
            // The count is written only when positive. The detail array is written only when it
            // has at least one entry, so empty values give no key at all.
            if (decodedMemBigImageCount > 0) {
                cacheJson.addProperty("decoded_mem_big_image_count", decodedMemBigImageCount);
            }
            if (bigImageDetail.size() > 0) {
                cacheJson.add("big_image_detail", bigImageDetail);
            }


            // The total cost is written when it is 0 or more. The lookup and pending costs below
            // follow the same rule, through comparison with UNSET_INT.
            if (cost > -1) {
                cacheJson.addProperty("cost", cost);
            }

            if (decodedMemLookupCost > UNSET_INT) {
                cacheJson.addProperty("decoded_mem_lookup_cost", decodedMemLookupCost);
            }
            if (encodedMemLookupCost > UNSET_INT) {
                cacheJson.addProperty("encoded_mem_lookup_cost", encodedMemLookupCost);
            }
            if (encodedMemPendingCost > UNSET_INT) {
                cacheJson.addProperty("encoded_mem_pending_cost", encodedMemPendingCost);
            }
            if (diskLookupCost > UNSET_INT) {
                cacheJson.addProperty("disk_lookup_cost", diskLookupCost);
            }
            if (diskPendingCost > UNSET_INT) {
                cacheJson.addProperty("disk_pending_cost", diskPendingCost);
            }
            // The name of the bitmap memory cache that was used is written only when it was set to
            // a non-empty string.
            if (!bitmapMemoryCacheName.isEmpty()) {
                cacheJson.addProperty("bitmap_memory_cache_name", bitmapMemoryCacheName);
            }
            // is_time_out is only ever written as true. A request that did not time out produces
            // no key, not false.
            if (isTimeOut) {
                cacheJson.addProperty("is_time_out", Boolean.TRUE);
            }

            return cacheJson;
        }

        /**
         * Timing fields default to UNSET_INT and appear in the JSON only when they are 0 or more.
         */
        public long cost = UNSET_INT;
        public long        decodedMemLookupCost  = UNSET_INT;
        public long        encodedMemPendingCost = UNSET_INT;
        public long        encodedMemLookupCost  = UNSET_INT;
        public long        diskPendingCost       = UNSET_INT;
        public long        diskLookupCost        = UNSET_INT;
        /**
         * Count and size fields also default to UNSET_INT, but toJson writes them unconditionally.
         */
        public int         decodedMemCachedCount = UNSET_INT;
        public int         decodedMemCachedSize  = UNSET_INT;
        public int         decodedMemBigImageCount = 0;
        /**
         * Callers add entries to this array. The same array object is placed in the output under
         * big_image_detail.
         */
        public JsonArray bigImageDetail = new JsonArray();
        public int         encodedMemCachedCount = UNSET_INT;
        public int         encodedMemCachedSize  = UNSET_INT;
        public long        diskCachedCount       = UNSET_INT;
        public long        diskCachedSize        = UNSET_INT;
        public String   bitmapMemoryCacheName = EMPTY;
        public Boolean isTimeOut = Boolean.FALSE;
    }


    /**
     * Decode results for the request. toJson may return null, and toString then omits the decode
     * key.
     */
    public static class DecodeInfo {

        @Nullable
        public JsonObject toJson() {
            Object patchResult = PatchProxy.apply(null, this, DecodeInfo.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (JsonObject) patchResult;
            }
            JsonObject decodeJson = new JsonObject();
            // Width and height are collected first, because the special-status branch below may
            // return them alone.
            if (this.width > -1) {
                decodeJson.addProperty("width", this.width);
            }
            if (this.height > -1) {
                decodeJson.addProperty("height", this.height);
            }

            // When the status equals StatusCodes.decodeStatusName(3), only the dimensions are
            // reported. For example, width 720 with height -1 gives {"width":720}, and both at -1
            // gives null.
            if (this.status.equals(StatusCodes.decodeStatusName(3))) {
                return (this.width > -1 || this.height > -1) ? decodeJson : null;
            }

            // For every other status, status and cost are always written, with cost appearing as
            // -1 if never set.
            decodeJson.addProperty("status", this.status);
            decodeJson.addProperty("cost", this.cost);

            // The decoder and pending costs are optional and are written only when they are 0 or
            // more.
            if (this.decoderCost > -1) {
                decodeJson.addProperty("decoder_cost", this.decoderCost);
            }


            if (this.pendingCost > -1) {
                decodeJson.addProperty("pending_cost", this.pendingCost);
            }

            if (!this.bitmapType.isEmpty()) {
                decodeJson.addProperty("bitmap_type", this.bitmapType);
            }
            if (this.name != EMPTY) {
                decodeJson.addProperty("name", this.name);
            }

            return decodeJson;
        }

        /**
         * Starts as UNKNOWN. It is written as-is unless it matches the special decode status
         * checked in toJson.
         */
        public String status = UNKNOWN;
        public long cost       = UNSET_INT;
        public long pendingCost  = UNSET_INT;
        public long decoderCost  = UNSET_INT;
        public int  width      = UNSET_INT;
        public int  height     = UNSET_INT;
        public String bitmapType = EMPTY;
        public String name       = EMPTY;
    }

    /**
     * Per-file history for the image. toJson never returns null, so toString always writes
     * file_info, even as an empty object when both fields are unset.
     */
    public static class FileInfo {

        @NonNull
        public JsonObject toJson() {
            Object patchResult = PatchProxy.apply(null, this, FileInfo.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (JsonObject) patchResult;
            }
            JsonObject fileInfoJson = new JsonObject();
            if (downloadTimestamp > -1) {
                fileInfoJson.addProperty("download_timestamp", downloadTimestamp);
            }

            if (displayCount > -1) {
                fileInfoJson.addProperty("display_cnt", displayCount);
            }
            return fileInfoJson;
        }

        /**
         * Both fields are written only when they are 0 or more.
         */
        public long downloadTimestamp = UNSET_INT;
        public int displayCount       = UNSET_INT;
    }


    /**
     * Animation playback data. toJson returns null unless enabled is true, so the animate key
     * appears only for requests that set enabled.
     */
    public static class AnimateInfo {

        @Nullable
        public JsonObject toJson() {
            Object patchResult = PatchProxy.apply(null, this, AnimateInfo.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (JsonObject) patchResult;
            }
            if (!this.enabled) {
                return null;
            }
            JsonObject animateJson = new JsonObject();

            // Once the section is enabled, start is always written, including when it is false.
            animateJson.addProperty("start", this.start);

            // The frame counts are each written only when they are 0 or more. The expected count
            // is a long and the played count an int.
            if (this.playFrameCount > -1) {
                animateJson.addProperty("play_frame_count", this.playFrameCount);
            }

            if (this.expectFrameCount > -1) {
                animateJson.addProperty("expect_frame_count", this.expectFrameCount);
            }

            return animateJson;
        }

        public boolean enabled=false;
        public boolean start=false;
        public int playFrameCount = UNSET_INT;
        public long expectFrameCount = UNSET_INT;
    }

    /**
     * Image content facts. toJson returns an object even when it is empty, so whether image is
     * emitted is decided in toString by testing singleColor.
     */
    public static class ImageInfo {
        public JsonObject toJson() {
            Object patchResult = PatchProxy.apply(null, this, ImageInfo.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (JsonObject) patchResult;
            }
            JsonObject imageJson = new JsonObject();
            // single_color is written only when the string is non-empty.
            if (!this.singleColor.isEmpty()) {
                imageJson.addProperty("single_color", this.singleColor);
            }
            return imageJson;
        }

        public String singleColor = EMPTY ;
    }

    /**
     * Business tags attached by the caller. toJson returns null when no key was written, and
     * toString then omits bs_info.
     */
    public static class BizInfo {

        @Nullable
        public JsonObject toJson() {
            Object patchResult = PatchProxy.apply(null, this, BizInfo.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (JsonObject) patchResult;
            }
            JsonObject bizJson = new JsonObject();
            if (!this.ft.isEmpty()) {
                bizJson.addProperty("biz_ft", this.ft);
            }

            // extra must be JSON object text. It is parsed with a fresh Gson and nested as an
            // object, so "{\"a\":1}" becomes "biz_extra":{"a":1}. If parsing throws, the stack
            // trace is printed, biz_extra is skipped, and the other keys are still written.
            if (!this.extra.isEmpty()) {
                try {
                    bizJson.add("biz_extra", new Gson().fromJson(this.extra, JsonObject.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!this.type.isEmpty()) {
                bizJson.addProperty("biz_type", this.type);
            }
            if (!this.scene.isEmpty()) {
                bizJson.addProperty("scene", this.scene);
            }
            // An object with no keys becomes null, so a request with all four strings empty
            // produces no bs_info section.
            return bizJson.size() > 0 ? bizJson : null;
        }

        public String ft = EMPTY;
        public String type   = EMPTY;
        public String extra  = EMPTY;
        public String scene  = EMPTY;
    }

    /**
     * Network fetch details, with an optional list of individual attempts. toJson returns null for
     * one status value, and toString then omits network.
     */
    public static class NetworkInfo {

        @Nullable
        public JsonObject toJson() {
            Object patchResult = PatchProxy.apply(null, this, NetworkInfo.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (JsonObject) patchResult;
            }
            // When the status equals StatusCodes.networkStatusName(3), the whole section is
            // dropped, whatever the other fields hold.
            if (this.status.equals(StatusCodes.networkStatusName(3))) {
                return null;
            }
            JsonObject networkJson = new JsonObject();

            // status, cost and is_priority_upgraded are always written. A cost that was never set
            // appears as -1.
            networkJson.addProperty("status", status);
            networkJson.addProperty("cost", cost);
            networkJson.addProperty("is_priority_upgraded", this.isPriorityUpgraded);
            if (this.pendingCost > -1) {
                networkJson.addProperty("pending_cost", this.pendingCost);
            }
            if (this.downloadCost > -1) {
                networkJson.addProperty("download_cost", this.downloadCost);
            }
            // retry_count, interceptor and url are written unconditionally, as -1 or an empty
            // string when unset.
            networkJson.addProperty("retry_count", this.retryCount);

            networkJson.addProperty("interceptor", this.interceptor);
            networkJson.addProperty("url", this.url);
            if (!this.host.isEmpty()) {
                networkJson.addProperty("host", this.host);
            }
            if (!this.serverIp.isEmpty()) {
                networkJson.addProperty("server_ip", this.serverIp);
            }
            // httpCode defaults to UNSET_INT here, so the code appears only once it has been set.
            // RequestInfo instead defaults to 0 and always writes it.
            if (this.httpCode > -1) {
                networkJson.addProperty("http_code", this.httpCode);
            }
            // kimg_proxy is always written, so false appears explicitly.
            networkJson.addProperty("kimg_proxy", this.kimgProxy);
            if (!TextUtils.isEmpty(urlOrigin)) {
                networkJson.addProperty("url_origin", urlOrigin);
            }
            if (!TextUtils.isEmpty(cdnCache)) {
                networkJson.addProperty("cdn_cache", cdnCache);
            }
            if (!TextUtils.isEmpty(imageOrigin)) {
                networkJson.addProperty("image_origin", imageOrigin);
            }
            // contentLength is tested with != rather than >, so any value other than -1 is
            // written, including 0.
            if (this.contentLength != UNSET_INT) {
                networkJson.addProperty("content_length", this.contentLength);
            }
            // Each stage timing is written independently when it is 0 or more. A partially traced
            // fetch therefore yields only the stages that were recorded.
            if (producerStartToFetchTime > UNSET_INT) {
                networkJson.addProperty("producer_start_to_fetch_time",producerStartToFetchTime);
            }

            if (fetchToEnqueueTime > UNSET_INT) {
                networkJson.addProperty("fetch_to_enqueue_time",fetchToEnqueueTime);
            }
            if (enqueueToDoRequestTime > UNSET_INT) {
                networkJson.addProperty("enqueue_to_do_request_time",enqueueToDoRequestTime);
            }
            if (doRequestToTaskFinishTime > UNSET_INT) {
                networkJson.addProperty("do_request_to_task_finish_time",doRequestToTaskFinishTime);
            }
            if (taskFinishToReturnResponseTime > UNSET_INT) {
                networkJson.addProperty("task_finish_to_return_response_time",taskFinishToReturnResponseTime);
            }
            if (returnResponseToOnResponseTime > UNSET_INT) {
                networkJson.addProperty("return_response_to_on_response_time",returnResponseToOnResponseTime);
            }
            if (onResponseToProducerFinishTime > UNSET_INT) {
                networkJson.addProperty("on_response_to_producer_finish_time",onResponseToProducerFinishTime);
            }


            // The hodor durations follow the same 0-or-more rule as the stage timings.
            if (hodorBeforeNetDur  > UNSET_INT) {
                networkJson.addProperty("hodor_before_net_dur", hodorBeforeNetDur);
            }
            if (hodorDlNetDur > UNSET_INT) {
                networkJson.addProperty("hoodr_dl_net_dur", hodorDlNetDur);
            }
            if (hodorAfterNetDur > UNSET_INT) {
                networkJson.addProperty("hodor_after_net_dur", hodorAfterNetDur);
            }
            if (hodorDlNetProgressDur > UNSET_INT) {
                networkJson.addProperty("hodor_dl_net_progress_dur", hodorDlNetProgressDur);
            }
            if(hodorDlNetCallbackDur > UNSET_INT){
                networkJson.addProperty("hodor_dl_net_callback_dur",hodorDlNetCallbackDur);
            }

            if(ipRetryCount > UNSET_INT){
                networkJson.addProperty("ip_retry_count", ipRetryCount);
            }

            // With requests null, no requests key is written. A non-null array, even an empty one,
            // gives a "requests" array. An entry whose toJson throws, including a null entry, is
            // printed and skipped while the remaining entries are kept.
            if (this.requests != null) {
                JsonArray requestsJson = new JsonArray();
                for (RequestInfo request : this.requests) {
                    try {
                        requestsJson.add(request.toJson());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                networkJson.add("requests", requestsJson);
            }
            return networkJson;
        }


        /**
         * Stage timings for the whole fetch. RequestInfo holds a separate set of fields with the
         * same names for each attempt.
         */
        public long           producerStartToFetchTime= UNSET_INT;
        public long           fetchToEnqueueTime= UNSET_INT;
        public long           enqueueToDoRequestTime= UNSET_INT;
        public long           doRequestToTaskFinishTime= UNSET_INT;
        public long           taskFinishToReturnResponseTime=UNSET_INT;
        public long           returnResponseToOnResponseTime=UNSET_INT;
        public long           onResponseToProducerFinishTime= UNSET_INT;

        public int  ipRetryCount= UNSET_INT;
        /**
         * One request attempt inside a network fetch. Its toJson never returns null.
         */
        public static class RequestInfo {

            @NonNull
            public JsonObject toJson() {
                Object patchResult = PatchProxy.apply(null, this, RequestInfo.class, "1");
                if (patchResult != PatchProxyResult.class) {
                    return (JsonObject) patchResult;
                }
                JsonObject requestInfoJson = new JsonObject();
                // Unlike the optional fields, status, url, http_code, kimg_proxy, received_bytes,
                // all five cost fields and domain_failover are always written. Costs that were
                // never set appear as -1.
                requestInfoJson.addProperty("status", this.status);
                // As in NetworkInfo, content length is written for any value other than UNSET_INT.
                if (this.contentLength != UNSET_INT) {
                    requestInfoJson.addProperty("content_length", this.contentLength);
                }
                requestInfoJson.addProperty("url", this.url);
                // server_ip and protocol are written only when they are non-empty strings.
                if (!this.serverIp.isEmpty()) {
                    requestInfoJson.addProperty("server_ip", this.serverIp);
                }
                if (!this.protocol.isEmpty()) {
                    requestInfoJson.addProperty("protocol", this.protocol);
                }


                requestInfoJson.addProperty("http_code", this.httpCode);
                requestInfoJson.addProperty("kimg_proxy", this.kimgProxy);
                requestInfoJson.addProperty("received_bytes", this.receivedBytes);

                requestInfoJson.addProperty("cost", this.cost);
                requestInfoJson.addProperty("dns_cost", this.dnsCost);
                requestInfoJson.addProperty("connect_cost", this.connectCost);
                requestInfoJson.addProperty("waiting_response_cost", this.waitingResponseCost);
                requestInfoJson.addProperty("response_cost", this.responseCost);
                requestInfoJson.addProperty("domain_failover", this.domainFailover);
                // The stage and hodor timings are written only when they are 0 or more, matching
                // the rule NetworkInfo uses for its own copies.
                if (producerStartToFetchTime > UNSET_INT) {
                    requestInfoJson.addProperty("producer_start_to_fetch_time",producerStartToFetchTime);
                }

                if (fetchToEnqueueTime > UNSET_INT) {
                    requestInfoJson.addProperty("fetch_to_enqueue_time",fetchToEnqueueTime);
                }
                if (enqueueToDoRequestTime > UNSET_INT) {
                    requestInfoJson.addProperty("enqueue_to_do_request_time",enqueueToDoRequestTime);
                }
                if (doRequestToTaskFinishTime > UNSET_INT) {
                    requestInfoJson.addProperty("do_request_to_task_finish_time",doRequestToTaskFinishTime);
                }
                if (taskFinishToReturnResponseTime > UNSET_INT) {
                    requestInfoJson.addProperty("task_finish_to_return_response_time",taskFinishToReturnResponseTime);
                }
                if (returnResponseToOnResponseTime > UNSET_INT) {
                    requestInfoJson.addProperty("return_response_to_on_response_time",returnResponseToOnResponseTime);
                }
                if (onResponseToProducerFinishTime > UNSET_INT) {
                    requestInfoJson.addProperty("on_response_to_producer_finish_time",onResponseToProducerFinishTime);
                }

                if (hodorBeforeNetDur  > UNSET_INT) {
                    requestInfoJson.addProperty("hodor_before_net_dur", hodorBeforeNetDur);
                }
                if (hodorDlNetDur > UNSET_INT) {
                    requestInfoJson.addProperty("hoodr_dl_net_dur", hodorDlNetDur);
                }
                if (hodorAfterNetDur > UNSET_INT) {
                    requestInfoJson.addProperty("hodor_after_net_dur", hodorAfterNetDur);
                }
                if (hodorDlNetProgressDur > UNSET_INT) {
                    requestInfoJson.addProperty("hodor_dl_net_progress_dur", hodorDlNetProgressDur);
                }
                if(hodorDlNetCallbackDur > UNSET_INT){
                    requestInfoJson.addProperty("hodor_dl_net_callback_dur",hodorDlNetCallbackDur);
                }

                if(ipRetryCount > UNSET_INT){
                    requestInfoJson.addProperty("ip_retry_count", ipRetryCount);
                }
                return requestInfoJson;
            }

            public String status = UNKNOWN;
            public long   contentLength = UNSET_INT;
            public String url                    = EMPTY;
            public String serverIp               = EMPTY;
            public String protocol               = EMPTY;
            /**
             * Defaults to 0 rather than UNSET_INT and is always written, so an attempt with no
             * response shows http_code 0.
             */
            public int    httpCode               = 0;
            public long   receivedBytes          = UNSET_INT;
            public long   cost                   = UNSET_INT;

            public long dnsCost              = UNSET_INT;

            public long           connectCost             = UNSET_INT;

            public long           waitingResponseCost     = UNSET_INT;

            public long           responseCost            = UNSET_INT;

            public boolean        kimgProxy=false;
            public boolean        domainFailover=false;

            public long           hodorBeforeNetDur      = UNSET_INT;
            public long           hodorDlNetDur          = UNSET_INT;
            public long           hodorAfterNetDur       = UNSET_INT;
            public long           hodorDlNetProgressDur  = UNSET_INT;
            public long           hodorDlNetCallbackDur  = UNSET_INT;
            public long           producerStartToFetchTime= UNSET_INT;
            public long           fetchToEnqueueTime= UNSET_INT;
            public long           enqueueToDoRequestTime= UNSET_INT;
            public long           doRequestToTaskFinishTime= UNSET_INT;
            public long           taskFinishToReturnResponseTime=UNSET_INT;
            public long           returnResponseToOnResponseTime=UNSET_INT;
            public long           onResponseToProducerFinishTime= UNSET_INT;

            public int ipRetryCount= UNSET_INT;
        }

        /**
         * The fields of the network section as a whole. Status starts as UNKNOWN, so a section
         * that is never touched is still reported unless a caller sets the special status.
         */
        public String status       = UNKNOWN;
        public String interceptor  = EMPTY;
        public long cost              = UNSET_INT;
        public long pendingCost         = UNSET_INT;
        public long downloadCost        = UNSET_INT;
        public int  retryCount        = UNSET_INT;
        public String url            = EMPTY;
        public String host           = EMPTY;
        public String serverIp       = EMPTY;
        public int    httpCode       = UNSET_INT;
        public boolean kimgProxy         = false;
        public String urlOrigin    = EMPTY;
        public String imageOrigin  = EMPTY;
        public long   contentLength = UNSET_INT;
        public String cdnCache    = EMPTY;

        public long hodorBeforeNetDur=UNSET_INT;
        public long hodorDlNetDur=UNSET_INT;
        public long hodorAfterNetDur=UNSET_INT;
        public long hodorDlNetProgressDur=UNSET_INT;
        public long hodorDlNetCallbackDur = UNSET_INT;
        public boolean isPriorityUpgraded = false;


        /**
         * Stays null unless a caller assigns the attempts, and in that case toJson writes no
         * requests key.
         */
        public RequestInfo[] requests;
    }

    /**
     * Time spent queued. The cost is reported as {"cost":n} only when it is 0 or more; otherwise
     * toJson returns null and queue is omitted.
     */
    public static class QueueInfo {

        @Nullable
        public JsonObject toJson() {
            Object patchResult = PatchProxy.apply(null, this, QueueInfo.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (JsonObject) patchResult;
            }
            if (cost <= UNSET_INT) {
                return null;
            } else {
                JsonObject queueJson = new JsonObject();
                queueJson.addProperty("cost", cost);
                return queueJson;
            }
        }

        /**
         * At UNSET_INT the section is suppressed; 0 is reported.
         */
        public long cost = UNSET_INT;
    }

    /**
     * Single-cost section that toString writes under the multiplexer key, not under sys_prof. It
     * is null while the cost is unset.
     */
    public static class SysProfile {

        @Nullable
        public JsonObject toJson() {
            Object patchResult = PatchProxy.apply(null, this, SysProfile.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (JsonObject) patchResult;
            }
            if (cost <= UNSET_INT) {
                return null;
            } else {
                JsonObject multiplexerJson = new JsonObject();
                multiplexerJson.addProperty("cost", cost);
                return multiplexerJson;
            }
        }

        public long cost = UNSET_INT;
    }

    /**
     * Process state when the report is built. toString writes it under sys_prof and always
     * includes it, because toJson never returns null.
     */
    public static class ResourceUsage {
        @NonNull
        public JsonObject toJson() {
            Object patchResult = PatchProxy.apply(null, this, ResourceUsage.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (JsonObject) patchResult;
            }
            JsonObject sysProfJson = new JsonObject();
            // in_background and mem_usage are always written, with memory appearing as -1 when it
            // was never set.
            sysProfJson.addProperty("in_background", this.inBackground);
            sysProfJson.addProperty("mem_usage", memUsage);
            // The float default comes from UNSET_INT, so it is -1.0. A measured 0.0 is still
            // reported, because the test is > -1.
            if (cpuUsage > -1) {
                sysProfJson.addProperty("cpu_usage", cpuUsage);
            }
            return sysProfJson;
        }

        public boolean inBackground = false;
        public long    memUsage     = UNSET_INT;
        public float   cpuUsage     = UNSET_INT;
    }

    /**
     * Overall outcome of the request. toJson never returns null, and toString always writes it as
     * stat.
     */
    public static class StatInfo {
        @NonNull
        public JsonObject toJson() {
            Object patchResult = PatchProxy.apply(null, this, StatInfo.class, "2");
            if (patchResult != PatchProxyResult.class) {
                return (JsonObject) patchResult;
            }
            JsonObject statJson = new JsonObject();
            statJson.addProperty("status", status);
            if (!errorMessage.isEmpty()) {
                statJson.addProperty("error_message", errorMessage);
            }
            // data_source is always written. disk_cache_type is added only when the source equals
            // StageNames.dataSourceName(3), and it is lowercased before writing.
            statJson.addProperty("data_source", this.dataSource);
            if (this.dataSource.equals(StageNames.dataSourceName(3))) {
                statJson.addProperty("disk_cache_type", this.diskCacheType.toString().toLowerCase());
            }
            if (this.firstScreen > -1) {
                statJson.addProperty("first_screen", firstScreen);
            }
            if (stayDuration > -1) {
                statJson.addProperty("stay_duration", stayDuration);
            }
            if (isDuplicated) {
                statJson.addProperty("is_duplicated", Boolean.TRUE);
            }
            // The error, cancel and discard codes are each written only when they differ from the
            // success code. A successful request therefore shows none of them.
            if (errorCode != ErrorCodeEnum.SUCCESS.getErrorCode()) {
                statJson.addProperty("error_code", errorCode);
            }
            if (cancelCode != ErrorCodeEnum.SUCCESS.getErrorCode()) {
                statJson.addProperty("cancel_code", cancelCode);
            }
            if (discardCode != ErrorCodeEnum.SUCCESS.getErrorCode()) {
                statJson.addProperty("discard_code", discardCode);
            }
            // cancelPhase is compared by text with "unknown", the same text as UNKNOWN, so the
            // default phase is never written.
            if (!cancelPhase.equals("unknown")) {
                statJson.addProperty("cancel_phase", cancelPhase);
            }
            // requestMerged is a Boolean object, and a null value is written as false. This means
            // request_merged is always present.
            statJson.addProperty("request_merged", requestMerged != null ? requestMerged : false);
            return statJson;
        }

        public String  status       = UNKNOWN;
        public String  errorMessage = EMPTY;
        public String  dataSource = UNKNOWN;
        public int errorCode = ErrorCodeEnum.SUCCESS.getErrorCode();
        /**
         * Defaults to the lowercased name of CacheChoice.DEFAULT, so an unchanged field reports
         * "default".
         */
        public String  diskCacheType    = ImageRequest.CacheChoice.DEFAULT.name().toLowerCase();
        public long    firstScreen    = UNSET_INT;
        public long    stayDuration   = UNSET_INT;
        public int     cancelCode     = ErrorCodeEnum.SUCCESS.getErrorCode();
        public String cancelPhase = "unknown";
        public int     discardCode    = ErrorCodeEnum.SUCCESS.getErrorCode();
        public boolean isDuplicated   = false;
        /**
         * A boxed flag, so callers may set it to null. The null check in toJson makes that case
         * read as false.
         */
        public Boolean requestMerged = Boolean.FALSE;
    }

    /**
     * Source image facts. Every key is optional, and toJson returns null when none was written, so
     * meta is omitted.
     */
    public static class MetaInfo {

        @Nullable
        public JsonObject toJson() {
            Object patchResult = PatchProxy.apply(null, this, MetaInfo.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (JsonObject) patchResult;
            }
            JsonObject metaJson = new JsonObject();
            if (!this.format.isEmpty()) {
                metaJson.addProperty("format", this.format);
            }

            // Size, dimensions, frame count and duration are each written when they are 0 or more.
            if (this.size > UNSET_INT) {
                metaJson.addProperty("size", this.size);
            }
            if (this.width > UNSET_INT) {
                metaJson.addProperty("width", this.width);
            }
            if (this.height > UNSET_INT) {
                metaJson.addProperty("height", this.height);
            }
            if (this.frameCount > UNSET_INT) {
                metaJson.addProperty("frame_count", this.frameCount);
            }
            if (this.duration > UNSET_INT) {
                metaJson.addProperty("duration", this.duration);
            }
            // fps uses a stricter test than the other fields: it must be positive. An fps of 0 is
            // omitted even though a duration of 0 is written.
            if (this.fps > 0) {
                metaJson.addProperty("fps", this.fps);
            }
            return metaJson.size() > 0 ? metaJson : null;
        }

        public String format    = EMPTY;
        public int    size         = UNSET_INT;
        public int    width        = UNSET_INT;
        public int    height       = UNSET_INT;
        public int    frameCount   = UNSET_INT;
        public int    duration     = UNSET_INT;
        public float  fps          = 0;
    }

    /**
     * Request options. toJson never returns null, and toString always writes it as options.
     */
    public static class OptionsInfo {

        @NonNull
        public JsonObject toJson() {
            Object patchResult = PatchProxy.apply(null, this, OptionsInfo.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (JsonObject) patchResult;
            }
            JsonObject optionsJson = new JsonObject();
            // ratio is always written, as 0.0 when never set.
            optionsJson.addProperty("ratio", this.ratio);
            if (!this.url.isEmpty()) {
                optionsJson.addProperty("url", this.url);
            }
            // Each urls entry is parsed as JSON text and nested as the parsed element, so
            // "{\"u\":1}" becomes an object in the array. An entry whose parse throws is printed
            // and left out, and the rest are kept. A null urls array gives no key.
            if (this.urls != null) {
                JsonArray urlsJson = new JsonArray();
                for (String url : this.urls) {
                    try {
                        urlsJson.add(new JsonParser().parse(url));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                optionsJson.add("urls", urlsJson);
            }
            // view_exists is always written. The view dimensions follow only when it is true, and
            // because it defaults to true, unset dimensions appear as -1.
            optionsJson.addProperty("view_exists", this.viewExists);
            if (this.viewExists) {
                optionsJson.addProperty("view_width", this.viewWidth);
                optionsJson.addProperty("view_height", this.viewHeight);
            }
            if (!this.independentDiskCacheAuth.isEmpty()) {
                optionsJson.addProperty("independent_disk_cache_auth", this.independentDiskCacheAuth);
            }

            // The thumbnail dimensions are each written only when they are 0 or more.
            if (this.thumbnailWidth > UNSET_INT) {
                optionsJson.addProperty("thumbnail_width", this.thumbnailWidth);
            }
            if (this.thumbnailHeight > UNSET_INT) {
                optionsJson.addProperty("thumbnail_height", this.thumbnailHeight);
            }

            if (!this.independentBitmapMemoryCacheChoice.isEmpty()) {
                optionsJson.addProperty("independent_bitmap_memory_cache_choice", this.independentBitmapMemoryCacheChoice);
            }

            // request_type is always written, as an empty string if never set.
            optionsJson.addProperty("request_type",requestType);

            // Only the presence of rounding parameters is recorded, as rounded:true. Their values
            // are not serialized.
            if (roundingParams!=null){
                optionsJson.addProperty("rounded",true);
            }
            return optionsJson;
        }

        /**
         * Fields of the options section. urls and roundingParams default to null, and the other
         * fields default to the sentinels.
         */
        public float ratio      = 0f;
        public String url   = EMPTY;
        public String[] urls;
        public boolean viewExists                        = true;
        public int     viewWidth                        = UNSET_INT;
        public int     viewHeight                       = UNSET_INT;
        public String independentDiskCacheAuth        = EMPTY;
        public int     thumbnailWidth                   = UNSET_INT;
        public int thumbnailHeight = UNSET_INT;
        public String requestType = EMPTY;
        public String independentBitmapMemoryCacheChoice = EMPTY;

        public RoundingParams roundingParams = null;
    }

    /**
     * Builds the report: sdk_ver, an optional rom_ver, then the sections under fixed keys. config,
     * options, stat, cache, sys_prof and file_info are always present; the other sections are
     * added only when their toJson is non-null. Each conditional section's toJson runs twice, once
     * for the test and again for the value.
     */
    @NonNull
    @Override
    public String toString() {
        // a Robust hotfix patch, when installed, supplies the result instead
        Object patchResult = PatchProxy.apply(null, this, ImageMetrics.class, "2");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }
        JsonObject json = new JsonObject();

        json.addProperty("sdk_ver", SDK_VERSION);
        if (ROM_VERSION != EMPTY) {
            json.addProperty("rom_ver", ROM_VERSION);
        }

        // The shared snapshot taken at first use, so every report shows the same config values.
        json.add("config", CONFIG_INFO.toJson());

        json.add("options", this.options.toJson());
        if (meta.toJson() != null) {
            json.add("meta", this.meta.toJson());
        }
        if (queue.toJson() != null) {
            json.add("queue", this.queue.toJson());
        }
        if (multiplexer.toJson() != null) {
            json.add("multiplexer", this.multiplexer.toJson());
        }

        json.add("stat", this.stat.toJson());
        json.add("cache", this.cache.toJson());

        if (network.toJson() != null) {
            json.add("network", this.network.toJson());
        }

        if (decode.toJson() != null) {
            json.add("decode", this.decode.toJson());
        }
        if (local.toJson() != null) {
            json.add("local", this.local.toJson());
        }

        if (render.toJson() != null) {
            json.add("render", this.render.toJson());
        }
        if (animate.toJson() != null) {
            json.add("animate", this.animate.toJson());
        }
        if (postProcess.toJson() != null) {
            json.add("post_process", this.postProcess.toJson());
        }

        // The BizInfo section is written under the key bs_info.
        if (bizInfo.toJson() != null) {
            json.add("bs_info", this.bizInfo.toJson());
        }
        json.add("sys_prof", this.sysProfile.toJson());
        json.add("file_info", this.fileInfo.toJson());
        // toString calls size() on extraMessage, so it must remain non-null. Its contents are
        // added only when it holds at least one key.
        if(extraMessage.size() > 0){
            json.add("extra_message",this.extraMessage);
        }
        // backtrace is attached as-is when a caller has set it, and left out while it is null.
        if (this.backtrace != null) {
            json.add("backtrace", this.backtrace);
        }
        // ImageInfo.toJson never returns null, so the singleColor test is what decides whether
        // image is written.
        if(image.toJson() != null && image.singleColor != EMPTY){
            json.add("image", this.image.toJson());
        }
        return json.toString();
    }

    /**
     * Free-form keys that callers may add. The field can be replaced, but toString requires it to
     * be non-null.
     */
    @NonNull
    public JsonObject extraMessage = new JsonObject();

    /**
     * The sections are final and created with the report. Callers fill in their fields rather than
     * replacing them, and toString reads whatever state they hold at that moment.
     */
    public final OptionsInfo options = new OptionsInfo();
    public final MetaInfo meta = new MetaInfo();
    public final StatInfo stat = new StatInfo();
    public final CacheInfo cache = new CacheInfo();
    public final NetworkInfo network = new NetworkInfo();
    public final DecodeInfo decode = new DecodeInfo();
    public final LocalCacheInfo local = new LocalCacheInfo();
    public final PostProcessInfo postProcess = new PostProcessInfo();
    public final RenderInfo2 render = new RenderInfo2();
    public final BizInfo bizInfo = new BizInfo();
    public final ResourceUsage sysProfile = new ResourceUsage();
    public final FileInfo fileInfo = new FileInfo();
    public final AnimateInfo animate = new AnimateInfo();
    public final ImageInfo image = new ImageInfo();
    public final QueueInfo queue = new QueueInfo();
    public final SysProfile multiplexer = new SysProfile();

    /**
     * Null unless a caller supplies one.
     */
    public JsonObject backtrace;

    /**
     * Initialized after ROM_VERSION, in textual order. It forces ConfigInfo to initialize, which
     * reads the Fresco pipeline config.
     */
    public static final ConfigInfo CONFIG_INFO = ConfigInfo.getInstance();


    /**
     * Rendering timings. The section is reported only once drawCost is 0 or more, so cost or
     * pendingCost alone produce nothing. For example, cost 12 with drawCost -1 returns null.
     */
    public static class RenderInfo2 {

        @Nullable
        public JsonObject toJson() {
            Object patchResult = PatchProxy.apply(null, this, RenderInfo2.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (JsonObject) patchResult;
            }
            if (this.drawCost <= -1) {
                return null;
            }
            JsonObject renderJson = new JsonObject();
            if (this.cost > -1) {
                renderJson.addProperty("cost", this.cost);
            }
            if (this.drawCost > -1) {
                renderJson.addProperty("draw_cost", this.drawCost);
            }
            // pending_cost is optional within a reported render section and is written only when
            // it is 0 or more.
            if (this.pendingCost > -1) {
                renderJson.addProperty("pending_cost", this.pendingCost);
            }

            return renderJson;
        }

        public long cost = -1;

        public long       drawCost    = -1;

        public long    pendingCost = -1;

    }

    /**
     * Post-processing results. toJson returns null while cost is unset; otherwise status and cost
     * are always written.
     */
    public static class PostProcessInfo {

        @Nullable
        public JsonObject toJson() {
            Object patchResult = PatchProxy.apply(null, this, PostProcessInfo.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (JsonObject) patchResult;
            }
            if (this.cost <= -1) {
                return null;
            }

            JsonObject postProcessJson = new JsonObject();

            postProcessJson.addProperty("status", this.status);
            postProcessJson.addProperty("cost", this.cost);
            // Each processor's toJson may return null. Gson's JsonArray.add stores null as JSON
            // null, so a processor with cost -1 appears as null in the array. An entry whose
            // toJson throws is printed and skipped.
            if(this.processors != null){
                JsonArray array = new JsonArray();
                for(ProcessorInfo processor : this.processors){
                    try{
                        array.add(processor.toJson());
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                postProcessJson.add("processors",array);
            }
            return postProcessJson;
        }

        /**
         * One processor's cost and name. It is null until its cost is 0 or more.
         */
        public static class ProcessorInfo {
            @Nullable
            public JsonObject toJson() {
                Object patchResult = PatchProxy.apply(null, this, ProcessorInfo.class, "1");
                if (patchResult != PatchProxyResult.class) {
                    return (JsonObject) patchResult;
                }
                if (this.cost <= -1) {
                    return null;
                }
                JsonObject postProcessorJson = new JsonObject();
                postProcessorJson.addProperty("cost", this.cost);
                postProcessorJson.addProperty("name",this.name);
                return postProcessorJson;
            }

            public long cost = -1;
            public String name = EMPTY;
        }

        /**
         * Null by default, in which case no processors key is written.
         */
        public ProcessorInfo[] processors;
        public String         status="";
        public long           cost = -1;
    }

    /**
     * Local cache read details. toJson returns null until cost is 0 or more.
     */
    public static class LocalCacheInfo {
        @Nullable
        public JsonObject toJson() {
            Object patchResult = PatchProxy.apply(null, this, LocalCacheInfo.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (JsonObject) patchResult;
            }
            if (this.cost <= -1) {
                return null;
            }
            JsonObject localJson = new JsonObject();

            // Once the section is reported, status is always written, including as an empty
            // string. The pending and read costs are optional.
            localJson.addProperty("status", this.status);
            if (this.cost > -1) {
                localJson.addProperty("cost", this.cost);
            }
            if (this.pendingCost > -1) {
                localJson.addProperty("pending_cost", this.pendingCost);
            }
            if (this.readCost > -1) {
                localJson.addProperty("read_cost", this.readCost);
            }
            return localJson;
        }

        /**
         * Defaults to an empty string, not UNKNOWN, and toJson does not test it before writing.
         */
        public String status = "";
        public long           cost        = -1;

        public long           pendingCost = -1;

        public long           readCost    = -1;
    }



}
