package merchantbase;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment;
import com.kuaishou.merchant.core.mvvm.base.ComponentViewModelHost;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the presenter-driven merchant pages: the view comes from {@link #getLayoutId()}; once it
 * exists the presenter tree from {@link #onCreatePresenter()} is created on it and bound to the
 * caller context objects ({@link #onCreateCallerContext()}); it is torn down with the view. The
 * page's view models are shared with its components.
 */
public abstract class MerchantBaseFragment extends BaseVMFragment implements ComponentViewModelHost {

    @Nullable
    private PresenterV2 mPresenter;

    /** Called with the root view right after it is inflated. */
    public void initView(@NonNull View parent) {
    }

    /** Called after the presenters are bound, to start loading the page's data. */
    public void initData() {
    }

    @Override
    public void bindRootView(View view) {
        initView(view);
    }

    @NonNull
    public PresenterV2 onCreatePresenter() {
        return new PresenterV2();
    }

    /** The objects the presenters can inject; this fragment first. */
    @NonNull
    public List<Object> onCreateCallerContext() {
        List<Object> context = new ArrayList<>();
        context.add(this);
        return context;
    }

    @Nullable
    public Object getObjectByTag(String tag) {
        return null;
    }

    @NonNull
    public Map<Class, Object> getObjectsByTag(String tag) {
        return new HashMap<>();
    }

    @Nullable
    public PresenterV2 getPresenter() {
        return mPresenter;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        return getFragmentViewModel(modelClass);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mPresenter = onCreatePresenter();
        mPresenter.create(view);
        mPresenter.bind(onCreateCallerContext().toArray());
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter = null;
        }
        super.onDestroyView();
    }
}
