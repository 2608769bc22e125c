/*
 * Copies a PageConfig by building a fresh one from bizType, pageName and pageId, then reflectively
 * copying each public field annotated with NeedDeepCopy. Other fields keep whatever the builder
 * sets.
 */
package app.bowl.util;

import com.kuaishou.bowl.core.NeedDeepCopy;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.reflect.Field;

import app.bowl.log.SuperBowlLog;
import live.watch.PageConfig;
import app.reflect.ReflectUtils;

public class PageContextCopier {
    public static PageConfig deepCopy(PageConfig source) {
        Object patchResult = PatchProxy.applyOneRefs(source, null, PageContextCopier.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (PageConfig)patchResult;
        }
        try {
            PageConfig copied = new PageConfig.Builder(source.bizType, source.pageName, source.pageId).build();
            for (Field field : PageConfig.class.getFields()) {
                // getFields lists public fields only, including inherited ones, and only those
                // carrying the annotation are copied.
                if (field.isAnnotationPresent(NeedDeepCopy.class)) {
                    ReflectUtils.setFieldValue(copied, field.getName(), ReflectUtils.getFieldValue(source, field.getName()));
                }
            }
            return copied;
        } catch (Exception error) {
            SuperBowlLog.error("PageContext getDeepCopy error : " + error.getMessage());
            return source.toBuilder();
        }
    }
}
