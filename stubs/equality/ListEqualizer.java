// Stand-in for the list equality helper: element-wise, order-sensitive comparison of two lists.
package equality;

import java.util.List;
import java.util.Objects;

public class ListEqualizer<T> {

    /** Two null lists are equal; otherwise both lists must hold equal elements in the same order. */
    public boolean isEqual(List<T> first, List<T> second) {
        if (first == second) {
            return true;
        }
        if (first == null || second == null || first.size() != second.size()) {
            return false;
        }
        for (int i = 0; i < first.size(); i++) {
            if (!Objects.equals(first.get(i), second.get(i))) {
                return false;
            }
        }
        return true;
    }
}
