package cache;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.model.UserInfoDataBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The home page entrances of the signed-in seller, kept in memory from the last user info. */
public final class EntranceCache {

    private static volatile List<UserInfoDataBean.Entrance> entrances = Collections.emptyList();

    private EntranceCache() {
    }

    public static void setEntrance(@Nullable List<UserInfoDataBean.Entrance> list) {
        entrances = list == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(list));
    }

    public static List<UserInfoDataBean.Entrance> getEntrance() {
        return entrances;
    }
}
