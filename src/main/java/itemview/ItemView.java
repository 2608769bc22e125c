package itemview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kuaishou.biz_profile.setting.item.base.BaseItemBean;

/**
 * Item View interface.
 */
public interface ItemView {

    /**
     * Binds to view.
     *
     * @param view the view to bind.
     */
    void bindView(View view);

    /**
     * Sets data to item.
     *
     * @param data bean tied to the item view.
     */
    void setData(BaseItemBean data);

    /**
     * Creates the item's view.
     *
     * @param context Context for creating the view.
     * @param parent parent of created view.
     * @return created view.
     */
    View createView(Context context, ViewGroup parent);

    /**
     * Retrieves the item's view.
     *
     * @return the view.
     */
    View getView();

}
