/*
 * Compares two lists element by element in order: the same reference, including two nulls, counts
 * as equal, while one null or differing sizes count as unequal.
 */
package app.util;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

public class ListEquality<T> {

    /**
     * 检查两个列表的元素是否逐个相等。
     */
    public boolean listsEqual(List<? extends T> list1, List<? extends T> list2) {
        Object result = PatchProxy.applyTwoRefs(list1, list2, this, ListEquality.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (list1 == list2) {
            return true;
        }
        if (list1 == null || list2 == null || list1.size() != list2.size()) {
            return false;
        }
        for (int i = 0; i < list1.size(); i++) {
            // Each pair is compared through ObjectsCompat2.safeEquals with list2's element passed
            // first; the first mismatch ends the scan.
            if (!ObjectsCompat2.safeEquals(list2.get(i), list1.get(i))) {
                return false;
            }
        }
        return true;
    }
}
