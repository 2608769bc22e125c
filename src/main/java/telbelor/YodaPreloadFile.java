package telbelor;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One pre-downloaded file of the web container, keyed by its name: where it came from, where it
 * lies on disk and its md5.
 */
@Entity(tableName = "yoda_preload_file")
public class YodaPreloadFile {
    @PrimaryKey
    @NonNull
    public String name;
    public String md5;
    public String url;
    public String filepath;

    public YodaPreloadFile(@NonNull String name) {
        this.name = name;
    }
}
