/*
 * Holds a list of longs that Gson maps to and from the JSON field boolean_bitmap.
 */
package app.storage;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class BooleanBitmap {
    @SerializedName("boolean_bitmap")
    @NotNull
    public List<Long> bitmap = new ArrayList();
}
