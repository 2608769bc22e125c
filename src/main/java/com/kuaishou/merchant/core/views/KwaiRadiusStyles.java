package com.kuaishou.merchant.core.views;

/** Corner radius styles of drawn backgrounds: a radius in dp, or FULL for a pill shape. */
public enum KwaiRadiusStyles {
    R2(2f),
    R6(6f),
    /** Half the shorter side, so the ends are fully round. */
    FULL(-1f);

    /** The radius in dp; negative for FULL. */
    public final float radiusDp;

    KwaiRadiusStyles(float radiusDp) {
        this.radiusDp = radiusDp;
    }
}
