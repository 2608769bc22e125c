/*
 * Shows the merchant's own information page through data binding to a ProfileViewModel.
 * createAdapterConfig creates the view model once, attaches it to the activity and passes it to
 * the layout. onCreateView then refreshes the model, subscribes the two entrance blocks and the
 * role tags to its LiveData, and ties a shared count to its enabled flag. The model is refreshed
 * again each time the fragment is unhidden, and the count observers are removed when the view is
 * destroyed.
 */
package com.kuaishou.biz_profile.profile.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kuaishou.merchant.core.model.UserInfoDataBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.image.KwaiBindableImageView;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.widget.selector.view.SelectShapeTextView;

import ids.BindingIds;
import res.LayoutIds;
import res.ViewIds;

import app.binding.ProductCardBaseBinding;

import io.CountHolder;

import java.util.ArrayList;
import java.util.List;

import profile.ProfileViewModel;

import appservices.AppServiceLocator;

import mvvm.BaseBindingFragment;
import mvvm.DataBindingConfig;

public class MerchantInfoFragment extends BaseBindingFragment<ProductCardBaseBinding> {

    /**
     * Null until createAdapterConfig runs. bindViewModelObservers dereferences it without a check,
     * so it must be set before onCreateView reaches that call.
     */
    public ProfileViewModel viewModel;

    @Override
    public int getLayoutId() {
        return LayoutIds.fragmentMerchantInfo;
    }

    @Override
    public DataBindingConfig createAdapterConfig() {
        Object patchProxyResult = PatchProxy.apply(null, this, MerchantInfoFragment.class, "3");
        if (patchProxyResult != PatchProxyResult.class) {
            return (DataBindingConfig) patchProxyResult;
        }
        // Guarded so that a repeated config call reuses the same view model and attaches it to the
        // activity only once.
        if (viewModel == null) {
            viewModel = getViewModel(ProfileViewModel.class);
            viewModel.attach(getActivity());
        }
        return new DataBindingConfig().addBindingParam(BindingIds.viewModel, viewModel);
    }

    @Override
    public String getPageName() {
        return "MERCHANT_MY_INFORMATION";
    }

    @Override
    public boolean enableLazyLoad() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object patchProxyResult = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, MerchantInfoFragment.class, "1");
        if (patchProxyResult != PatchProxyResult.class) {
            return (View) patchProxyResult;
        }
        // The view returned here is the root that every findViewById in the bind methods searches.
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        if (viewModel != null) {
            viewModel.refresh();
        }

        // These observers, like the count observer below, use the view lifecycle owner. They stop
        // when the view is destroyed and are registered afresh on the next onCreateView, so
        // observers from an old view do not pile up.
        bindViewModelObservers(view);

        ((CountHolder) AppServiceLocator.getService(-1890032988)).count.observe(getViewLifecycleOwner(), this::updateState);

        return view;
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.applyVoid(null, this, MerchantInfoFragment.class, "5")) {
            return;
        }

        ((CountHolder) AppServiceLocator.getService(-1890032988)).count.removeObservers(getViewLifecycleOwner());
        // The count observers are cleared before the superclass call, while getViewLifecycleOwner
        // still refers to this view's owner.
        super.onDestroyView();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.isSupport(MerchantInfoFragment.class) && PatchProxy.applyVoidOneRefs(hidden, this, MerchantInfoFragment.class, "2")) {
            return;
        }
        super.onHiddenChanged(hidden);
        // Refreshing only when the fragment becomes visible keeps the data current after the user
        // returns, without reloading while it is hidden.
        if (!hidden && viewModel != null) {
            viewModel.refresh();
        }
    }

    public final void bindViewModelObservers(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, MerchantInfoFragment.class, "4")) {
            return;
        }

        // Both entrances use the same bind logic against different view ids, and their clicks go
        // to the same handler in the view model.
        viewModel.firstEntrance.observe(getViewLifecycleOwner(), entrance -> bindEntrance(view, entrance));

        viewModel.secondEntrance.observe(getViewLifecycleOwner(), entrance -> bindSecondEntrance(view, entrance));

        viewModel.subAccountRoles.observe(getViewLifecycleOwner(), this::bindAccountRoles);
    }

    /**
     * A null entrance hides the whole container. A non-null one shows it, fills the text and icon,
     * and replaces any earlier click listener, so a click always uses the latest entrance.
     */
    private void bindEntrance(View view, UserInfoDataBean.Entrance entrance) {
        if (entrance != null) {
            view.findViewById(ViewIds.entranceContainer).setVisibility(View.VISIBLE);
            SelectShapeTextView tvEntrance = view.findViewById(ViewIds.entranceText);
            KwaiBindableImageView ivEntrance = (KwaiImageView) view.findViewById(ViewIds.entranceIcon);
            tvEntrance.setText(entrance.content);
            ivEntrance.bindUrl(entrance.personalIcon);
            view.findViewById(ViewIds.entranceContainer).setOnClickListener(v -> onEntranceClick(entrance, v));
        } else {
            view.findViewById(ViewIds.entranceContainer).setVisibility(View.GONE);
        }
    }

    private void onEntranceClick(UserInfoDataBean.Entrance entrance, View view) {
        viewModel.handleEntranceClick(entrance);
    }

    private void bindSecondEntrance(View view, UserInfoDataBean.Entrance entrance) {
        if (entrance != null) {
            view.findViewById(ViewIds.secondEntranceContainer).setVisibility(View.VISIBLE);
            SelectShapeTextView tvEntrance = view.findViewById(ViewIds.secondEntranceText);
            KwaiBindableImageView ivEntrance = (KwaiImageView) view.findViewById(ViewIds.secondEntranceIcon);
            tvEntrance.setText(entrance.content);
            ivEntrance.bindUrl(entrance.personalIcon);
            view.findViewById(ViewIds.secondEntranceContainer).setOnClickListener(v -> onSecondEntranceClick(entrance, v));
        } else {
            view.findViewById(ViewIds.secondEntranceContainer).setVisibility(View.GONE);
        }
    }

    private void onSecondEntranceClick(UserInfoDataBean.Entrance entrance, View view) {
        viewModel.handleEntranceClick(entrance);
    }

    /**
     * Null and empty lists both hide the tag list. Otherwise each role's name becomes one tag in
     * list order, so roles named Owner and Editor yield the tags Owner, Editor.
     */
    private void bindAccountRoles(List<KSMUserProfileInfo.AccountRole> roles) {
        if (roles != null && roles.size() > 0) {
            mBinding.mTagList.setVisibility(View.VISIBLE);
            List<String> tagList = new ArrayList<>();
            for (KSMUserProfileInfo.AccountRole accountRole : roles) {
                tagList.add(accountRole.mName);
            }
            mBinding.mTagList.setTags(tagList);
        } else {
            mBinding.mTagList.setVisibility(View.GONE);
        }
    }

    // Enabled whenever the observed count is positive
    private void updateState(Integer count) {
        // postValue hands the value to the main thread, and posts made before it dispatches
        // collapse into the last one. For example, a count of 0 yields false and a count of 3
        // yields true.
        viewModel.enabled.postValue(count > 0);
    }
}
