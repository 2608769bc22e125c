/*
 * Fills LoopBannerView's looping pager with full-size, center-cropped image pages. Each page shows
 * the banner at its position modulo the banner count and reports clicks through onBannerClick with
 * the raw position.
 */
package com.kuaishou.biz_home.homepage.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velbeno.gifshow.image.KwaiImageView;

/** Banner carousel of the home page: each page is a banner picture that opens its link on click. */
public class KwaiBannerView extends LoopBannerView {

    /** A banner: its picture, the link it opens and its ids. */
    public static class BannerItem {
        public String id;
        public String bannerId;
        public String imageUrl;
        public String jumpUrl;
    }

    /** A banner built from the home page component data. */
    public static class BannerData extends BannerItem {
    }

    public KwaiBannerView(Context context) {
        super(context);
    }

    public KwaiBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KwaiBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter() {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Pages are built in code, so every holder wraps one KwaiImageView that fills the
                // page.
                KwaiImageView imageView = new KwaiImageView(parent.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The pager holds copies of the list, so the position is folded back onto it: with
                // 3 banners, position 1501 gives 1501 mod 3 = 1, the second banner. mBannerCount
                // is never 0 here, because getItemCount is then 0 and nothing gets bound.
                BannerItem banner = mBanners.get(Math.floorMod(position, mBannerCount));
                ((KwaiImageView) holder.itemView).bindUrl(banner.imageUrl);
                // The raw position is passed on, and LoopBannerView.onBannerClick folds it into
                // the banner index.
                holder.itemView.setOnClickListener(v -> onBannerClick(position, banner));
            }

            @Override
            public int getItemCount() {
                // 1 banner gives 1 page, none gives 0, and n > 1 gives n × LOOP_COPIES pages.
                return getCount();
            }
        };
    }
}
