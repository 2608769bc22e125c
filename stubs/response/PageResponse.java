// Stand-in for the marketing pop-up service's page response: which page the server answered with and its data.
package response;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.bowl.data.center.data.model.PageData;

public class PageResponse {

    @SerializedName("pageName")
    public String pageName;

    @SerializedName("sourceCode")
    public String sourceCode;

    @SerializedName("pageData")
    public PageData pageData;

    /** The trigger that last fired for this page; set by the client, not sent by the server. */
    public transient String lastTriggerType;

    public String getPageName() {
        return pageName;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public PageData getPageData() {
        return pageData;
    }

    public String getLastTriggerType() {
        return lastTriggerType;
    }
}
