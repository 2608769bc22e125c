package app.encode.model;

import com.google.gson.annotations.SerializedName;

/** Answer of the encode bridge call: result 1 is success, value the encoded text. */
public class EncodeResult {
    @SerializedName("result")
    public int result;

    @SerializedName("value")
    public String value;
}
