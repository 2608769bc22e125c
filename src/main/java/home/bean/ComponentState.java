package home.bean;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * State of the social (WeChat) entry component of the home page: whether it shows, its kind and
 * its icon. Equal states let the view skip rebinding.
 */
public class ComponentState implements Serializable {
    public static final long serialVersionUID = 1L;

    /** null counts as hidden. */
    @Nullable
    @SerializedName("show")
    public Boolean show;

    /** 0 is the primary kind; any other value the secondary one. */
    @SerializedName("type")
    public int type;

    @Nullable
    @SerializedName("iconUrl")
    public String iconUrl;

    @Nullable
    public Boolean getShow() {
        return show;
    }

    public int getType() {
        return type;
    }

    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ComponentState)) {
            return false;
        }
        ComponentState that = (ComponentState) o;
        return type == that.type && Objects.equals(show, that.show) && Objects.equals(iconUrl, that.iconUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(show, type, iconUrl);
    }
}
