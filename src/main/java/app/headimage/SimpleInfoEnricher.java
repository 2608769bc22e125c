/*
 * Contract that returns a non-null UserSimpleInfo derived from the one given, and is meant to run
 * on a worker thread.
 */
package app.headimage;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.velbeno.gifshow.message.db.entity.UserSimpleInfo;

public interface SimpleInfoEnricher {

    @NonNull
    @WorkerThread
    UserSimpleInfo enrich(@NonNull UserSimpleInfo simpleInfo);
}
