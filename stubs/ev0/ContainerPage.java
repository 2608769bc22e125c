// Outside code (page container library): a container and the pages it hosts.
package ev0;

import java.util.ArrayList;
import java.util.List;

public class ContainerPage {
    private final List<PageItem> pageItems = new ArrayList<>();

    public List<PageItem> getPageItems() {
        return pageItems;
    }
}
