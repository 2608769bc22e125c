/*
 * Groups the five video message page presenters, added in a fixed order to share one bind.
 */
package app.message.media;

import com.smile.gifmaker.mvps.presenter.PresenterV2;

public class MediaPresenterGroup extends PresenterV2 {

    public MediaPresenterGroup() {
        add(new VideoStatusPresenter());
        add(new MediaContainerPresenter());
        add(new CoverPresenter());
        add(new MediaDownloadPresenter());
        add(new MediaPreviewPresenter());
    }
}
