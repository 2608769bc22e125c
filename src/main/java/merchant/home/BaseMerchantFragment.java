/*
 * Abstract base fragment that records a ReflectNullCheckUtils entry before delegating onCreate and
 * onViewInit to BaseVMFragment. When PatchProxy handles a call, neither the record nor the super
 * call runs.
 */
package merchant.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment;
import com.kwai.robust.PatchProxy;

public abstract class BaseMerchantFragment extends BaseVMFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (!PatchProxy.applyVoidOneRefs(savedInstanceState, this, BaseMerchantFragment.class, "1")) {
            // The record is made before super.onCreate, so it happens even if the superclass setup
            // throws.
            ReflectNullCheckUtils.record(0, 0);
            super.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onViewInit(View view, Bundle savedInstanceState) {
        if (!PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, BaseMerchantFragment.class, "2")) {
            ReflectNullCheckUtils.record(1, 1);
            super.onViewInit(view, savedInstanceState);
        }
    }
}
