/*
 * Callback that receives component data passed through updateComponentCache.
 */
package com.kuaishou.bowl.data.center.data;

import com.kuaishou.bowl.data.center.data.model.page.component.AllComponent;

public interface IComponentCallback {
    void onComponentDataSuccess(AllComponent allComponent);
}
