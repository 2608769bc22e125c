/*
 * Specializes the agreement data center for the LIVE_WATCH_LITE page code.
 * requestPersonalAgreement sends an AggregationMaterialRequest in place of the parent's request
 * and records the stream id per liveId. It hands the result to the inherited handleResponse or, on
 * error, to onPersonalAgreement, and both cache structured data per liveId. findAgreementArea
 * searches that cache for a pendant by resource id, and getMaterialMapFromMaterialId turns the
 * matching area and pendant into a MaterialMap. Lookups find data only after a request for that
 * liveId has completed and been cached. Each public method first offers its arguments to
 * PatchProxy and returns a non-sentinel patch result in place of its own body.
 */
package com.kuaishou.bowl.data.center.data;

import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.kuaishou.bowl.data.center.data.model.MaterialMap;
import com.kuaishou.bowl.data.center.data.model.MaterialMapItem;
import com.kuaishou.bowl.data.center.data.model.live.agreement.AgreementArea;
import com.kuaishou.bowl.data.center.data.model.live.agreement.AgreementPendant;
import com.kuaishou.bowl.data.center.data.model.live.agreement.PersonalAgreementResponse;
import com.kuaishou.bowl.data.center.network.AggregationMaterialRequest;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import dk.a_2;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jk.c_2;

import kk.b_2;

import x9.d_2;

public class LiteLiveDataCenter extends LiveDataCenter {

    public static final String TAG = "LiteLiveDataCenter-";

    /**
     * Stream id of the most recent request, whatever its liveId; a later request for another room
     * overwrites it.
     */
    public String liveSteamId;

    /**
     * Maps each liveId to the stream id of its latest request; it is read when reporting material
     * items, so each report carries the stream id of its own room.
     */
    private final Map<String, String> liveStreamIdsByLiveId = new HashMap<>();

    /**
     * 获取某一挂件的素材
     * @param materialId 素材，即挂件的id
     * @return null,没有对应的materialId，返回null
     */
    public MaterialMap getMaterialMapFromMaterialId(String liveId, long materialId) {
        if (PatchProxy.isSupport(LiteLiveDataCenter.class)) {
            Object ret = PatchProxy.applyTwoRefs(liveId, materialId,this, LiteLiveDataCenter.class, "3");
            if (ret != PatchProxyResult.class) {
                return (MaterialMap) ret;
            }
        }
        String errorTag = TAG + "getMaterialMapFromMaterialId failed, not found materialId";
        // The materialId is matched against pendantResourceId. A null pair, or a null half of it,
        // means no pendant was found, and null is returned after logging.
        Pair<AgreementArea, AgreementPendant> pair = findAgreementArea(liveId, materialId);
        if (pair == null || pair.first == null || pair.second == null) {
            c_2.f(errorTag);
            return null;
        }
        AgreementArea area = pair.first;
        AgreementPendant agreementPendant = pair.second;
        MaterialMap agreementPersonalMaterial = new MaterialMap();
        agreementPersonalMaterial.areaCode = area.areaCode;
        agreementPersonalMaterial.pendantCode = agreementPendant.pendantCode;
        agreementPersonalMaterial.decorativeInfo = agreementPendant.decorativeInfo;
        agreementPersonalMaterial.pendantType = agreementPendant.pendantType;
        agreementPersonalMaterial.pendantResourceId = agreementPendant.pendantResourceId;
        // renderType and the pendant reference are set only when componentInfo exists; otherwise
        // both keep their defaults.
        if (agreementPendant.componentInfo != null) {
            agreementPersonalMaterial.renderType = agreementPendant.componentInfo.renderType;
            agreementPersonalMaterial.agreementPendant = agreementPendant;
        }
        // Any exception in the parsing below is logged and the partly filled MaterialMap is still
        // returned, for example a ClassCastException when uniqueId is not a String.
        try {
            Map<String, Object> materialMap = agreementPendant.materialMap;
            if (materialMap != null && materialMap.get("datas") != null) {
                List<Map<String, Object>> datas = (List<Map<String, Object>>) agreementPendant.materialMap.get("datas");
                List<MaterialMapItem> materialMapItemList = new ArrayList<>();
                // Entries that are null or lack a data value are skipped; for example, three
                // entries of which one has no data yield two items.
                if (datas != null) {
                    for(Map<String, Object> data : datas) {
                        if (data != null && data.get("data") != null) {
                            MaterialMapItem materialMapItem = new MaterialMapItem();
                            materialMapItem.uniqueId = (String) data.get("uniqueId");
                            Gson gson = new d_2().e().c();
                            // The data value is serialized to a JSON tree by a Gson instance built
                            // through d_2, then passed through j() and stored.
                            materialMapItem.data = gson.toJsonTree(data.get("data")).j();
                            materialMapItemList.add(materialMapItem);
                            // Reported with the stream id from the latest requestPersonalAgreement
                            // call for this liveId; it is null if none has run for it.
                            b_2.t().a(liveId, liveStreamIdsByLiveId.get(liveId), String.valueOf(agreementPendant.pendantResourceId), agreementPendant.pendantCode, materialMapItem.uniqueId);
                        }
                    }
                }
                // Assigned only after the whole loop, so an exception part way through leaves
                // datas unset rather than partly filled.
                agreementPersonalMaterial.datas = materialMapItemList;
            }
            Map<String, Object> materialMap_1 = agreementPendant.materialMap;
            if (materialMap_1 != null && materialMap_1.get("templateDataType") != null) {
                // The stored value must already be a Long for this cast; any other type throws, is
                // caught below and leaves templateDataType at its default.
                Long tplDataType = (Long) agreementPendant.materialMap.get("templateDataType");
                if (tplDataType != null) {
                    agreementPersonalMaterial.templateDataType = tplDataType;
                }
            }
        } catch (Exception e) {
            c_2.f(TAG + (e.getMessage() == null ? "data parse error" : e.getMessage()));
        }
        return agreementPersonalMaterial;
    }

    /**
     * 获取某一挂件所在的区域和肉身挂件
     * @param pendantResourceId 通过用户信息获取到的agreement协议数据中区域下的某一挂件
     * @return pair.first 挂件所在的区域
     *         pair.second 挂件的数据结构
     */
    public final Pair<AgreementArea, AgreementPendant> findAgreementArea(String liveId, long pendantResourceId) {
        if (PatchProxy.isSupport(LiteLiveDataCenter.class)) {
            Object ret = PatchProxy.applyTwoRefs(liveId, pendantResourceId,this, LiteLiveDataCenter.class, "2");
            if (ret != PatchProxyResult.class) {
                return (Pair<AgreementArea, AgreementPendant>) ret;
            }
        }
        // An empty or null liveId cannot have a cache entry, so the search is skipped.
        if (TextUtils.isEmpty(liveId)) {
            return null;
        }
        a_2 currentLiveData = getCurrentLiveData(liveId);
        if (currentLiveData != null && currentLiveData.e != null) {
            // Walks every area of the cached room and returns the first pendant whose resource id
            // matches; when ids repeat, the result follows the map's iteration order.
            for (Map.Entry<String, AgreementArea> entry : currentLiveData.e.entrySet()) {
                if (entry != null && entry.getValue() != null) {
                    AgreementArea area = entry.getValue();
                    if (area.pendantDatas != null) {
                        for(AgreementPendant agreementPendant : area.pendantDatas) {
                            if (agreementPendant.pendantResourceId == pendantResourceId) {
                                return new Pair<>(area, agreementPendant);
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 向外请求挂件等直播渲染素材数据
     * @param sellerId 主播用户id
     * @param liveStreamId 直播id
     * @param liveId 直播间
     * @param extraParam 扩展参数
     * @param callback 成功/失败回调
     */
    @Override
    public void requestPersonalAgreement(String sellerId, String liveStreamId,
                                         String liveId,
                                         Map<String, String> extraParam,
                                         String belonging, boolean needRetry,
                                         final LiveRequestCallback.IAgreementCallback callback) {
        if (PatchProxy.isSupport(LiteLiveDataCenter.class) && PatchProxy.applyVoid(new Object[]{sellerId, liveStreamId,
                liveId, extraParam, belonging, needRetry, callback}, this, LiteLiveDataCenter.class, "1")) {
            return;
        }
        // The request carries a fixed pageCode and a triggerSource of 1, in place of the parent's
        // PersonalAgreementRequest.
        AggregationMaterialRequest aggregationMaterialRequest = new AggregationMaterialRequest();
        aggregationMaterialRequest.pageCode = "LIVE_WATCH_LITE";
        aggregationMaterialRequest.sellerId = sellerId;
        aggregationMaterialRequest.liveStreamId = liveStreamId;
        // Both stream-id records are written before sending, so any material lookup made after
        // this call already sees this request's stream id.
        this.liveSteamId = liveStreamId;
        liveStreamIdsByLiveId.put(liveId, liveStreamId);
        aggregationMaterialRequest.extraParam = extraParam;
        aggregationMaterialRequest.belonging = belonging;
        aggregationMaterialRequest.triggerSource = 1;
        c_2.f(TAG + "requestAggregationMaterial");
        fk.b_2.b().a()
                .c(aggregationMaterialRequest)
                .subscribeOn(q00.c_2.b)
                .observeOn(q00.c_2.a)
                .subscribe(new Consumer<PersonalAgreementResponse>() {

                    @Override
                    public void accept(PersonalAgreementResponse response) throws Exception {
                        if (PatchProxy.applyVoidOneRefs(response, this, getClass(), "1")) {
                            return;
                        }
                        c_2.f(TAG + "requestAggregationMaterial finish success");
                        // The inherited handleResponse builds the resource maps, caches them under
                        // liveId and calls the callback; because getTag is overridden, its logs
                        // carry this class's prefix.
                        handleResponse(response, liveId, callback);
                    }
                }, (Throwable throwable) -> {
                c_2.g(TAG + "requestAggregationMaterial failed: " + throwable.getMessage());
                // On error the callback still fires, with empty maps, and the cache entry for
                // liveId is replaced by one holding only nulls.
                onPersonalAgreement(liveId, callback, null, null, null, null);
            });
    }

    /**
     * Overrides the parent's tag, so log lines that inherited methods such as handleResponse build
     * with getTag() carry the LiteLiveDataCenter- prefix.
     */
    @Override
    public String getTag() {
        return TAG;
    }
}
