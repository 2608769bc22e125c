/*
 * Requests agreement data, turns its areas into three resource maps, caches the result per liveId
 * in dataMap and reports it through an IAgreementCallback. Control runs from
 * requestPersonalAgreement to handleResponse on success, then to onPersonalAgreement.
 * onPersonalAgreement stores the entry through setCurrentLiveData and only then calls the
 * callback. Failure paths also call onPersonalAgreement, with nulls, so the callback hears of
 * failures too and receives empty maps. getCurrentLiveData and getPriority read the cache, and
 * removeData drops a room's entry. Each method first offers its arguments to PatchProxy and
 * returns any non-sentinel patch result in place of its own work.
 */
package com.kuaishou.bowl.data.center.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.kuaishou.bowl.data.center.data.model.ResourceItem;
import com.kuaishou.bowl.data.center.data.model.live.agreement.AgreementArea;
import com.kuaishou.bowl.data.center.data.model.live.agreement.AgreementPendant;
import com.kuaishou.bowl.data.center.data.model.live.agreement.PersonalAgreementData;
import com.kuaishou.bowl.data.center.data.model.live.agreement.PersonalAgreementResponse;
import com.kuaishou.bowl.data.center.network.PersonalAgreementRequest;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import dk.a_2;

import ik.b_2;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import jk.c_2;

import ti0.f;

import w01.u_2;

/**
 * 数据中心，协议数据的请求与结构化
 * 1、请求协议数据
 * 2、将获得的协议数据进行实体化，并结构化
 * 3、按直播间缓存结构化数据供外部复用
 */
public class LiveDataCenter {

    public static final String TAG = "LiveDataCenter-";

    /** 包括直播间中，以及挂件预览下的数据
     key为liveId(String)
     value为协议结构化数据
     */
    public Map<String, a_2> dataMap = new HashMap<>();

    /**
     * Subclasses override this; log lines built with getTag() then carry the subclass prefix.
     */
    public String getTag() {
        return TAG;
    }
    /**
     * 获取该直播间的挂件、区域和dac信息
     * @param liveId 直播间id
     * @return 以及实体化的协议数据
     */
    public a_2 getCurrentLiveData(String liveId) {
        Object ret = PatchProxy.applyOneRefs(liveId,this, LiveDataCenter.class, "5");
        if (ret != PatchProxyResult.class) {
            return (a_2) ret;
        }
        // Returns null for an empty liveId, a null map or a room never cached.
        if (!TextUtils.isEmpty(liveId) && dataMap != null) {
            return dataMap.get(liveId);
        }
        return null;
    }

    /**
     * 获取某一挂件的优先级，只使用本地已缓存的协议数据
     * @param pendantCode
     * @return 优先级，未找到或解析失败时返回-1
     */
    public int getPriority(String pendantCode) {
        Object ret = PatchProxy.applyOneRefs(pendantCode,this, LiveDataCenter.class, "6");
        if (ret != PatchProxyResult.class) {
            return ((Number) ret).intValue();
        }
        if (TextUtils.isEmpty(pendantCode)) {
            return -1;
        }
        // Searches every cached room, not only the current one; -1 covers an empty code, an empty
        // cache and no match.
        if (dataMap == null || dataMap.values().size() == 0) {
            return -1;
        }
        for(a_2 liveData : dataMap.values()) {
            if (liveData.e == null) {
                continue;
            }
            for(AgreementArea area : liveData.e.values()) {
                if (area == null || area.pendantDatas == null) {
                    continue;
                }
                for(AgreementPendant pendant : area.pendantDatas) {
                    if (pendant == null) {
                        continue;
                    }
                    // A matching pendant without decorativeInfo or androidMountInfo is passed over
                    // and the search goes on, so a later pendant with the same code can still
                    // supply the priority.
                    if (pendantCode.equals(pendant.pendantCode)) {
                        if (pendant.decorativeInfo != null && pendant.decorativeInfo.androidMountInfo != null) {
                            try {
                                // The first matching pendant with mount info decides: u_2.e
                                // receives that info with the key priority and default -1, and an
                                // exception returns -1 at once without searching further.
                                return u_2.e(pendant.decorativeInfo.androidMountInfo, "priority", -1);
                            } catch (Exception e) {
                                return -1;
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * 设置该直播间的挂件、区域和dac信息
     * @param liveId 直播间id
     * @param allResourceMap 协议中所有的素材，以unionid为key
     * @param dacResourceMap 协议中的dac素材，以unionid为key，用于数据监听注册
     * @param materialResourceMap 协议中其它的素材，以unionid为key
     * @param data 协议数据
     */
    public final void setCurrentLiveData(String liveId, Map<String, ResourceItem> allResourceMap,
                                    Map<String, ResourceItem> dacResourceMap,
                                    Map<String, ResourceItem> materialResourceMap,
                                    PersonalAgreementData data) {
        if (PatchProxy.isSupport(LiveDataCenter.class) && PatchProxy.applyVoid(new Object[]{liveId, allResourceMap,
                dacResourceMap, materialResourceMap, data}, this, LiveDataCenter.class, "4")) {
            return;
        }
        // An empty liveId is ignored, so nothing is cached, though onPersonalAgreement still calls
        // its callback afterwards.
        if (TextUtils.isEmpty(liveId)) {
            return ;
        }
        // dataMap is public and reassignable, so it is recreated here if it was set to null.
        if (dataMap == null) {
            dataMap = new HashMap<>();
        }
        // Replaces any earlier entry for this room; null maps and data are stored as given, as
        // happens after a failed request.
        dataMap.put(liveId, new a_2(allResourceMap, dacResourceMap, materialResourceMap, data));
    }

    /**
     * 集中处理接口返回，将外部可能使用的数据结构结构化和实体化
     * @param response 接口返回结构
     * @param liveId 直播间id
     * @param callback 回调
     */
    public void handleResponse(PersonalAgreementResponse response, String liveId,
                                final LiveRequestCallback.IAgreementCallback callback) {
        if (PatchProxy.applyVoidThreeRefs(response, liveId, callback, this, LiveDataCenter.class, "2")) {
            return;
        }
        // Runs before any check, so hk.b_2.a receives the raw response, even a null one, along
        // with liveId and the value kk.b_2.t().u returns for this liveId.
        hk.b_2.a(response,
                kk.b_2.t().u(liveId,
                        "\u8bf7\u6c42\u534f\u8bae\uff08agreement\uff09,\u5206\u53d1\u539f\u59cb\u534f\u8bae\u76d1\u542c\u548cdac\u76d1\u542c"),
                liveId);
        // Success needs response, data and areas all non-null; a missing level takes the else
        // branch and ends with empty callback maps.
        if (response != null && response.data != null && response.data.areas != null) {
            c_2.f(getTag() + "request agreement success");
            // 请求到的协议成功，开始整理数据
            Map<String, Object> params = new HashMap<>();
            params.put("originData", response.data.areas);
            kk.b_2.t().c(liveId, "数据转换", "transform start", params);
            // 所有素材
            Map<String, ResourceItem> allResourceMap = new HashMap<>();
            // dac数据（用于数据监听）
            Map<String, ResourceItem> dacResourceMap = new HashMap<>();
            // 其它素材
            Map<String, ResourceItem> materialResourceMap = new HashMap<>();
            // Areas with a null value or no pendantDatas are skipped. Each area's maps are merged
            // with putAll, so a key found in two areas keeps the value from the one visited later.
            for (Map.Entry<String, AgreementArea> entry : response.data.areas.entrySet()) {
                if (entry.getValue() == null || entry.getValue().pendantDatas == null) {
                    continue;
                }
                hk.a_2.a_3 result = hk.a_2.a(entry.getValue(), liveId);
                if (result.a != null) {
                    allResourceMap.putAll(result.a);
                }
                if (result.b != null) {
                    dacResourceMap.putAll(result.b);
                }
                if (result.c != null) {
                    materialResourceMap.putAll(result.c);
                }
            }
            Map<String, Object> params_1 = new HashMap<>();
            params_1.put("allResourceMap", allResourceMap);
            params_1.put("dacResourceMap", dacResourceMap);
            kk.b_2.t().c(liveId, "数据转换", "transform end", params_1);
            // The cache and callback are updated before the response is serialized below, so a
            // serialization failure is only logged and does not affect them.
            onPersonalAgreement(liveId, callback, allResourceMap, dacResourceMap, materialResourceMap, response.data);
            try {
                Gson gson = new Gson();
                String originData = gson.toJson(response);
                c_2.f(getTag() + originData);
                kk.b_2.t().m(liveId, "agreement", "接口", "", originData);
            } catch (Exception e) {
                c_2.g("handleResponse addOriginData error: " + e.getMessage());
            }
        } else {
            onPersonalAgreement(liveId, callback, null, null, null,null);
            c_2.a(getTag() + "request agreement failed: response is null");
        }
    }

    /**
     * 协议数据请求成功/失败回调,真正引发外部数据处理的地方
     */
    public void onPersonalAgreement(String liveId, final LiveRequestCallback.IAgreementCallback callback,
                                       Map<String, ResourceItem> allResourceMap,
                                       Map<String, ResourceItem> dacResourceMap,
                                       Map<String, ResourceItem> materialResourceMap,
                                       PersonalAgreementData data) {
        if (PatchProxy.isSupport(LiveDataCenter.class) && PatchProxy.applyVoid(new Object[]{liveId, callback,
                allResourceMap, dacResourceMap, materialResourceMap, data}, this, LiveDataCenter.class, "3")) {
            return;
        }
        // The cache is written first, so a callback that reads getCurrentLiveData already sees
        // this result, including a null-filled entry after a failure.
        setCurrentLiveData(liveId, allResourceMap, dacResourceMap, materialResourceMap, data);
        c_2.f(getTag() + "onPersonalAgreement");
        // With data present the callback gets allResourceMap and the areas. With data null, for
        // example after a network error, it gets two new empty HashMaps. With no callback only a
        // log line is written.
        if (callback != null && data != null) {
            callback.onPersonalAgreement(allResourceMap, data.areas);
        } else if (callback != null){
            c_2.g(getTag() + "onPersonalAgreement response data is null");
            callback.onPersonalAgreement(new HashMap<>(), new HashMap<>());
        } else {
            c_2.g(getTag() + "onPersonalAgreement callback is null");
        }
    }

    /**
     * 删除该直播间的数据
     * @param liveId
     */
    public void removeData(String liveId) {
        if (PatchProxy.applyVoidOneRefs(liveId,this, LiveDataCenter.class, "7")) {
            return;
        }
        // An empty liveId is ignored; removing a room that was never cached has no effect.
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        if (dataMap != null) {
            dataMap.remove(liveId);
        }
    }

    /**
     * 向外请求挂件等直播渲染素材数据
     * @param sellerId 主播用户id
     * @param liveStreamId 直播id
     * @param liveId 直播间
     * @param extraParam 扩展参数
     * @param needRetry 失败时是否允许重试
     * @param callback 成功/失败回调
     */
    public void requestPersonalAgreement(String sellerId, String liveStreamId,
                                         String liveId,
                                         Map<String, String> extraParam,
                                         String belonging, boolean needRetry,
                                         final LiveRequestCallback.IAgreementCallback callback) {
        if (PatchProxy.isSupport(LiveDataCenter.class) && PatchProxy.applyVoid(new Object[]{sellerId, liveStreamId,
                liveId, extraParam, belonging, needRetry, callback}, this, LiveDataCenter.class, "1")) {
            return;
        }
        PersonalAgreementRequest personalAgreementRequest = new PersonalAgreementRequest();
        personalAgreementRequest.sellerId = sellerId;
        personalAgreementRequest.liveStreamId = liveStreamId;
        personalAgreementRequest.extraParam = extraParam;
        personalAgreementRequest.belonging = belonging;
        c_2.f(getTag() + "request agreement");
        // The LiveWatchAgreementRetry switch is read through f.y().e with false as default, once
        // per call, and the value is passed to b_2.o along with the outcome.
        boolean isRetry = f.y().e("LiveWatchAgreementRetry", false);
        // Subscribed on q00.c_2.b and observed on q00.c_2.a, so both handlers below run on the
        // latter.
        fk.b_2.b().a()
                .k(personalAgreementRequest)
                .subscribeOn(q00.c_2.b)
                .observeOn(q00.c_2.a)
                .subscribe(new Consumer<PersonalAgreementResponse>() {

                    @Override
                    public void accept(PersonalAgreementResponse response) throws Exception {
                        if (PatchProxy.applyVoidOneRefs(response, this, getClass(), "1")) {
                            return;
                        }
                        c_2.f(getTag() + "request agreement finish success");
                        // handleResponse caches the data and calls the callback before the success
                        // is reported to b_2.o.
                        handleResponse(response, liveId, callback);
                        b_2.o(true, isRetry);
                    }
                }, (Throwable throwable) -> {
                // Retries at most once, because the repeat call passes needRetry as false and a
                // second error then takes the else branch. For example, with needRetry true and
                // the switch on, two errors in a row end in empty callback maps and b_2.o(false,
                // true).
                if (needRetry && isRetry) {
                    c_2.g(getTag() + "request agreement failed retry");
                    requestPersonalAgreement(sellerId, liveStreamId, liveId, extraParam,
                            belonging, false, callback);
                } else {
                    c_2.g(getTag() + "request agreement failed: " + throwable.getMessage());
                    onPersonalAgreement(liveId, callback, null, null, null, null);
                    b_2.o(false, isRetry);
                }
            });
    }

}
