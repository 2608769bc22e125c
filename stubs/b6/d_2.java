// Stand-in for the image library's root drawable: the drawable an image view holds while its
// hierarchy has no picture of its own.
package b6;

import android.graphics.drawable.ColorDrawable;

public class d_2 extends ColorDrawable {
}
