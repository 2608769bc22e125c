/*
 * Callback contract, marked public API by its annotation, through which an implementation receives
 * a non-null SnackBarPopup to act on.
 */
package api.listener;

import androidx.annotation.NonNull;

import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

import app.snackbar.SnackBarPopup;

@API(level = APIAccessLevel.PUBLIC)
public interface PublicApiHandler {

    void handle(@NonNull SnackBarPopup snackBarPopup);
}
