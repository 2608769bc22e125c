// Stand-in for the white-screen detect config entry of one device level or adapter: its switch and typed values.
package wsdmodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PdyConfigItem {

    @SerializedName("enabled")
    public boolean enabled;

    @SerializedName("intValue")
    public int intValue;

    @SerializedName("longValue")
    public long longValue;

    @SerializedName("longFallback")
    public long longFallback;

    @SerializedName("doubleValue")
    public double doubleValue;

    @SerializedName("ratio")
    public double ratio;

    @SerializedName("stringList")
    public List<String> stringList;
}
