package pgypresenter;

import com.smile.gifmaker.mvps.presenter.PresenterV2;

import io.reactivex.subjects.Subject;
import pgymonitor.BririRelMonitor;

import app.log3.ShopCodebaseLog;

/**
 * Last presenter of the workbench home page: when the page reports that it has drawn (the
 * "key_common_t3_subject" emits true) it records the page-ready time.
 */
public class BririRelPresenter extends PresenterV2 {

    private static final String TAG = "BririRelPresenter";

    @Override
    public void onBind() {
        super.onBind();
        Object subject = inject("key_common_t3_subject");
        if (!(subject instanceof Subject)) {
            return;
        }
        @SuppressWarnings("unchecked")
        Subject<Boolean> drawn = (Subject<Boolean>) subject;
        addToAutoDisposes(drawn.subscribe(ready -> {
            if (Boolean.TRUE.equals(ready)) {
                BririRelMonitor.getInstance().markPageReady();
            }
        }, error -> ShopCodebaseLog.info(TAG, "draw subject failed: " + error)));
    }
}
