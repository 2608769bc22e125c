// Stand-in for the patch server: there is no patch server in this build, so a patch query fails and reported events are dropped.
package patchsupport;

import api.TypedHolder;

import com.kwai.robust.patchmanager.model.PatchResponse;

import io.reactivex.Observable;

public final class ChatParams {

    private ChatParams() {
    }

    public static DimenRes2 create() {
        return new DimenRes2() {
            @Override
            public Observable<TypedHolder<PatchResponse>> queryPatch(String robustId, String patchId) {
                return Observable.error(new UnsupportedOperationException("no patch server"));
            }

            @Override
            public Observable<Object> reportEvents(String events) {
                return Observable.empty();
            }
        };
    }
}
