/*
 * Builds a message's content area from a list of ImMessageEntry items, picking a layout from the
 * level of the first item. The layout is either one full-width frame, a grid of square image
 * frames, or a vertical stack of CommodityView cards. setItems clears the children, dispatches to
 * one builder, then clips the layout to a rounded rectangle on API 21+. Grid cells are sized from
 * contentMaxWidth, so setContentMaxWidth must run before setItems. Every frame and card gets a
 * click listener that reads the OnItemClickListener at click time, so a listener set after
 * setItems still receives clicks.
 */
package com.kuaishou.merchant.message.widget;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.PointF;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.image.ImageInfo;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.gifshow.widget.SafeClickListener;
import com.velbeno.utility.TextUtils;

import util.CollectionUtils2;

import app.config3.ColorRes2;
import res.DimenRes2;
import res.DrawableRes2;

import app.resource2.ResourceUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class ContentItemLayout extends LinearLayout {

    public static final int MAX_TWO_ITEMS = 2;
    public static final int MAX_FOUR_ITEMS = 4;
    public static final int MAX_NINE_ITEMS = 9;
    public static final int CORNER_RADIUS_DP = 12;
    /**
     * Width in pixels split among grid cells; left at 0, every grid cell is 0 by 0.
     */
    public int contentMaxWidth;
    public OnItemClickListener clickListener;

    public ContentItemLayout(Context context) {
        this(context, null);
    }

    public ContentItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Slices items into consecutive rows of maxPerRow and stops once a row would start past the
     * end. Example: 5 items, rowCount 3, maxPerRow 3 gives rows [0,3) and [3,5), and the third row
     * breaks at start 6.
     */
    public final void addRows(List<KwaiMessageProto.ImMessageEntry> items, int rowCount, int maxPerRow) {
        if (PatchProxy.isSupport(ContentItemLayout.class) && PatchProxy.applyVoidThreeRefs(items, Integer.valueOf(rowCount), Integer.valueOf(maxPerRow), this, ContentItemLayout.class, "6")) {
            return;
        }
        for (int rowIdx = 0; rowIdx < rowCount; rowIdx++) {
            int start = rowIdx * maxPerRow;
            int end = start + maxPerRow;

            if (start >= items.size()) break;

            end = end > items.size() ? items.size() : end;
            // A short last row still passes maxPerRow, so its cells are as wide as those in full
            // rows and the leftover width stays empty.
            addView(createRow(items.subList(start, end), maxPerRow));
        }
    }

    /**
     * An empty list returns a bare row with no layout params. Otherwise the row fills the width
     * with weight 1 and holds one square frame per item.
     */
    public final LinearLayout createRow(List<KwaiMessageProto.ImMessageEntry> rowItems, int itemCount) {
        if (PatchProxy.isSupport(ContentItemLayout.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(rowItems, Integer.valueOf(itemCount), this, ContentItemLayout.class, "7");
            if (applyTwoRefs != PatchProxyResult.class)
                return (LinearLayout) applyTwoRefs;
        }
        LinearLayout rowContainer = new LinearLayout(getContext());

        if (CollectionUtils2.isEmpty(rowItems)) {
            return rowContainer;
        }

        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        rowParams.weight = 1;
        rowContainer.setLayoutParams(rowParams);

        int validItemCount = rowItems.size();
        // Integer division, e.g. 600 px over 3 gives 200 px cells; with 601 px the extra pixel is
        // dropped.
        int itemSize = contentMaxWidth / itemCount;

        for (int i = 0; i < validItemCount; i++) {
            rowContainer.addView(createItemFrame(rowItems.get(i), itemSize, itemSize));
        }

        return rowContainer;
    }

    /**
     * Stacks the image and, only when the sender has both stringField1 and stringField2 non-empty,
     * a price strip along the bottom. The frame carries the click handling for its item.
     */
    public final FrameLayout createItemFrame(KwaiMessageProto.ImMessageEntry itemData, int width, int height) {
        if (PatchProxy.isSupport(ContentItemLayout.class)) {
            Object applyThreeRefs = PatchProxy.applyThreeRefs(itemData, Integer.valueOf(width), Integer.valueOf(height), this, ContentItemLayout.class, "8");
            if (applyThreeRefs != PatchProxyResult.class)
                return (FrameLayout) applyThreeRefs;
        }
        FrameLayout itemContainer = new FrameLayout(getContext());
        itemContainer.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        itemContainer.addView(createImageView(itemData, width, height));

        if (itemData.sender != null && (!TextUtils.isEmpty(itemData.sender.stringField1) && !TextUtils.isEmpty(itemData.sender.stringField2))) {
            itemContainer.addView(createPriceLabel(itemData, width));
        }

        itemContainer.setClickable(true);
        // The listener captures this item, so the callback receives the entry matching the tapped
        // frame.
        itemContainer.setOnClickListener(new ItemFrameClickListener(itemData));

        return itemContainer;
    }

    public final KwaiImageView createImageView(KwaiMessageProto.ImMessageEntry itemData, int width, int height) {
        if (PatchProxy.isSupport(ContentItemLayout.class)) {
            Object applyThreeRefs = PatchProxy.applyThreeRefs(itemData, Integer.valueOf(width), Integer.valueOf(height), this, ContentItemLayout.class, "9");
            if (applyThreeRefs != PatchProxyResult.class)
                return (KwaiImageView) applyThreeRefs;
        }
        KwaiImageView imgView = new KwaiImageView(getContext());
        imgView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        com.facebook.drawee.generic.KwaiDraweeHierarchy imageHierarchy = imgView.getHierarchy();
        imageHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
        // With FOCUS_CROP, a focus point of (0.5, 0) keeps the horizontal centre and the top edge
        // when the image is cropped.
        imageHierarchy.setActualImageFocusPoint(new PointF(0.5f, 0f));

        // Square until loaded; in the non-square branch AspectRatioListener replaces this ratio
        // with the image's own.
        imgView.setAspectRatio(1);

        imageHierarchy.setPlaceholderImage(ResourceUtils.getDrawable(DrawableRes2.placeholder));
        imgView.setHierarchy(imageHierarchy);

        // Grid cells pass equal sizes and get a CDN-resized square. addSingleItem passes
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2), which differ, so a single item takes the else
        // branch and keeps the image's own proportions.
        if (width == height) {
            imgView.setCdnTransformEnable(true, width, height);
            imgView.bindUrl(itemData.label);
        } else {
            imgView.bindUri(Uri.parse(itemData.label), 0, 0, new AspectRatioListener(imgView));
        }

        return imgView;
    }

    /**
     * Reads itemData.sender directly, so callers must first check that sender is non-null, as
     * createItemFrame does.
     */
    public final TextView createPriceLabel(KwaiMessageProto.ImMessageEntry itemData, int width) {
        if (PatchProxy.isSupport(ContentItemLayout.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(itemData, Integer.valueOf(width), this, ContentItemLayout.class, "10");
            if (applyTwoRefs != PatchProxyResult.class)
                return (TextView) applyTwoRefs;
        }
        FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(
                width,
                ResourceUtils.getDimensionPixelSize(DimenRes2.priceLabelHeight)
        );
        // Inside the FrameLayout this pins the strip to the bottom edge, over the lower part of
        // the image.
        labelParams.gravity = Gravity.BOTTOM;

        TextView priceLabel = new TextView(getContext());
        priceLabel.setLayoutParams(labelParams);
        priceLabel.setGravity(Gravity.CENTER_VERTICAL);

        priceLabel.setPadding(ResourceUtils.getDimensionPixelSize(DimenRes2.smallSpacing), 0, 0, 0);
        // A bare setTextSize is in sp, so the label scales with the user's font setting.
        priceLabel.setTextSize(12);
        priceLabel.setTextColor(ResourceUtils.getColor(ColorRes2.priceLabelText));
        priceLabel.setBackgroundResource(DrawableRes2.priceLabelBackground);
        // The two fields are joined with one space, e.g. "¥" and "99" show as "¥ 99".
        priceLabel.setText(itemData.sender.stringField1 + " " + itemData.sender.stringField2);

        return priceLabel;
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public final void applyRoundedOutline() {
        if (PatchProxy.applyVoid(null, this, ContentItemLayout.class, "2")) {
            return;
        }
        // The 12 dp radius is converted to pixels for the current screen density.
        setOutlineProvider(new RoundRectOutline(ResourceUtils.dip2px(CORNER_RADIUS_DP)));
        setClipToOutline(true);
    }

    public final void layoutGridItems(List<KwaiMessageProto.ImMessageEntry> items) {
        if (PatchProxy.applyVoidOneRefs(items, this, ContentItemLayout.class, "4")) {
            return;
        }
        // Maps the count to a shape: 1–2 items give one row of two, 3–4 give two rows of two, 5–9
        // give three rows of three, and more than 9 keeps only the first nine. Example: 3 items
        // give a row of two and then a row holding one half-width cell.
        if (items.size() <= MAX_TWO_ITEMS) {
            addRows(items, 1, MAX_TWO_ITEMS);
        } else if (items.size() <= MAX_FOUR_ITEMS) {
            addRows(items, 2, MAX_TWO_ITEMS);
        } else if (items.size() > MAX_NINE_ITEMS) {
            addRows(items.subList(0, MAX_NINE_ITEMS), 3, 3);
        } else {
            addRows(items, 3, 3);
        }
    }

    public final void addSingleItem(KwaiMessageProto.ImMessageEntry item) {
        if (PatchProxy.applyVoidOneRefs(item, this, ContentItemLayout.class, "3")) {
            return;
        }
        // Only the first entry is shown; the frame fills the width and takes its height from the
        // image.
        addView(createItemFrame(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public final void addVerticalItems(List<KwaiMessageProto.ImMessageEntry> items) {
        if (PatchProxy.applyVoidOneRefs(items, this, ContentItemLayout.class, "5")) {
            return;
        }
        int itemCount = items.size();
        for (int i = 0; i < itemCount; i++) {
            KwaiMessageProto.ImMessageEntry item = items.get(i);
            CommodityView commodityView = new CommodityView(getContext());
            commodityView.setItem(item);

            // Every card but the last gets a bottom margin as spacing; the last keeps the default
            // params that addView supplies.
            if (i != itemCount - 1) {
                LayoutParams params = new LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                params.bottomMargin = ResourceUtils.getDimensionPixelSize(DimenRes2.smallSpacing);
                commodityView.setLayoutParams(params);
            }
            addView(commodityView);
            commodityView.setOnClickListener(new CommodityClickListener(item));
        }
    }

    /**
     * Static accessor that the inner click listeners use to read the current listener.
     */
    public static OnItemClickListener getOnItemClickListener(ContentItemLayout contentItemLayout) {
        return contentItemLayout.clickListener;
    }

    public void setContentMaxWidth(int maxWidth) {
        this.contentMaxWidth = maxWidth;
    }

    public void setItems(List<KwaiMessageProto.ImMessageEntry> items) {
        if (PatchProxy.applyVoidOneRefs(items, this, ContentItemLayout.class, "1")) {
            return;
        }
        // Clearing first keeps repeated setItems calls from stacking old content under new.
        removeAllViews();

        if (CollectionUtils2.isEmpty(items))
            return;

        // The first entry's level decides the layout for the whole list. An unknown level leaves
        // the layout empty but still applies the rounded outline.
        switch (items.get(0).level) {
            case ContentItemType.SINGLE:
                addSingleItem(items.get(0));
                break;
            case ContentItemType.GRID:
                layoutGridItems(items);
                break;
            case ContentItemType.VERTICAL:
                addVerticalItems(items);
                break;
            default:
                break;
        }

        // Outline clipping exists only from API 21, matching the RequiresApi on
        // applyRoundedOutline.
        if (Build.VERSION.SDK_INT >= 21) {
            applyRoundedOutline();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentItemType {
        int SINGLE = 0;
        int GRID = 1;
        int VERTICAL = 2;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, KwaiMessageProto.ImMessageEntry imMessageEntry);
    }

    @RequiresApi(api = 21)
    public static class RoundRectOutline extends ViewOutlineProvider {
        public float radius;

        public RoundRectOutline(float cornerRadius) {
            radius = cornerRadius;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            if (PatchProxy.applyVoidTwoRefs(view, outline, this, RoundRectOutline.class, "1")) {
                return;
            }
            // The rounded rect spans the whole view at its current size, so all children are
            // clipped at the corners.
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), this.radius);
        }
    }

    public class CommodityClickListener extends SafeClickListener {

        public final KwaiMessageProto.ImMessageEntry item;

        public CommodityClickListener(KwaiMessageProto.ImMessageEntry imMessageEntry) {
            this.item = imMessageEntry;
        }

        @Override
        public void doClick(View view) {
            if (PatchProxy.applyVoidOneRefs(view, this, CommodityClickListener.class, "1")) {
                return;
            }
            // Checked on each click, so a missing listener makes the tap a no-op.
            if (ContentItemLayout.getOnItemClickListener(ContentItemLayout.this) != null) {
                ContentItemLayout.getOnItemClickListener(ContentItemLayout.this).onItemClick(view, this.item);
            }
        }
    }

    public class ItemFrameClickListener extends SafeClickListener {

        public final KwaiMessageProto.ImMessageEntry item;

        public ItemFrameClickListener(KwaiMessageProto.ImMessageEntry imMessageEntry) {
            this.item = imMessageEntry;
        }

        @Override
        public void doClick(View view) {
            if (PatchProxy.applyVoidOneRefs(view, this, ItemFrameClickListener.class, "1")) {
                return;
            }
            if (ContentItemLayout.getOnItemClickListener(ContentItemLayout.this) != null) {
                ContentItemLayout.getOnItemClickListener(ContentItemLayout.this).onItemClick(view, this.item);
            }
        }
    }

    // Adjusts the image view's aspect ratio to that of the loaded image
    public class AspectRatioListener extends BaseControllerListener<ImageInfo> {
        public final KwaiImageView imageView;

        public AspectRatioListener(KwaiImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
            if (PatchProxy.applyVoidThreeRefs(id, imageInfo, animatable, this, AspectRatioListener.class, "1")) {
                return;
            }
            // The zero checks avoid dividing by a zero height and an aspect ratio of 0; e.g. an
            // 800×400 image gives 2.0.
            if (imageInfo != null && imageInfo.getWidth() != 0 && imageInfo.getHeight() != 0) {
                imageView.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
            }
        }
    }
}
