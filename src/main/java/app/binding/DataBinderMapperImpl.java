/*
 * Resolves the profile information layout to its binding. getDataBinder checks the layout id
 * first, then the root view's tag, which must equal the layout tag string; getLayoutId maps that
 * tag back to the id. Layouts made of several root views and BR id names are not mapped.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

/**
 * Maps the profile information page's layout (fragment_merchant_info), which the profile module's
 * mapper does not list, to its binding. Other layouts give null and 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final String TAG_MERCHANT_INFO = "layout/fragment_merchant_info_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId != LayoutIds.fragmentMerchantInfo) {
            return null;
        }
        Object tag = view.getTag();
        // Once the layout id matches, an untagged or wrongly tagged root throws instead of
        // returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (TAG_MERCHANT_INFO.equals(tag)) {
            return new ProductCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_merchant_info is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only single-root inflation is handled, so a view array always gives null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return TAG_MERCHANT_INFO.equals(tag) ? LayoutIds.fragmentMerchantInfo : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
