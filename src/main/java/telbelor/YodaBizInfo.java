package telbelor;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.kwai.yoda.model.LaunchModel;

/**
 * One business entry of the web container's config, keyed by bizId: its page url and version, its
 * data (a Map or a String) and the launch options its pages open with.
 */
@Entity(tableName = "yoda_biz_info")
public class YodaBizInfo {
    @PrimaryKey
    @NonNull
    public String bizId;
    public String bizName;
    public int version;
    public String url;
    public Object data;
    public LaunchModel launchOptions;

    public YodaBizInfo(@NonNull String bizId) {
        this.bizId = bizId;
    }
}
