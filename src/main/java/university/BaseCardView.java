/*
 * Base for home-page cards: it keeps the fragment and view model, inflates the subclass's layout
 * once into a container, and gets its presenter of type T from a ViewModelProvider. collapseLayout
 * and restoreLayout share three saved layout values, so a collapsed card regains its old size on
 * the next attachView. onDetach disposes every subscription added to disposables.
 */
package university;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.kuaishou.biz_home.homepage.vm.HomeViewModel;
import com.kuaishou.merchant.core.model.IDataBean;

import app.inflater.DataBindingInflater;

import utils.ScreenUtils;

import app.registry.ProviderRegistry;

import io.reactivex.disposables.CompositeDisposable;

import presenter.BasePresenter;

public abstract class BaseCardView<T extends BasePresenter, F extends IDataBean> implements Card<T, F> {

    public Context context;
    public HomeViewModel viewModel;
    public Fragment fragment;

    public T model;
    public View view;
    public Class<T> modelClass;

    /**
     * -100 means nothing has been saved yet; restoreLayout does nothing while all three fields
     * still hold it.
     */
    public int savedHeight = -100;
    public int savedTopMargin = -100;
    public int savedBottomMargin = -100;

    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The fragment's context is null while the fragment is not attached; attachView sets context
     * again from the container.
     */
    public BaseCardView(Fragment fragment, HomeViewModel viewModel, Class<T> modelClass) {
        this.modelClass = modelClass;
        this.viewModel = viewModel;
        this.fragment = fragment;
        this.context = fragment.getContext();
    }

    @Override
    public View getView2() {
        return view;
    }

    /** The card's view; null until attachView. The same as {@link #getView2()}. */
    public View getView() {
        return view;
    }

    /** The card's view; null until attachView. The same as {@link #getView2()}. */
    public View getCardView() {
        return view;
    }

    @Override
    public void attachView(ViewGroup container) {
        context = container.getContext();
        if (view == null) {
            // look up the layout inflater service by its key
            view = ((DataBindingInflater) ProviderRegistry.getProvider(-878156784))
                    .inflate((FragmentActivity) fragment.getContext(), LayoutInflater.from(context), getLayoutId(), container, false);

            final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // 0 means unset and becomes 13dp, for example 39px at density 3. A value a subclass
            // sets before the first attach is kept.
            if (bottomMargin == 0) bottomMargin = ScreenUtils.dpToPx(context, 13);
            if (lp != null && !usesBottomMargin()) {
                lp.bottomMargin = bottomMargin;
            }

        }
        restoreLayout();
    }

    @Override
    public void bindViewModel(ViewModelProvider provider) {
        if (provider != null) {
            model = provider.get(modelClass);
        }
    }

    @Override
    public T getModel() {
        return model;
    }

    public HomeViewModel getViewModel() {
        return viewModel;
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void onAttach();

    public abstract void bindData(F data);

    /**
     * Saves the height and margins, then sets all three to zero. Needs the view from attachView. A
     * card already at 0/0/0 returns early, so a second collapse cannot overwrite the saved values
     * with zeros.
     */
    public void collapseLayout() {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if(marginLayoutParams.bottomMargin == 0 && marginLayoutParams.topMargin == 0 && marginLayoutParams.height == 0) {
            return;
        }
        savedHeight = marginLayoutParams.height;
        savedTopMargin = marginLayoutParams.topMargin;
        savedBottomMargin = marginLayoutParams.bottomMargin;

        marginLayoutParams.bottomMargin = 0;
        marginLayoutParams.topMargin = 0;
        marginLayoutParams.height = 0;
        view.setLayoutParams(marginLayoutParams);
    }

    /**
     * The saved fields are not reset afterwards, so every later call applies them again, including
     * the call made in each attachView.
     */
    public void restoreLayout() {

        if (savedHeight == -100 && savedTopMargin == -100 && savedBottomMargin == -100) return;

        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.bottomMargin = savedBottomMargin;
        marginLayoutParams.topMargin = savedTopMargin;
        marginLayoutParams.height = savedHeight;
        view.setLayoutParams(marginLayoutParams);
    }

    @Override
    public void onDetach() {
        // After this, anything added to disposables is disposed at once, which is how RxJava's
        // CompositeDisposable behaves.
        disposables.dispose();
    }

    public int bottomMargin;

    /**
     * Returning true keeps the inflated layout's own bottom margin instead of applying
     * bottomMargin.
     */
    public boolean usesBottomMargin() {
        return false;
    }
}
