package dynamicpage;

import com.kuaishou.evroza.manager.DynamicPageCenter;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * PageCenter 注册表。
 * <p>
 * 负责维护“key -> DynamicPageCenter 实例”的映射关系。
 */
public class PageCenterRegistry {

    /** key -> DynamicPageCenter。 */
    public static final Map<String, DynamicPageCenter> pageCenters = new HashMap<>();

    /**
     * 根据 key 获取对应的 PageCenter；
     * 找不到时返回 null。
     */
    public static DynamicPageCenter getPageCenter(String key) {
        Object result = PatchProxy.applyOneRefs(key, null, PageCenterRegistry.class, "1");
        // A patch result replaces the lookup. An unknown key yields null.
        return result != PatchProxyResult.class ? (DynamicPageCenter) result : pageCenters.get(key);
    }

    /**
     * The page center of key as the page container's kind; null when there is none or it is of
     * the dynamic container's kind only.
     */
    public static com.kuaishou.pagedy.manager.DynamicPageCenter get(String key) {
        DynamicPageCenter pageCenter = getPageCenter(key);
        return pageCenter instanceof com.kuaishou.pagedy.manager.DynamicPageCenter
                ? (com.kuaishou.pagedy.manager.DynamicPageCenter) pageCenter : null;
    }

    /**
     * 移除 key 对应的注册信息。
     */
    public static void removePageCenter(String key) {
        if (!PatchProxy.applyVoidOneRefs(key, null, PageCenterRegistry.class, "3")) {
            pageCenters.remove(key);
        }
    }

    /**
     * 把创建好的 PageCenter 注册到全局表中。
     */
    public static void putPageCenter(String key, DynamicPageCenter pageCenter) {
        if (!PatchProxy.applyVoidTwoRefs(key, pageCenter, null, PageCenterRegistry.class, "2")) {
            // This replaces any earlier entry for the same key, unlike LogicUnitManagerRegistry,
            // which keeps the first one.
            pageCenters.put(key, pageCenter);
        }
    }
}
