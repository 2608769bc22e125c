package mvvm;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Fragment whose view is a data-binding layout: inflates {@link #getLayoutId()} and binds the
 * variables of {@link #createAdapterConfig()}.
 */
public abstract class BaseBindingFragment<T extends ViewDataBinding> extends Fragment {

    public T mBinding;

    @LayoutRes
    public abstract int getLayoutId();

    /** Variables to bind; null binds none. */
    @Nullable
    public abstract DataBindingConfig createAdapterConfig();

    /** Name of the page for logging. */
    public String getPageName() {
        return getClass().getSimpleName();
    }

    /** The fragment's own view model of the class, created on first use. */
    public <VM extends androidx.lifecycle.ViewModel> VM getViewModel(@NonNull Class<VM> modelClass) {
        return new androidx.lifecycle.ViewModelProvider(this).get(modelClass);
    }

    /** Whether data loads only once the fragment is first shown. */
    public boolean enableLazyLoad() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        DataBindingConfig config = createAdapterConfig();
        if (config != null) {
            SparseArray<Object> variables = config.getBindingVariables();
            for (int i = 0; i < variables.size(); i++) {
                mBinding.setVariable(variables.keyAt(i), variables.valueAt(i));
            }
        }
        return mBinding.getRoot();
    }
}
