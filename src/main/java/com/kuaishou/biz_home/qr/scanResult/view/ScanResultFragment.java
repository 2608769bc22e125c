/*
 * Shows the scan result page bound to QrLoginViewModel. On view creation it hands the auth info
 * from its arguments to the view model and watches loginResult. "SUCCESS" finishes the host
 * activity with result code 1, "FAIL" or "CANCEL" with 0, and any other value leaves the page
 * open. The view model is also passed to the base class through getPageParams.
 */
package com.kuaishou.biz_home.qr.scanResult.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.BaseBindingFragment;
import base.PageParams;

import app.binding.ItemCardBinding;

import com.kuaishou.merchant.core.model.KSMQRCodeAuthInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import guide.GuideConfig;
import guide.LayoutIds;

import qrlogin.viewmodel.QrLoginViewModel;

public class ScanResultFragment extends BaseBindingFragment<ItemCardBinding> {

    public QrLoginViewModel viewModel;

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_scan_result_page;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object patched = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, ScanResultFragment.class, "1");
        if (patched != PatchProxyResult.class) {
            return (View) patched;
        }
        // viewModel is assigned here, before super.onCreateView runs; getPageParams called earlier
        // would carry a null view model.
        viewModel = getViewModel(QrLoginViewModel.class);
        viewModel.onAuthInfoReceived(getScanResultInfo());

        // Tying the observer to the view lifecycle removes it when the view is destroyed, so a
        // recreated view does not stack observers.
        viewModel.loginResult.observe(getViewLifecycleOwner(), result -> {
            onResultStatus(result);
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Status strings are matched exactly; 0 equals Activity.RESULT_CANCELED, so to the caller a
     * failure looks like a cancellation.
     */
    private void onResultStatus(String result) {
        switch (result) {
            case "FAIL":
            case "CANCEL": {
                getActivity().setResult(0);
                getActivity().finish();
                break;
            }
            case "SUCCESS": {
                getActivity().setResult(1);
                getActivity().finish();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Never returns null: missing arguments or a missing entry give an empty KSMQRCodeAuthInfo.
     * The "scanResult" literal must stay equal to ScanResultActivity.KEY_SCAN_RESULT.
     */
    public final KSMQRCodeAuthInfo getScanResultInfo() {
        Object patched = PatchProxy.apply(null, this, ScanResultFragment.class, "2");
        if (patched != PatchProxyResult.class) {
            return (KSMQRCodeAuthInfo) patched;
        }
        if (getArguments() == null) return new KSMQRCodeAuthInfo();
        KSMQRCodeAuthInfo authInfo = (KSMQRCodeAuthInfo) getArguments().getSerializable("scanResult");
        if (authInfo == null) return new KSMQRCodeAuthInfo();
        return authInfo;
    }

    @Override
    public PageParams getPageParams() {
        Object patched = PatchProxy.apply(null, this, ScanResultFragment.class, "3");
        if (patched != PatchProxyResult.class) {
            return (PageParams) patched;
        }
        return new PageParams().put(GuideConfig.VIEW_MODEL_KEY, viewModel);
    }

    @Override
    public String getPageName() {
        return "SHOP_SCAN_RESULT_PAGE";
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }
}
