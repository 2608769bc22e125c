package app.shop;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper whose data list holds the banners. It is null when the key is missing.
 */
public class BannerResponse {
    @SerializedName("data")
    public List<BannerItem2> data;

    public static final long SERIAL_VERSION_UID = 4670765059933112652L;
}
