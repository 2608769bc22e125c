/*
 * Wraps one ResourceItem; PageResourceGroup stores these as its values.
 */
package dynamic.component;

import com.kuaishou.bowl.data.center.data.model.ResourceItem;

public class ResourceItemHolder {
    public ResourceItem resourceItem;

    public ResourceItemHolder(ResourceItem resourceItem) {
        this.resourceItem = resourceItem;
    }
}
