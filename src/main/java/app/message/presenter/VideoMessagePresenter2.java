/*
 * Shows a video message as a sized cover image with a duration label, and opens a preview when the
 * cover is tapped. onCreate reads the size limits from resources. readArguments takes the message,
 * the operate-listener holder, the fragment and the real-time flag, and bindViews finds the three
 * views. bindData passes video messages to bindVideoCover, which sizes the cover, binds a local
 * cover URI or the origin URLs, and records in the cover's tag what it bound so that rebinding the
 * same source returns early. getOptions builds the tab list from the message state and sent time.
 */
package app.message.presenter;

import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.bind.ValueHolder;
import app.common.AspectFitter;
import app.util.ViewBinder;

import com.facebook.drawee.controller.ControllerListener;
import com.kuaishou.merchant.message.chat.AbstractCustomerServiceFragment;
import com.kuaishou.merchant.message.chat.OnMessageOperateListener;
import com.kuaishou.merchant.message.sdk.message.KVideoMsg;
import com.kuaishou.merchant.message.util.MsgUIUtils;
import com.kwai.imsdk.internal.util.FileCacheManager;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.gifshow.widget.SafeClickListener;
import com.velbeno.utility.TextUtils;

import image.ImageHelper;

import common.util.CollectionUtils2;

import app.cache5.IMUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import res.R;

import app.message.util.TimeLimitChecker;

import tabs2.BaseTab;
import tabs2.ConfigurableTab;
import tabs2.DiscoverTab;
import tabs2.MineTab;
import tabs2.ShoppingTab;

public class VideoMessagePresenter2 extends PresenterV2 implements MessageCardHost {

    /**
     * These four sizes are set in onCreate and stay zero until it runs; bindVideoCover passes them
     * to AspectFitter.fitInside.
     */
    public int screenWidth;
    public int coverMinWidth;
    public int coverMinHeight;
    public int coverMaxWidth;
    public KwaiMsg message;
    public KwaiImageView coverView;
    public KwaiImageView previewView;
    public TextView durationView;
    /**
     * The listener is read from the holder at click time, not at bind time, so a listener stored
     * after binding is still used.
     */
    public ValueHolder<OnMessageOperateListener> listenerHolder;
    public AbstractCustomerServiceFragment fragment;
    public boolean showRealTime;

    @Override
    public void readArguments() {

        if (PatchProxy.applyVoid(null, this, VideoMessagePresenter2.class, "1")) {
            return;
        }
        message = (KwaiMsg) getExtra("LIST_ITEM");
        listenerHolder = injectRef(
                "MSG_OPT_LISTENER");
        fragment = (AbstractCustomerServiceFragment) getExtra("FRAGMENT");
        showRealTime = (boolean) getExtra(
                "MESSAGE_SHOW_REAL_TIME");
    }

    @Override
    public void bindViews(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, VideoMessagePresenter2.class, "2")) {
            return;
        }
        super.bindViews(view);
        durationView = (TextView) ViewBinder.findView(view, R.id.durationText);
        coverView = (KwaiImageView) ViewBinder.findView(view, R.id.coverImage);
        previewView = (KwaiImageView) ViewBinder.findView(view, R.id.previewImage);
    }

    @Override
    public void bindData() {
        if (PatchProxy.applyVoid(null, this, VideoMessagePresenter2.class, "4")) {
            return;
        }
        if (message == null || !(message instanceof KVideoMsg)) {
            return;
        }
        bindVideoCover((KVideoMsg) message);

    }

    @Override
    public int getLayoutId() {
        return R.id.coverImage;
    }


    public final void bindVideoCover(@NonNull KVideoMsg msg) {
        if (PatchProxy.applyVoidOneRefs(msg, this, VideoMessagePresenter2.class, "5")) {
            return;
        }
        // The duration is set first, so the label updates even when the cover source is unchanged
        // and the method returns early below.
        durationView.setText(formatDuration(msg.getDuration()));
        Point point = null;

        // Sizing needs both dimensions. If either is zero, the layout params are kept and the
        // image is bound without a target size.
        if (msg.getHeight() != 0 && msg.getWidth() != 0) {
            point = AspectFitter.fitInside(
                    msg.getWidth(),
                    msg.getHeight(),
                    screenWidth,
                    coverMaxWidth, coverMinHeight, coverMinWidth);

            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) coverView.getLayoutParams();
            layoutParams.height = point.y;
            layoutParams.width = point.x;
            coverView.setLayoutParams(layoutParams);
            ImageHelper.prepare(coverView);
            // The duration label is given the same width as the cover.
            ViewGroup.MarginLayoutParams durationParams =
                    (ViewGroup.MarginLayoutParams) durationView.getLayoutParams();
            durationParams.width = point.x;
            durationView.setLayoutParams(durationParams);
        }
        // The tag holds a URI string after a local bind or a String array after a URL bind, so the
        // instanceof checks tell which kind was bound last.
        Object originalTag = coverView.getTag();
        Uri coverUri = FileCacheManager.getInstance().getCoverCacheUri(msg);
        if (coverUri != null) {
            String original = "";
            if (originalTag instanceof String) {
                original = (String) originalTag;
            }
            // If this is the same local URI as last time, nothing is rebound and the click
            // listener from that earlier bind stays.
            if (TextUtils.equals(original, coverUri.toString())) {
                return;
            }
            if (point != null) {
                coverView.bindUri(coverUri, point.x, point.y);
            } else {
                coverView.bindUri(coverUri, null, null);
            }
            coverView.setTag(coverUri.toString());
        } else {
            List<String> coverUrl = msg.getOriginCoverUrl();
            // If there is neither a cached cover nor any origin URL, nothing is bound and no click
            // listener is set.
            if (CollectionUtils2.isEmpty(coverUrl)) {
                return;
            }
            String[] originUrls = null;
            if (originalTag instanceof String[]) {
                originUrls = (String[]) originalTag;
            }
            // A null tag never equals the array, so the first URL bind on a view always goes
            // ahead.
            if (Arrays.equals(originUrls, coverUrl.toArray())) {
                return;
            }
            List<String> urlList = new ArrayList<>(coverUrl.size());
            for (String url : coverUrl) {
                // Each URL goes through toLocalUri, so a path that exists on disk loads as a file
                // URI.
                urlList.add(toLocalUri(url));
            }
            if (point != null) {
                coverView.bindUrls(urlList, point.x, point.y, null, null);
            } else {
                coverView.bindUrls(urlList, (ControllerListener) null);
            }

            // The tag stores the raw URLs, not the converted ones, to match the comparison above.
            coverView.setTag(coverUrl.toArray(new String[0]));
        }
        coverView.setOnClickListener(new SafeClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                    return;
                }

                // Builds the cover's on-screen bounds from its location and size. For example, a
                // 200x300 view at (40, 500) gives left 40, top 500, right 240 and bottom 800,
                // which the listener receives along with the message.
                int[] loc = new int[2];
                v.getLocationOnScreen(loc);
                Rect bound = new Rect();
                bound.top = loc[1];
                bound.bottom = loc[1] + v.getHeight();
                bound.left = loc[0];
                bound.right = loc[0] + v.getWidth();

                OnMessageOperateListener listener = listenerHolder.get();
                if (listener != null) {
                    listener.onStartPreview(message, bound);
                }

            }
        });
    }

    public final String toLocalUri(
            String originPath) {
        Object result = PatchProxy.applyOneRefs(originPath, this, VideoMessagePresenter2.class, "6");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Null or empty input, and any path with no existing file, is returned unchanged; only an
        // existing file becomes a file URI.
        if (TextUtils.isEmpty(originPath)) {
            return originPath;
        }
        File file = new File(originPath);
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        return originPath;
    }

    public String formatDuration(long duration) {

        // Unlike the other methods, this one checks PatchProxy.isSupport before asking for a
        // result.
        if (PatchProxy.isSupport(VideoMessagePresenter2.class)) {
            final Object result = PatchProxy
                    .applyOneRefs(duration, this, VideoMessagePresenter2.class, "7");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        // Splits milliseconds into hours, minutes and seconds. For example, 3725000 gives 3725
        // seconds, which is 1 hour, 2 minutes and 5 seconds, printed as 01:02:05.
        int seconds = (int) duration / 1000;
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int realSecond = (seconds % 3600) % 60;
        StringBuilder builder = new StringBuilder();

        // The hour part appears only when it is non-zero, padded to two digits below 10. So 65000
        // ms gives just 01:05, and 0 gives 00:00.
        if (hours >= 10) {
            builder.append(hours).append(':');
        } else if (hours > 0) {
            builder.append('0').append(hours).append(':');
        }

        if (minutes >= 10) {
            builder.append(minutes);
        } else {
            builder.append('0').append(minutes);
        }

        builder.append(':');

        if (realSecond >= 10) {
            builder.append(realSecond);
        } else {
            builder.append('0').append(realSecond);
        }

        return builder.toString();
    }

    @Override
    public List<BaseTab> getOptions() {
        Object result = PatchProxy.apply(null, this, VideoMessagePresenter2.class, "8");
        if (result != PatchProxyResult.class) {
            return (List<BaseTab>) result;
        }
        // The list is ShoppingTab for merchant sub-businesses, then MineTab when the message has
        // state 1 and its sent time passes TimeLimitChecker.isWithinLimit, otherwise DiscoverTab,
        // then ConfigurableTab. The message must be non-null here.
        List<BaseTab> options = new ArrayList<>();
        if (IMUtils.isMerchantKimBiz(message.getSubBiz())) {
            options.add(new ShoppingTab());
        }
        boolean isMyMessage = (message.getMessageState() == 1)
                && (TimeLimitChecker.isWithinLimit(message.getSentTime()));
        if (isMyMessage) {
            options.add(new MineTab());
        } else {
            options.add(new DiscoverTab());
        }
        options.add(new ConfigurableTab(showRealTime));

        return options;
    }

    @Override
    public void onPairChanged(Pair<Long, Integer> zoom) {
        if (PatchProxy.applyVoidOneRefs(zoom, this, VideoMessagePresenter2.class, "9")) {
            return;
        }
        if (message.getId().equals(zoom.first)) {
            // no action needed
        }
    }

    @Override
    public void onCreate() {
        if (PatchProxy.applyVoid(null, this, VideoMessagePresenter2.class, "3")) {
            return;
        }
        super.onCreate();
        coverMaxWidth = getResources().getDimensionPixelSize(
                R.dimen.coverMaxWidth);

        // screenWidth takes the maximum bubble width from MsgUIUtils, not the width of the screen.
        screenWidth = MsgUIUtils.getMaxBubbleWidth(getContext());
        coverMinWidth = getResources()
                .getDimensionPixelSize(R.dimen.coverMinWidth);
        coverMinHeight = getResources()
                .getDimensionPixelSize(R.dimen.coverMinHeight);
    }

    @Override
    public int getItemWidth() {
        return MultiChoiceUtils.getSelectableCount(this);
    }
}
