// Stand-in for the payment SDK's shared JSON reader.
package nf1;

import com.google.gson.Gson;

public final class PictureController {
    public static final Gson gson = new Gson();

    private PictureController() {
    }
}
