/*
 * Declares asynchronous upload and delete of a file tagged with event and view names, each
 * reporting a Boolean.
 */
package app.perf.sdk;

import io.reactivex.Observable;

import java.io.File;

public interface FileOperator {

    Observable<Boolean> uploadFile(File file, String event, String viewName);


    Observable<Boolean> deleteFile(File file, String event, String viewName);
}
