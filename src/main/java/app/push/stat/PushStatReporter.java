/*
 * Reports one push callback result by wrapping it in a one-element MessageStat list for
 * PushStatUploader and returning the uploader's boolean.
 */
package app.push.stat;

import android.content.Context;

import app.push.report.PushStatUploader;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.mode.MessageStat;

import java.util.ArrayList;
import java.util.List;

public class PushStatReporter {
    public static boolean reportStat(Context context, String callBackResult, DataMessage message) {
        List<MessageStat> list = new ArrayList<>();
        String packageName = context.getPackageName();
        // With no message only the package name and result are recorded; otherwise the message's
        // type, global id, task id and both extras go along, with null as the sixth argument.
        if (message == null) {
            list.add(new MessageStat(packageName, callBackResult));
        } else {
            list.add(new MessageStat(message.getMessageType(), packageName, message.getGlobalId(), message.getTaskID(), callBackResult, null, message.getStatisticsExtra(), message.getDataExtra()));
        }
        return PushStatUploader.report(context, list);
    }
}
