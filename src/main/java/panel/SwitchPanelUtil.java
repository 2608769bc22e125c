/*
 * Holds the panel view and the text input and toggles which of the two shows. switchPanel checks
 * isPanelShowing, then either hides the panel and shows the keyboard, or hides the keyboard before
 * showing the panel; hidePanels drops both. Either view may be null, and each step then skips what
 * it lacks.
 */
package panel;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

/**
 * Switches the chat input between the soft keyboard and a panel (emoji, more actions): only one of
 * them shows at a time.
 */
public class SwitchPanelUtil implements PanelSwitcher {

    @Nullable
    private final View panel;
    @Nullable
    private final EditText input;

    public SwitchPanelUtil(@Nullable View panel, @Nullable EditText input) {
        this.panel = panel;
        this.input = input;
    }

    public boolean isPanelShowing() {
        return panel != null && panel.getVisibility() == View.VISIBLE;
    }

    @Override
    public void switchPanel() {
        // A null panel counts as not showing, so this branch can use panel without a null check.
        if (isPanelShowing()) {
            panel.setVisibility(View.GONE);
            showKeyboard();
        } else {
            hideKeyboard();
            if (panel != null) {
                panel.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hidePanels() {
        if (panel != null) {
            panel.setVisibility(View.GONE);
        }
        hideKeyboard();
    }

    private void showKeyboard() {
        if (input == null) {
            return;
        }
        // Focus comes first because showSoftInput only acts on the view that has focus.
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideKeyboard() {
        if (input == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hides the keyboard whether it was shown implicitly or explicitly.
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }
}
