/*
 * Single-method callback that delivers a list of strings in one call.
 */
package elvoto;

import java.util.ArrayList;

public interface StringListCallback {
    void onResult(ArrayList<String> data);
}
