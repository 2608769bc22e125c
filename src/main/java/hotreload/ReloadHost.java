/*
 * Exposes the reload parameters and a view that can be read and replaced.
 */
package hotreload;

import com.zalnedex.core.component.TKBaseView;

public interface ReloadHost {

    /**
     * 刷新的参数
     */
    ReloadParam getParam();

    /**
     * view
     */
    TKBaseView getBaseView();

    void setBaseView(TKBaseView view);
}
