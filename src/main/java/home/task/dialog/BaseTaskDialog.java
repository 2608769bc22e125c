/*
 * Provides the shared behavior of the home task pop-up dialogs; each subclass supplies a layout
 * id, view lookups and data binding. Creation runs onCreateView, which inflates getLayoutId() and
 * calls bindViews. It then runs onViewCreated, which calls bindData with the stored DialogInfoData
 * and registers reportDismiss, and onActivityCreated, which sizes and locks the window. Because
 * bindViews runs before bindData, subclasses can read the view fields they cached. On dismissal
 * the dialog's id is posted to the deleteDialog endpoint, and onDestroy disposes the shared
 * CompositeDisposable.
 */
package home.task.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.KwaiDialogFragment;

import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;
import app.resource2.ResourceUtils;

import com.kuaishou.biz_home.homepage.model.bean.task.DialogInfoData;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.disposables.CompositeDisposable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiResponse2;

import network.MerchantNetworkClient;

/**
 * 任务弹窗基础类
 */
public abstract class BaseTaskDialog extends KwaiDialogFragment {
    /**
     * Set by the constructor and read by subclasses while binding, and by reportDismiss for mId,
     * so it must not be null.
     */
    public DialogInfoData dialogInfo;
    /**
     * Subscriptions added here are disposed together when the fragment is destroyed.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public static final String TAG = "BaseHomeTaskDialog";

    public abstract int getLayoutId();

    public abstract void bindViews(View view);

    public abstract void bindData(DialogInfoData dialogInfo);

    public abstract String getPageName();


    public BaseTaskDialog(@NonNull DialogInfoData dialogInfo) {
        this.dialogInfo = dialogInfo;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, BaseTaskDialog.class, "1")) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Without a dialog or a window there is nothing to size, so window setup is skipped
        // without error.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams lp = window.getAttributes();

        // Fixed 280dp width, content-driven height, centered; the transparent background lets the
        // inflated layout draw its own shape and corners.
        lp.width = ResourceUtils.dpToPx(280f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);

        // Neither the back key nor an outside tap closes the dialog, so closing is left to code
        // that calls dismiss or dismissAllowingStateLoss.
        dialog.setCancelable(false);
        //点击周边是否消失
        dialog.setCanceledOnTouchOutside(false);

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object apply = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, BaseTaskDialog.class, "2");
        if (apply != PatchProxyResult.class) {
            return (View) apply;
        }
        // Inflated without attaching to container; bindViews must cache every view that bindData
        // later touches.
        View view = LayoutInflater.from(inflater.getContext()).inflate(getLayoutId(), container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, BaseTaskDialog.class, "8")) {
            return;
        }
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, BaseTaskDialog.class, "3")) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        bindData(dialogInfo);

        // Registered after binding, so any later dismissal, whether from a subclass button or from
        // dismiss(), runs reportDismiss.
        setOnDismissListener(this::reportDismiss);
    }


    public void showIfAdded(Fragment fragment) {
        if (PatchProxy.applyVoidOneRefs(fragment, this, BaseTaskDialog.class, "6")) {
            return;
        }
        // A null fragment or one not added to an activity has no usable child FragmentManager, so
        // the dialog is just not shown.
        if (fragment == null || !fragment.isAdded()) {
            return;
        }

        super.show(fragment.getChildFragmentManager(), getDialogTag());
    }

    @NonNull
    public String getDialogTag() {
        Object apply = PatchProxy.apply(null, this, BaseTaskDialog.class, "5");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // The fragment tag is dialogInfo's toString(), so whether two dialogs get distinct tags
        // depends on DialogInfoData.toString.
        return this.dialogInfo.toString();
    }

    /**
     * For mId 42 the request body is {"dialogId":[42],"sceneId":1}; the server response is only
     * logged, either as a debug line on success or as an error.
     */
    private void reportDismiss(DialogInterface dialog) {
        JSONObject jsonObject = new JSONObject();
        JSONArray array = new JSONArray();
        array.put(this.dialogInfo.mId);
        try {
            //customize net parameter
            jsonObject.put("dialogId", array);
            jsonObject.put("sceneId", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MerchantNetworkClient.getService().deleteDialog(jsonObject.toString()).subscribe(BaseTaskDialog::onDeleteSuccess, BaseTaskDialog::onDeleteError);
    }

    public static void onDeleteError(Throwable throwable) throws Exception {
        ShopErrorLog.logError(TAG, "", throwable);
    }

    public static void onDeleteSuccess(ApiResponse2 response) throws Exception {
        ShopCodebaseLog.debug(TAG, "delete success");
    }

    @Override
    public void dismiss() {
        if (PatchProxy.applyVoid(null, this, BaseTaskDialog.class, "7")) {
            return;
        }
        try {
            // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws
            // once the host has saved its state; any other failure is logged rather than
            // propagated.
            super.dismissAllowingStateLoss();
        } catch (Throwable t) {
            ShopErrorLog.logError(TAG, "Fail dismiss", t);
        }
    }
}
