package base;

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
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Fragment whose view is a data-binding layout: inflates {@link #getLayoutId()} and binds the
 * variables of {@link #createDataBindingBuilder()}.
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {

    public T mBinding;

    @LayoutRes
    public abstract int getLayoutId();

    /** Variables to bind; null binds none. */
    @Nullable
    public abstract DataBindingBuilder createDataBindingBuilder();

    /** The view model of the class scoped to this fragment: created on first use, then the same one. */
    @Nullable
    public <VM extends ViewModel> VM obtainViewModel(@NonNull Class<VM> modelClass) {
        return new ViewModelProvider(this).get(modelClass);
    }

    /** The arguments this fragment was opened with, handed on to its view model. */
    @Nullable
    public Bundle getInitParams() {
        return getArguments();
    }

    /** Tag for log lines of this fragment. */
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        DataBindingBuilder builder = createDataBindingBuilder();
        if (builder != null) {
            SparseArray<Object> params = builder.getBindingParams();
            for (int i = 0; i < params.size(); i++) {
                mBinding.setVariable(params.keyAt(i), params.valueAt(i));
            }
        }
        return mBinding.getRoot();
    }
}
