// Hot-patch SDK (outside code): the patch server's API: ask for the patch of the running build, and report patch events.
package patchsupport;

import api.TypedHolder;

import com.kwai.robust.patchmanager.model.PatchResponse;

import io.reactivex.Observable;

public interface DimenRes2 {

    Observable<TypedHolder<PatchResponse>> queryPatch(String robustId, String patchId);

    /** The events as a JSON array. */
    Observable<Object> reportEvents(String events);
}
