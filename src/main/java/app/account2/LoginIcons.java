package app.account2;

import com.kuaishou.merchantshop.R;

/** Resource ids (drawables) used by the screens of this package. */
// generated-ids
public final class LoginIcons {
    public static final int c = R.drawable.c;
    public static final int b = R.drawable.b;
    public static final int a = R.drawable.a;

    private LoginIcons() {
    }
}
