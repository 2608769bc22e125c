package ixvifen;

import androidx.annotation.NonNull;

import com.smile.gifmaker.mvps.presenter.PresenterV2;

/**
 * Binds presenters to a list page.
 */
public interface PresenterBinder {
    /**
     * Bind Presenter to List
     * @param presenter presenter
     * @return the bound presenter
     */
    PresenterV2 bindPresenter(@NonNull PresenterV2 presenter);

    /**
     * @param params params
     */
    void notifyEvent(Object... params);
}
