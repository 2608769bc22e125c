/*
 * Turns a BowlData into a map from each page's pageCode to a PageResourceGroup that holds that
 * page's wrapped resources; each call to parseBowlData rebuilds the whole map.
 */
package dynamic.component;

import android.text.TextUtils;

import com.kuaishou.bowl.data.center.data.model.BowlData;
import com.kuaishou.bowl.data.center.data.model.PageData;
import com.kuaishou.bowl.data.center.data.model.ResourceItem;
import com.kwai.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class PageResourceMapBuilder {
    public Map<String, PageResourceGroup> pageResources;

    public void parseBowlData(BowlData bowlData) {
        if (PatchProxy.applyVoidOneRefs(bowlData, this, PageResourceMapBuilder.class, "1")) {
            return;
        }

        // The map is replaced on every call, so a null or empty input leaves an empty map rather
        // than the previous result.
        pageResources = new HashMap<>();
        if (bowlData == null || bowlData.pageDatas == null || bowlData.pageDatas.size() == 0) {
            return;
        }

        for (PageData pageData : bowlData.pageDatas) {
            // Pages with no base info or an empty pageCode are skipped; when two pages share a
            // pageCode, the later one replaces the earlier.
            if (pageData != null && pageData.pageBaseInfo != null && !TextUtils.isEmpty(pageData.pageBaseInfo.pageCode)) {
                Map<String, ResourceItem> tmp = pageData.resourceDatas;
                PageResourceGroup pageResourceGroup = new PageResourceGroup();
                // putResources ignores a null resourceDatas, so such a page still gets a group,
                // with null resourceHolders.
                pageResourceGroup.putResources(tmp);
                pageResources.put(pageData.pageBaseInfo.pageCode, pageResourceGroup);
            }
        }
    }

}
