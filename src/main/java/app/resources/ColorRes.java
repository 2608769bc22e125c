package app.resources;

import com.kuaishou.merchantshop.R;

/** Colors of the contract dialog. */
public final class ColorRes {
    public static final int contract_link = R.color.contract_link;

    private ColorRes() {
    }
}
