package jsbridge;

import app.bridge4.ResultCallback;

/** Answers one JS bridge call: a result on success, or an error code with the call's callback id. */
public interface JsResponder<T> extends ResultCallback<T> {
}
