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

import app.guide.BR;
import guide.GuideConfig;

/**
 * Fragment whose view is a data-binding layout: inflates {@link #getLayoutId()}, binds the view
 * model its page hands on ({@link #getPageParams()}) and the variables of
 * {@link #createDataBinding()}, and then calls {@link #initView}.
 */
public abstract class BaseBindingFragment<T extends ViewDataBinding> extends Fragment {

    public T mBinding;

    @LayoutRes
    public abstract int getLayoutId();

    /** Name of the page for logging. */
    public abstract String getPageName();

    /** Whether the page is logged as a page. */
    public boolean isPageEnabled() {
        return false;
    }

    /** Values the page hands to the parts it hosts; none by default. */
    public PageParams getPageParams() {
        return new PageParams();
    }

    /** Variables to bind; null binds none. */
    @Nullable
    public DataBindingBuilder createDataBinding() {
        return null;
    }

    /** Whether the page may be closed by a swipe from its edge. */
    public boolean isSwipeBackEnabled() {
        return false;
    }

    /** The view model of the given class, kept for this fragment's lifetime. */
    public <VM extends ViewModel> VM getViewModel(Class<VM> modelClass) {
        return new ViewModelProvider(this).get(modelClass);
    }

    /** The view model of the given class shared by the hosting activity and its fragments. */
    public <VM extends ViewModel> VM obtainActivityViewModel(Class<VM> modelClass) {
        return new ViewModelProvider(requireActivity()).get(modelClass);
    }

    /** Called once the view exists and its variables are bound. */
    public void initView(@Nullable View view, @Nullable Bundle savedInstanceState) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        // The page's view model is the layout's model variable.
        Object viewModel = getPageParams().get(GuideConfig.VIEW_MODEL_KEY);
        if (viewModel != null) {
            mBinding.setVariable(BR.model, viewModel);
        }
        DataBindingBuilder builder = createDataBinding();
        if (builder != null) {
            SparseArray<Object> params = builder.getBindingParams();
            for (int i = 0; i < params.size(); i++) {
                mBinding.setVariable(params.keyAt(i), params.valueAt(i));
            }
        }
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
    }
}
