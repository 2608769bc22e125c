// Outside code (the RN container's base resources): the window animations of a modal page.
package reactbase;

public final class ModalAnimations {
    public static final int fadeIn = android.R.anim.fade_in;
    public static final int fadeOut = android.R.anim.fade_out;
    public static final int slideIn = android.R.anim.slide_in_left;
    public static final int slideOut = android.R.anim.slide_out_right;

    private ModalAnimations() {
    }
}
