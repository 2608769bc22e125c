/*
 * Receives the clicked view after the snack-bar popup has dismissed itself, with separate methods
 * for the action and close buttons.
 */
package app.snackbar;

import android.view.View;

import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

@API(level = APIAccessLevel.PUBLIC)
public interface SnackBarListener {

    void onActionClick(View actionView);

    void onCloseClick(View closeView);
}
