/*
 * Search-box component parsed by Gson: a result code, a message and a Data payload holding a list
 * of direct words and an underPainting string. Equality checks PatchProxy first, then the base
 * bean, then result, data and message. Data treats only underPainting as significant, so beans
 * whose word lists differ but whose underPainting matches compare equal. hashCode uses the same
 * three fields without the base-class hash.
 */
package com.kuaishou.biz_home.homepage.model.bean;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.merchant.core.model.BaseDataBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util.ObjectsCompat2;

import java.util.List;

import search.MediaSourceManager;

public class SearchShadingBean extends BaseDataBean {

    public static final long serialVersionUID = 7986102017653298769L;

    @SerializedName(value = "result")
    public int mResult;

    @SerializedName(value = "message")
    public String mMessage;

    @SerializedName(value = "data")
    public Data mData;

    @Override
    public int getComponentType() {
        // Component type 12, distinct from the type numbers of the other component beans here.
        return 12;
    }

    @Override
    public boolean equals(Object o) {
        Object applyOneRefs = PatchProxy.applyOneRefs(o, this, SearchShadingBean.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Boolean) applyOneRefs;
        } else if (this == o) {
            return true;
        } else {
            // instanceof rejects null and lets subclasses through.
            if (!(o instanceof SearchShadingBean)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            SearchShadingBean bean = (SearchShadingBean) o;
            // The int result is checked first, then the Data payload, then the message text.
            if (this.mResult != bean.mResult || !ObjectsCompat2.safeEquals(this.mData, bean.mData) || !ObjectsCompat2.safeEquals(this.mMessage, bean.mMessage)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, SearchShadingBean.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // No super.hashCode() here, although equals checks the base fields; equal beans still hash
        // alike.
        return ObjectsCompat2.safeHash(this.mResult, this.mMessage, this.mData);
    }

    /**
     * Search payload. Its equals and hashCode ignore directWords.
     */
    public static class Data {
        @SerializedName(value = "directWords")
        public List<MediaSourceManager> directWords;

        @SerializedName(value = "underPainting")
        public String underPainting;

        @Override
        public boolean equals(Object o) {
            Object applyOneRefs = PatchProxy.applyOneRefs(o, this, Data.class, "1");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Boolean) applyOneRefs;
            } else if (this == o) {
                return true;
            } else {
                if (o == null || getClass() != o.getClass()) {
                    return false;
                }
                // Only underPainting decides equality. Two payloads with different directWords but
                // the same underPainting compare equal.
                if (!ObjectsCompat2.safeEquals(this.underPainting, ((Data) o).underPainting)) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public int hashCode() {
            Object apply = PatchProxy.apply(null, this, Data.class, "2");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
            // Hashes underPainting alone, in line with equals.
            return ObjectsCompat2.safeHash(this.underPainting);
        }
    }
}
