/*
 * Runs a background task while showing a ProgressFragment dialog that is configured from public
 * fields. onPreExecute builds and shows the dialog when showDialog is set, and both onPostExecute
 * and onCancelled remove it through dismissProgress. Cancelling the dialog cancels the task, and
 * progress updates of at least two values refresh the dialog. Apart from dismissListener, which is
 * read at dismiss time, the fields are read only in onPreExecute, so set them before execution.
 */
package app.progress2;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.kuaishou.merchant.core.common.widget.fragment.ProgressFragment;
import com.kwai.robust.PatchProxy;
import com.velbeno.utility.AsyncTask;
import com.velbeno.utility.TextUtils;

import app.log3.ShopCodebaseLog;

public abstract class ProgressDialogAsyncTask<A, K> extends AsyncTask<A, Integer, K>
        implements DialogInterface.OnCancelListener {
    public static final String TAG = "ProgressDialogAsyncTask";
    public boolean showDialog = true;
    public FragmentActivity activity;
    public CharSequence message;
    public DialogInterface.OnDismissListener dismissListener;
    public ProgressFragment progressFragment;
    public boolean cancelable;
    public int progressStyle;
    public int maxProgress;
    public boolean indeterminate;

    /**
     * Shows the dialog by default.
     */
    public ProgressDialogAsyncTask(FragmentActivity activity) {
        this(activity, true);
    }

    public ProgressDialogAsyncTask(FragmentActivity activity, boolean showDialog) {
        this.activity = activity;
        this.showDialog = showDialog;
        // Defaults to a Chinese loading message and a cancelable dialog.
        this.message = "加载中";
        this.cancelable = true;
    }

    /**
     * Because the listener is read when the dialog is dismissed, one set after the dialog is shown
     * is still called.
     */
    private void notifyDismissListener(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onCancelled(K result) {
        if (!PatchProxy.applyVoidOneRefs(result, this, ProgressDialogAsyncTask.class, "4")) {
            super.onCancelled(result);
            dismissProgress();
        }
    }

    @Override
    public void onPostExecute(K result) {
        if (!PatchProxy.applyVoidOneRefs(result, this, ProgressDialogAsyncTask.class, "3")) {
            super.onPostExecute(result);
            dismissProgress();
        }
    }

    @Override
    public void onPreExecute() {
        if (PatchProxy.applyVoid(null, this, ProgressDialogAsyncTask.class, "6")) {
            return;
        }
        super.onPreExecute();
        if (showDialog) {
            progressFragment = new ProgressFragment();
            // Only a cancelable dialog registers this task as its cancel listener, so cancelling
            // the dialog cancels the task only in that case.
            progressFragment.setCancelable(cancelable);
            if (cancelable) {
                progressFragment.setOnCancelListener(this);
            }
            progressFragment.setIndeterminate(indeterminate);
            progressFragment.setOnDismissListener(dialog -> notifyDismissListener(dialog));
            CharSequence messageText = message;
            // A null or empty message skips setMessage.
            if (!TextUtils.isEmpty(messageText)) {
                progressFragment.setMessage(messageText);
            }
            // When maxProgress is 0 or less, setProgressValues is not called and progressStyle is
            // ignored.
            if (maxProgress > 0) {
                progressFragment.setProgressValues(progressStyle, maxProgress);
            }
            try {
                progressFragment.show(activity.getSupportFragmentManager(), "runner");
            } catch (Throwable throwable) {
                ShopCodebaseLog.error(TAG, "show dialog cause exception: ", throwable);
                progressFragment = null;
            }
        }
    }

    public final void dismissProgress() {
        if (PatchProxy.applyVoid(null, this, ProgressDialogAsyncTask.class, "7")) {
            return;
        }
        if (progressFragment != null) {
            try {
                progressFragment.dismiss();
            } catch (IllegalArgumentException illegalArgumentException) {
            } catch (Throwable throwable) {
                ShopCodebaseLog.errorFormatted(TAG, "dismiss dialog cause error");
            }
            progressFragment = null;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (!PatchProxy.applyVoidOneRefs(dialog, this, ProgressDialogAsyncTask.class, "2")) {
            // Cancels the task with cancel(true) when the dialog is cancelled.
            cancel(true);
        }
    }

    @Override
    public void onProgressUpdate(Integer... progressValues) {
        if (!PatchProxy.applyVoidOneRefs(progressValues, this, ProgressDialogAsyncTask.class, "5")) {
            super.onProgressUpdate(progressValues);
            // Fewer than two values are ignored; with {30, 100}, refreshProgress receives 30 and
            // 100.
            if (progressFragment != null && progressValues != null && progressValues.length > 1) {
                progressFragment.refreshProgress(progressValues[0], progressValues[1]);
            }
        }
    }
}
