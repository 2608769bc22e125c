// Stand-in for the vendor push channel's statistics upload: there is no push server to send to in this build, so no stat is delivered and every report answers false.
package app.push.report;

import android.content.Context;

import com.heytap.msp.push.mode.MessageStat;

import java.util.List;

public final class PushStatUploader {

    private PushStatUploader() {
    }

    /** Uploads the stats; true only when the push service took them, which never happens here. */
    public static boolean report(Context context, List<MessageStat> stats) {
        return false;
    }
}
