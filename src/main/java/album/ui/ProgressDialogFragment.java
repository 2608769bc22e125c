/*
 * A dialog fragment that shows an indeterminate progress bar, a text label and an optional button.
 * Text set before the view exists is kept in fields and applied by bindViews during onCreateView;
 * setters called later also update the live views. onCreateDialog applies the no-title progress
 * style and keeps the dialog, so outside-touch cancellation can change afterwards. Most methods
 * first ask PatchProxy for a replacement result and return it if one is given. Dismiss and cancel
 * events go on to listeners held by the fragment, the cancel one only weakly.
 */
package album.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.AlbumKwaiDialogFragment;

import com.kwai.moved.ks_page.fragment.KsAlbumAttrAnimProgressBar;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.album.R;
import com.velbeno.gifshow.album.util.CommonUtil;
import com.velbeno.utility.KLogger;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

public class ProgressDialogFragment extends AlbumKwaiDialogFragment
    implements View.OnClickListener {
  /**
   * Text for the label view, applied by bindViews when the view is created; a nonzero titleResId
   * is used in its place.
   */
  public CharSequence title;
  /**
   * Text for the action button, not the label; the button is hidden when this is empty and
   * messageResId is 0.
   */
  public CharSequence message;
  public TextView messageView;
  public Button actionButton;

  /**
   * String resource ids that win over the plain text when nonzero; the text setters reset them to
   * 0.
   */
  public int titleResId;
  public int messageResId;

  public KsAlbumAttrAnimProgressBar progressBar;
  public View.OnClickListener clickListener;

  /**
   * Read by onCreateDialog when the dialog is built, and pushed to an existing dialog by
   * setCanceledOnTouchOutside2.
   */
  public boolean canceledOnTouchOutside;
  public Dialog dialog;

  public DialogInterface.OnDismissListener dismissListener;
  /**
   * Held weakly, so the fragment does not keep the cancel listener alive; onCancel skips it once
   * it has been collected.
   */
  public WeakReference<DialogInterface.OnCancelListener> cancelListenerRef;

  public ProgressDialogFragment() {
    setCancelable(true);
  }

  public ProgressDialogFragment(Activity activity) {
    setCancelable(true);
  }

  public ProgressDialogFragment setTitle(CharSequence title) {
    // Any value other than the PatchProxyResult class marker replaces the method's own result; the
    // same check opens most methods here.
    Object applied = PatchProxy.applyOneRefs(title, this, ProgressDialogFragment.class, "1");
    if (applied != PatchProxyResult.class) {
      return (ProgressDialogFragment) applied;
    }
    this.title = title;
    this.titleResId = 0;
    // Before onCreateView the label is null and only the field is stored; afterwards the label
    // updates at once and hides for null or empty text.
    if (messageView != null) {
      messageView.setText(title);
      messageView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }
    return this;
  }

  public ProgressDialogFragment setMessage(CharSequence message) {
    Object applied = PatchProxy.applyOneRefs(message, this, ProgressDialogFragment.class, "3");
    if (applied != PatchProxyResult.class) {
      return (ProgressDialogFragment) applied;
    }
    this.message = message;
    this.messageResId = 0;
    // The message drives the button, not the label: empty text hides the button, otherwise its
    // text is replaced.
    if (this.actionButton != null) {
      this.actionButton.setText(message);
      this.actionButton.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
    return this;
  }

  public ProgressDialogFragment setButtonClickListener(View.OnClickListener onClickListener) {
    // Only stored; bindViews attaches it to the button, so a listener set after the view exists
    // does not reach the button.
    this.clickListener = onClickListener;
    return this;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Object applied = PatchProxy.applyOneRefs(savedInstanceState, this, ProgressDialogFragment.class, "5");
    if (applied != PatchProxyResult.class) {
      return (Dialog) applied;
    }
    // The style is set before super.onCreateDialog so the new dialog uses the progress theme
    // without a title bar.
    setStyle(STYLE_NO_TITLE, R.style.ksa_Theme_Dialog_Progress);
    dialog = super.onCreateDialog(savedInstanceState);
    dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    return dialog;
  }

  @Override
  public void onStart() {
    if (PatchProxy.applyVoid(null, this, ProgressDialogFragment.class, "6")) {
      return;
    }
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A dim amount of zero leaves the content behind the dialog undimmed; this runs after
        // super.onStart on each start.
        layoutParams.dimAmount = 0.0f;
        window.setAttributes(layoutParams);
      }
    }
  }

  @Override
  public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Object applied = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, ProgressDialogFragment.class, "8");
    if (applied != PatchProxyResult.class) {
      return (View) applied;
    }
    // Inflated without attaching to the container; bindViews wires the views before the root is
    // returned.
    View rootView = CommonUtil.inflate(inflater, R.layout.ksa_progress_origin_style_dialog, container, false);
    bindViews(rootView);
    return rootView;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    if (PatchProxy.applyVoidOneRefs(dialog, this, ProgressDialogFragment.class, "7")) {
      return;
    }
    super.onDismiss(dialog);
    // The stored listener runs after the framework's own dismiss handling.
    if (dismissListener != null) {
      dismissListener.onDismiss(dialog);
    }
  }

  @Override
  public void onDestroyView() {
    if (PatchProxy.applyVoid(null, this, ProgressDialogFragment.class, "11")) {
      return;
    }
    // Needs progressBar to have been set by bindViews; it is released and cleared before the view
    // hierarchy is torn down.
    progressBar.release();
    progressBar = null;
    super.onDestroyView();
  }

  @Override
  public void onClick(View v) {

  }

  public void bindViews(View rootView) {
    if (PatchProxy.applyVoidOneRefs(rootView, this, ProgressDialogFragment.class, "9")) {
      return;
    }
    progressBar = rootView.findViewById(R.id.progress);
    progressBar.setIntermediateMode(true);
    progressBar.setVisibility(View.VISIBLE);

    messageView = rootView.findViewById(R.id.label);
    // A nonzero titleResId wins over title; the label is hidden only when both are unset, e.g.
    // title null and titleResId 0.
    if (titleResId == 0) {
      messageView.setText(title);
    } else {
      messageView.setText(titleResId);
    }
    if (TextUtils.isEmpty(title) && (titleResId == 0)) {
      messageView.setVisibility(View.GONE);
    }

    // The layout may lack the button, so each use below checks for null.
    actionButton = rootView.findViewById(R.id.button);
    if (actionButton != null) {
      actionButton.setOnClickListener(clickListener);
      if (TextUtils.isEmpty(message) && messageResId == 0) {
        actionButton.setVisibility(View.GONE);
      } else {
        actionButton.setVisibility(View.VISIBLE);
        if (messageResId == 0) {
          actionButton.setText(message);
        } else {
          actionButton.setText(messageResId);
        }
      }
    }

    // The minimum size follows the button: 140dp square when it shows, 120dp square when it is
    // hidden or absent.
    if (actionButton != null && actionButton.getVisibility() == View.VISIBLE) {
      rootView.setMinimumWidth(
          getResources().getDimensionPixelSize(R.dimen.ksa_dimen_140dp));
      rootView.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.ksa_dimen_140dp));
    } else {
      rootView.setMinimumWidth(
          getResources().getDimensionPixelSize(R.dimen.ksa_dimen_120dp));
      rootView.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.ksa_dimen_120dp));
    }
  }

  public void setCanceledOnTouchOutside2(boolean cancel) {
    // Unlike the other methods, the PatchProxy call here runs only when isSupport reports patching
    // for this class.
    if (PatchProxy.isSupport(ProgressDialogFragment.class) && PatchProxy.applyVoidOneRefs(cancel, this, ProgressDialogFragment.class, "14")) {
      return;
    }
    this.canceledOnTouchOutside = cancel;
    // While dialog is still null the value is only stored, and onCreateDialog applies it when the
    // dialog is built.
    if (dialog != null) {
      dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }
  }

  @Override
  public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
    // Stored instead of being passed to a dialog; onDismiss calls it.
    this.dismissListener = listener;
  }

  @Override
  public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
    if (PatchProxy.applyVoidOneRefs(listener, this, ProgressDialogFragment.class, "12")) {
      return;
    }
    // A null listener clears the reference instead of wrapping null.
    this.cancelListenerRef = (listener == null) ? null : new WeakReference<>(listener);
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    if (PatchProxy.applyVoidOneRefs(dialog, this, ProgressDialogFragment.class, "13")) {
      return;
    }
    super.onCancel(dialog);
    // get() returns null once the listener has been collected, and then the call is skipped.
    DialogInterface.OnCancelListener listener = (cancelListenerRef == null) ? null : cancelListenerRef.get();
    if (listener != null) {
      listener.onCancel(dialog);
    }
  }


  @Override
  public void dismiss() {
    if (PatchProxy.applyVoid(null, this, ProgressDialogFragment.class, "10")) {
      return;
    }
    // super.dismiss can throw, for example an IllegalStateException after state is saved; the
    // fallback dismisses while allowing state loss and logs the failure.
    try {
      super.dismiss();
    } catch (Throwable e) {
      super.dismissAllowingStateLoss();
      KLogger.d("@", this + " Fail dismiss", e);
    }
  }
}
