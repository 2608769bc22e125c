/*
 * Holds a status code and a nullable list of ImProfile user online statuses. Both are set in the
 * constructor and stay public, mutable fields.
 */
package app.online;

import androidx.annotation.Nullable;

import com.kuaishou.im.cloud.profile.nano.ImProfile;

import java.util.List;

public class OnlineStatusResult {
    public int statusCode = 0;

    @Nullable
    public List<ImProfile.UserOnlineStatus> statuses;

    public OnlineStatusResult(int statusCode, @Nullable List<ImProfile.UserOnlineStatus> statuses) {
        this.statusCode = statusCode;
        this.statuses = statuses;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Nullable
    public List<ImProfile.UserOnlineStatus> getStatuses() {
        return statuses;
    }
}
