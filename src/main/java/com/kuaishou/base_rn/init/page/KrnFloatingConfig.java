/*
 * Holds the layout options for a floating page (launch model, size, corner radius, enter and exit
 * animation names, gravity, mask opacity and two flags) and carries them between components as a
 * Parcelable. A config comes either from KrnFloatingConfigBuilder, whose fields build() copies one
 * to one, or from a Parcel through CREATOR. writeToParcel and the Parcel constructor share one
 * field order, which is the wire format. Several methods first ask PatchProxy for a replacement
 * result and run their own body only when it returns the PatchProxyResult.class sentinel.
 */
package com.kuaishou.base_rn.init.page;

import android.os.Parcel;
import android.os.Parcelable;

import com.kuaishou.krn.model.LaunchModel;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import logger.KrnLogger;

public class KrnFloatingConfig implements Parcelable {
    /**
     * String keys for these options; the fragment reads its config from arguments under the
     * literal value of KEY_KRN_FLOATING_CONFIG and checks a launch URL query parameter spelled
     * like KEY_USER_ACTIVITY.
     */
    public static final String KEY_ANIM_IN = "in";
    public static final String KEY_ANIM_OUT = "out";
    public static final String KEY_DISMISS_ON_TOUCH_OUTSIDE = "dismissOnTouchMask";
    public static final String KEY_ENABLE_ANIMATION = "enableAnimation";
    public static final String KEY_GRAVITY = "gravity";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_KRN_FLOATING_CONFIG = "krnFloatingConfig";
    public static final String KEY_LAUNCH_MODEL = "launchModel";
    public static final String KEY_MASK_OPACITY = "maskOpacity";
    public static final String KEY_RADIUS = "cornerRadius";
    public static final String KEY_USER_ACTIVITY = "useActivity";
    public static final String KEY_USE_BOTTOM_SHEET_V2 = "useBottomSheetV2";
    public static final String KEY_WIDTH = "width";
    public boolean enableAnimation;
    public String mAnimateIn;
    public String mAnimateOut;
    public int mCornerRadius;
    public boolean mDismissOnTouchOutSide;
    public int mHeight;
    public LaunchModel mLaunchModel;
    /**
     * Kept as text and parsed only in getDimAmount, so an unparsable value still survives
     * parceling and only falls back to the default when read.
     */
    public String mMaskOpacity;
    public int mWidth;
    public String mGravity;
    /**
     * Same value getDimAmount returns when the opacity is missing or not a number; that method
     * uses its own literal rather than reading this field.
     */
    public final float DEFAULT_MASK_COLOR = 0.3f;
    /**
     * Rebuilds a config through the Parcel constructor unless PatchProxy supplies the object.
     */
    public static final Parcelable.Creator<KrnFloatingConfig> CREATOR = new Parcelable.Creator<KrnFloatingConfig>() {
        @Override // android.os.Parcelable.Creator
        public KrnFloatingConfig createFromParcel(Parcel parcel) {
            // the patch lookup is keyed by this creator's own class
            Object applyOneRefs = PatchProxy.applyOneRefs(parcel, this, getClass(), "1");
            return applyOneRefs != PatchProxyResult.class ? (KrnFloatingConfig) applyOneRefs : new KrnFloatingConfig(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public KrnFloatingConfig[] newArray(int i) {
            // Returns an array of null slots for the Parcel machinery to fill.
            return new KrnFloatingConfig[i];
        }
    };

    public String getAnimateIn() {
        return this.mAnimateIn;
    }

    public String getAnimateOut() {
        return this.mAnimateOut;
    }

    public int getCornerRadius() {
        return this.mCornerRadius;
    }

    /**
     * Turns mMaskOpacity into a window dim amount: null or empty gives 0.3, values above 1 are
     * capped, so "1.5" gives 1.0 while "0.6" stays 0.6, and text Float.parseFloat rejects, such as
     * "dark", is logged and gives 0.3.
     */
    public float getDimAmount() {
        Object apply = PatchProxy.apply(null, this, KrnFloatingConfig.class, "1");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).floatValue();
        }
        if (TextUtils.isEmpty(this.mMaskOpacity)) {
            return 0.3f;
        }
        try {
            float parseFloat = Float.parseFloat(this.mMaskOpacity);
            if (parseFloat > 1.0f) {
                return 1.0f;
            }
            return parseFloat;
        } catch (Exception unused) {
            KrnLogger.i("KrnFloatingConfig maskOpacity must be Float");
            return 0.3f;
        }
    }

    public String getGravity() {
        return this.mGravity;
    }

    public int getHeight() {
        return this.mHeight;
    }

    public LaunchModel getLaunchModel() {
        return this.mLaunchModel;
    }

    public int getWidth() {
        return this.mWidth;
    }

    public boolean isDismissOnTouchOutSide() {
        return this.mDismissOnTouchOutSide;
    }

    public boolean isEnableAnimation() {
        return this.enableAnimation;
    }

    public void setAnimateIn(String str) {
        this.mAnimateIn = str;
    }

    public void setAnimateOut(String str) {
        this.mAnimateOut = str;
    }

    public void setGravity(String str) {
        this.mGravity = str;
    }

    public void setHeight(int i) {
        this.mHeight = i;
    }

    public void setWidth(int i) {
        this.mWidth = i;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // When PatchProxy supports this class and handles the call, nothing is written here.
        if (PatchProxy.isSupport(KrnFloatingConfig.class) && PatchProxy.applyVoidTwoRefs(parcel, Integer.valueOf(i), this, KrnFloatingConfig.class, "2")) {
            return;
        }
        // This sequence is the wire format; the Parcel constructor reads in exactly this order, so
        // adding or moving a field means changing both places.
        parcel.writeParcelable(this.mLaunchModel, i);
        parcel.writeInt(this.mWidth);
        parcel.writeInt(this.mHeight);
        parcel.writeInt(this.mCornerRadius);
        parcel.writeString(this.mAnimateIn);
        parcel.writeString(this.mAnimateOut);
        parcel.writeString(this.mGravity);
        parcel.writeString(this.mMaskOpacity);
        // Each boolean goes out as a single byte, 1 or 0, matching the readByte() != 0 on the
        // reading side.
        parcel.writeByte((byte) (this.enableAnimation ? 1 : 0));
        parcel.writeByte((byte) (this.mDismissOnTouchOutSide ? 1 : 0));
    }

    /**
     * Copies every builder field; width and height go through the static accessors, the rest are
     * read directly. Anything never set on the builder arrives as 0, null or false.
     */
    public KrnFloatingConfig(KrnFloatingConfigBuilder krnFloatingConfigBuilder) {
        this.mLaunchModel = krnFloatingConfigBuilder.launchModel;
        this.mWidth = KrnFloatingConfigBuilder.getWidth2(krnFloatingConfigBuilder);
        this.mHeight = KrnFloatingConfigBuilder.getHeight2(krnFloatingConfigBuilder);
        this.mCornerRadius = krnFloatingConfigBuilder.cornerRadius;
        this.enableAnimation = krnFloatingConfigBuilder.enableAnimation;
        this.mAnimateIn = krnFloatingConfigBuilder.animateIn;
        this.mAnimateOut = krnFloatingConfigBuilder.animateOut;
        this.mGravity = krnFloatingConfigBuilder.gravity;
        this.mMaskOpacity = krnFloatingConfigBuilder.maskOpacity;
        this.mDismissOnTouchOutSide = krnFloatingConfigBuilder.dismissOnTouchOutSide;
    }

    /**
     * Reads in writeToParcel order, including enableAnimation and mDismissOnTouchOutSide.
     */
    public KrnFloatingConfig(Parcel parcel) {
        // LaunchModel's class loader is passed so the nested Parcelable can be resolved when
        // reading.
        this.mLaunchModel = (LaunchModel) parcel.readParcelable(LaunchModel.class.getClassLoader());
        this.mWidth = parcel.readInt();
        this.mHeight = parcel.readInt();
        this.mCornerRadius = parcel.readInt();
        this.mAnimateIn = parcel.readString();
        this.mAnimateOut = parcel.readString();
        this.mGravity = parcel.readString();
        this.mMaskOpacity = parcel.readString();
        this.enableAnimation = parcel.readByte() != 0;
        this.mDismissOnTouchOutSide = parcel.readByte() != 0;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Nothing special such as a file descriptor is written, so no content flags are reported.
        return 0;
    }

    /**
     * Mutable holder whose setters return the builder for chaining; build() may be called more
     * than once and each call makes a new config from the current field values.
     */
    public static class KrnFloatingConfigBuilder {
        public String animateIn;
        public String animateOut;
        public int cornerRadius;
        public String gravity;
        public int height;
        public LaunchModel launchModel;
        public String maskOpacity;
        public int width;
        public boolean enableAnimation;
        public boolean dismissOnTouchOutSide;

        /**
         * Static accessors used by the config constructor; they return the raw field with no
         * defaulting.
         */
        public static int getHeight2(KrnFloatingConfigBuilder krnFloatingConfigBuilder) {
            return krnFloatingConfigBuilder.height;
        }

        public static int getWidth2(KrnFloatingConfigBuilder krnFloatingConfigBuilder) {
            return krnFloatingConfigBuilder.width;
        }

        public KrnFloatingConfig build() {
            // PatchProxy may supply the whole config; otherwise a new one is built from this
            // builder.
            Object apply = PatchProxy.apply(null, this, KrnFloatingConfigBuilder.class, "1");
            return apply != PatchProxyResult.class ? (KrnFloatingConfig) apply : new KrnFloatingConfig(this);
        }

        public KrnFloatingConfigBuilder setAnimateIn(String str) {
            this.animateIn = str;
            return this;
        }

        public KrnFloatingConfigBuilder setAnimateOut(String str) {
            this.animateOut = str;
            return this;
        }

        public KrnFloatingConfigBuilder setCornerRadius(int i) {
            this.cornerRadius = i;
            return this;
        }

        public KrnFloatingConfigBuilder setDismissOnTouchOutSide(boolean z) {
            this.dismissOnTouchOutSide = z;
            return this;
        }

        public KrnFloatingConfigBuilder setEnableAnimation(boolean z) {
            this.enableAnimation = z;
            return this;
        }

        public KrnFloatingConfigBuilder setGravity(String str) {
            this.gravity = str;
            return this;
        }

        public KrnFloatingConfigBuilder setHeight(int i) {
            this.height = i;
            return this;
        }

        public KrnFloatingConfigBuilder setLaunchModel(LaunchModel launchModel) {
            this.launchModel = launchModel;
            return this;
        }

        /**
         * Stored as text; parsing and the 0.3 fallback happen later in
         * KrnFloatingConfig.getDimAmount.
         */
        public KrnFloatingConfigBuilder setMaskOpacity(String str) {
            this.maskOpacity = str;
            return this;
        }

        public KrnFloatingConfigBuilder setWidth(int i) {
            this.width = i;
            return this;
        }
    }
}
