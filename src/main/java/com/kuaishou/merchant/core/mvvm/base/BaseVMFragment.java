/*
 * Base fragment that inflates its layout through a registered data-binding inflater, passes the
 * root view to the subclass, and hands out view models scoped either to itself or to its host
 * activity. Rx streams using getObservableTransformer are wrapped by the page monitor, which gets
 * the activity when the fragment attaches. The activity and root-view fields are set in onAttach
 * and onCreateView and cleared in onDestroyView, so activity-scoped lookups need the fragment to
 * be attached. Each method first lets PatchProxy return or run a replacement and skips its own
 * body when it does.
 */
package com.kuaishou.merchant.core.mvvm.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.kuaishou.merchant.core.base.MerchantBaseFragment;
import com.kuaishou.merchant.core.monitor.MerchantPageMonitor;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.registry.ProviderRegistry;

import app.inflater.DataBindingInflater;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public abstract class BaseVMFragment extends MerchantBaseFragment {

    public static final String TAG = "MerchantBaseVMWithoutDataBindingFragment";
    /**
     * Created with the fragment itself; its activity is handed over later, in onAttach.
     */
    public final MerchantPageMonitor pageMonitor = new MerchantPageMonitor(this);

    public FragmentActivity activity;
    public ViewModelProvider fragmentViewModelProvider;
    public ViewModelProvider activityViewModelProvider;
    public View rootView;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void bindRootView(View view);

    /**
     * Page params of the page this fragment shows, handed to its view models; null unless the
     * fragment gives them.
     */
    public String getPageParams() {
        return null;
    }

    private ObservableSource monitorTransform(Observable observable) {
        return pageMonitor.wrapObservable(observable);
    }

    @Override
    public <T> ObservableTransformer<T, T> getObservableTransformer() {
        Object result = PatchProxy.apply(null, this, BaseVMFragment.class, "3");
        if (result != PatchProxyResult.class)
        { return (ObservableTransformer) result; }
        // Every observable passed through this transformer is wrapped by pageMonitor, so
        // subscriptions built with it go through the page monitor.
        return observable -> monitorTransform(observable);
    }

    @Override
    public void onInitView(View v ,@Nullable Bundle savedInstanceState) {
        if( PatchProxy.applyVoidTwoRefs(v, savedInstanceState, this, BaseVMFragment.class, "4"))
        { return; }
        super.onInitView(v,savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        if( PatchProxy.applyVoidOneRefs(context, this, BaseVMFragment.class, "1"))
        { return; }
        super.onAttach(context);
        // The cast requires the host to be a FragmentActivity; any other context throws
        // ClassCastException here.
        this.activity = (FragmentActivity) context;
        pageMonitor.attachActivity(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if( PatchProxy.applyVoidOneRefs(savedInstanceState, this, BaseVMFragment.class, "2"))
        { return; }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, BaseVMFragment.class, "5");
        if (result != PatchProxyResult.class)
        { return (View) result; }
        activity = getActivity();
        // The inflater is looked up from ProviderRegistry by a fixed id; the view is not attached
        // to container because the fragment manager adds the returned view itself.
        rootView = ((DataBindingInflater) ProviderRegistry.get(-878156784)).inflate(getActivity(), inflater, getLayoutId(), container, false);
        // Subclasses wire up bindings on the root here, before the view is returned.
        bindRootView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if( PatchProxy.applyVoid(null, this, BaseVMFragment.class, "9"))
        { return; }
        // Clearing these lets the old view and activity be collected while the fragment instance
        // itself stays alive, for example on the back stack.
        rootView = null;
        activity = null;
        super.onDestroyView();
    }

    /**
     * 使用该方法生成fragmentViewModel
     * @param modelClass 自定义ViewModel类型
     * @param <T> 返回的ViewModel类型
     */
    public <T extends ViewModel> T getFragmentViewModel(@NonNull Class<T> modelClass) {
        Object result = PatchProxy.applyOneRefs(modelClass, this, BaseVMFragment.class, "6");
        if (result != PatchProxyResult.class)
        { return (T) result; }

        // The provider is created once and cached; NewInstanceFactory builds view models through
        // their no-argument constructor, and the fragment's store keeps one instance per class
        // until the fragment is destroyed.
        if (fragmentViewModelProvider == null) fragmentViewModelProvider = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory());
        return fragmentViewModelProvider.get(modelClass);
    }

    /**
     * 使用该方法生成activityViewModel，activity使用的是context参数
     * @param modelClass 自定义ViewModel类型
     * @param <T> 返回的ViewModel类型
     */
    public <T extends ViewModel> T getActivityViewModel(@NonNull Class<T> modelClass) {
        Object result = PatchProxy.applyOneRefs(modelClass, this, BaseVMFragment.class, "8");
        if (result != PatchProxyResult.class)
        { return (T) result; }

        // Scoped to the activity, so fragments of the same activity asking for the same class
        // share one instance; activity must be non-null here, i.e. between onAttach and
        // onDestroyView, when the provider is first built.
        if (activityViewModelProvider == null) activityViewModelProvider = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory());
        return activityViewModelProvider.get(modelClass);
    }
}
