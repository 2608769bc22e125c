/*
 * Declares what a host exposes: the current Activity and Context, a reflective Field, and hooks
 * that deliver a PreRequest error or result callback for a given factory object, listener string
 * and argument array.
 */
package elvoto;

import android.app.Activity;
import android.content.Context;

import com.kwai.kds.networkoptimize.prerequest.PreRequest;

import java.lang.reflect.Field;

public interface ActivityHost {
    void invokeErrorCallback(Object factory, String listener, Object[] request, PreRequest.ErrorCallback error);

    void invokeSuccessCallback(Object factory, String listener, Object[] request, PreRequest.ResultCallback error);

    Activity getActivity();

    Context getContext();

    Field getField();
}
