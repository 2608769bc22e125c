/*
 * Creates and shows one task dialog per DialogInfoData, using ImageTaskDialog for type 7 and
 * ChallengePopupDialog for any other type, and skips ids this instance has already handled.
 */
package home.task.dialog;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.log3.ShopCodebaseLog;

import com.kuaishou.biz_home.homepage.model.bean.task.DialogInfoData;
import com.kwai.robust.PatchProxy;

import app.uiutil.CollectionUtils2;

import java.util.HashSet;
import java.util.List;

public class TaskDialogManager {
    public static final String TAG = "TaskDialogManager";

    // dialog放入内存，避免重复弹出
    public HashSet<Long> shownDialogIds = new HashSet<>();

    /**
     * Ids are recorded before showIfAdded runs, so an id skipped because the fragment was not
     * added still counts as shown later. A repeated id within one list also shows only once.
     */
    public void showDialogs(Fragment fragment, @Nullable List<DialogInfoData> dialogInfos) {
        if (PatchProxy.applyVoidTwoRefs(fragment, dialogInfos, this, TaskDialogManager.class, "1")) {
            return;
        }

        if (CollectionUtils2.isEmpty(dialogInfos)) return;
        for (DialogInfoData info : dialogInfos) {
            if (info == null) continue;
            if (shownDialogIds.contains(info.mId)) {
                ShopCodebaseLog.warn(TAG, " the dialog has shown id = " + info.mId);
                continue;
            }

            shownDialogIds.add(info.mId);
            BaseTaskDialog dialog;
            if (7 == info.mType) {
                dialog = new ImageTaskDialog(info);
            } else {
                dialog = new ChallengePopupDialog(info);
            }

            dialog.showIfAdded(fragment);
        }
    }
}
