/*
 * Hides the chat's input editor when the target's user info marks its waiter as resigned, and
 * shows it otherwise. D reads the target id, N finds the editor view, and Y requests the user info
 * for that id and applies the result on the main thread. A failed request only logs an error and
 * leaves the editor's visibility unchanged.
 */
package app.message.presenter;

import android.view.View;

import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.message.db.entity.UserSimpleInfo;
import com.velbeno.gifshow.message.target.bean.IMChatTargetRequest;

import imlog.ErrorLogger;

import app.config3.ViewIds;

import scheduler.SchedulerHolder;

import app.message.user.UserSimpleInfoManager;

import app.util.ViewBinder;

/**
 * 更新组件显示隐藏
 */
public class EditorVisibilityPresenter extends PresenterV2 {

    public static final String TAG = "KimEditorVisibilityPresenter";

    public View editorView;
    // targetId
    public String targetId;

    @Override
    public void D() {
        super.D();
        targetId = (String) K("TARGET_ID");
    }

    @Override
    public void N(View view) {
        super.N(view);
        editorView = ViewBinder.findView(view, ViewIds.h0);
    }

    @Override
    public void Y() {
        super.Y();
        final IMChatTargetRequest request = new IMChatTargetRequest(targetId);
        // The result is observed on the main thread because updateVisibility changes a view.
        s(UserSimpleInfoManager.getInstance()
                .getUserSimpleInfo(request)
                .observeOn(SchedulerHolder.mainThread)
                .subscribe(userSimpleInfo -> {
                    updateVisibility(userSimpleInfo);
                }, throwable -> {
                    logLoadError(throwable);
                }));
    }

    private void updateVisibility(UserSimpleInfo userSimpleInfo) throws Exception {
        // A missing waiter extra counts as not resigned, so the editor stays visible.
        final boolean isWaiterResignState = userSimpleInfo.mWaiterExtra != null && userSimpleInfo.mWaiterExtra.mResign;
        editorView.setVisibility(isWaiterResignState ? View.GONE : View.VISIBLE);
    }

    public static void logLoadError(Throwable throwable) throws Exception {
        ErrorLogger.logError(TAG, "getUserInfoFromNet fail", throwable);
    }

    @Override
    public void c0() {
        super.c0();
    }
}
