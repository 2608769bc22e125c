// Stand-in for the image library's compat image view: an ImageView that loads a URI through the
// served Glide library, keeps a width/height ratio, and has placeholder and failure pictures.
package com.kwai.library.widget.compatimageview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

public class CompatImageView extends AppCompatImageView {
    /** Placeholder (F) and failure (A) pictures of the view. */
    public final class Hierarchy {
        @DrawableRes
        public int placeholderRes;
        @DrawableRes
        public int failureRes;

        public void F(@DrawableRes int res) {
            placeholderRes = res;
            if (getDrawable() == null && res != 0) {
                setImageResource(res);
            }
        }

        public void A(@DrawableRes int res) {
            failureRes = res;
        }
    }

    private final Hierarchy hierarchy = new Hierarchy();
    private float aspectRatio;
    @Nullable
    private Uri imageUri;

    public CompatImageView(Context context) {
        super(context);
    }

    public CompatImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Hierarchy getHierarchy() {
        return hierarchy;
    }

    /** The URI being shown, or null when none was set. */
    @Nullable
    public Object getController() {
        return imageUri;
    }

    public void setCompatScaleType(ImageView.ScaleType scaleType) {
        setScaleType(scaleType);
    }

    public void setMargins(float left, float top, float right, float bottom) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins((int) left, (int) top, (int) right, (int) bottom);
            setLayoutParams(params);
        }
    }

    public void setAspectRatio(float ratio) {
        aspectRatio = ratio;
        requestLayout();
    }

    public void setCompatImageUri(@Nullable Uri uri) {
        imageUri = uri;
        if (uri == null) {
            setImageDrawable(null);
            return;
        }
        Glide.with(getContext()).load(uri)
                .placeholder(hierarchy.placeholderRes)
                .error(hierarchy.failureRes)
                .into(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatio > 0 && getMeasuredWidth() > 0) {
            setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() / aspectRatio));
        }
    }
}
