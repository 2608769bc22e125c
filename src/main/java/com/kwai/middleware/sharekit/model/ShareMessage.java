/*
 * Immutable AutoValue share message. It holds an optional title, subtitle, page title, link,
 * images, media payload and expand model, plus a required map of extra parameters. builder()
 * supplies an empty HashMap for that map, so a message can be built with nothing else set, and the
 * builder exposes getExtraMap so entries can be added before build(). titleWithShareUrl joins a
 * shortened title with the link within a length budget. The check methods let a sharing path
 * reject a message that lacks the field it needs.
 */
package com.kwai.middleware.sharekit.model;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.kwai.middleware.sharekit.ShareHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import expand.ShareExpandModel;
import util.Preconditions2;
import util.StringUtils2;

/**
 * 分享消息对象，有分享标题、副标题、分享网页链接、分享图片，其中标题分享标题等都是可以为空的
 */
@AutoValue
abstract public class ShareMessage implements Serializable {
    public static final long serialVersionUID = -7406292672601737822L;

    @Nullable
    public abstract String title();

    @Nullable
    public abstract String subTitle();

    @Nullable
    public abstract String webpageTitle();

    @Nullable
    public abstract String shareUrl();

    @Nullable
    public abstract ShareImage shareImage();

    @Nullable
    public abstract ShareImage coverThumb();

    /**
     * 扩展参数
     */
    public abstract Map<String, Object> extraMap();

    /**
     * 分享的Media信息
     */
    @Nullable
    public abstract ShareMediaData mediaMetaData();

    /**
     * 扩展字段
     */
    @Nullable
    public abstract ShareExpandModel shareExpandModel();

    public static ShareMessageBuilder builder() {
        Object result = PatchProxy.apply(null, null, ShareMessage.class, "6");
        if (result != PatchProxyResult.class) {
            return (ShareMessageBuilder) result;
        }
        // extraMap is not marked @Nullable, so the generated builder requires it. Presetting a
        // fresh HashMap keeps build() from failing when the caller sets no extras.
        return new AutoValue_ShareMessage.Builder()
                .setExtraMap(new HashMap<>());
    }

    public abstract ShareMessageBuilder toBuilder();

    /**
     * 如果需要分享链接，使用该方法取比较合适的标题+链接
     */
    public String titleWithShareUrl(int length) {
        if (PatchProxy.isSupport(ShareMessage.class)) {
            Object result = PatchProxy.applyOneRefs(length, this, ShareMessage.class, "1");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        // A length of zero or less means no limit. When a link is present, it is appended first
        // with one leading space, and its length plus one is taken from the budget. The title is
        // then passed to ShareHelper.ellipsize with what remains and put in front. Example: a
        // length of 20 and a 10-character link leave 20 - 11 = 9 for the title.
        int restLength = length > 0 ? length : Integer.MAX_VALUE;
        StringBuilder sb = new StringBuilder();
        if (!StringUtils2.isEmpty(shareUrl())) {
            sb.append(' ').append(shareUrl());
            restLength -= (shareUrl().length() + 1);
        }
        // The budget reaches zero or below only when a positive length leaves no room beyond the
        // link. For example, a length of 11 with a 10-character link leaves 0, and an
        // IllegalArgumentException is thrown.
        if (restLength <= 0) {
            throw new IllegalArgumentException("length of titleWithShareUrl is over limit, "
                    + "maxLength: " + restLength + ", title: " + title() + ", shareUrl: " + shareUrl());
        }
        sb.insert(0, ShareHelper.ellipsize(title(), restLength));
        return sb.toString();
    }

    /**
     * 如果需要分享链接，使用该方法取比较合适的标题+链接
     */
    public String titleWithShareUrl() {
        Object result = PatchProxy.apply(null, this, ShareMessage.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Passes Integer.MAX_VALUE, so the title's budget is Integer.MAX_VALUE minus the link
        // length plus one.
        return titleWithShareUrl(Integer.MAX_VALUE);
    }

    public void checkTitle() {
    }

    /**
     * Each check method calls Preconditions2.checkNotNull on one field, unless PatchProxy returns
     * a replacement result first.
     */
    public void checkShareUrl() {
        if (PatchProxy.applyVoid(null, this, ShareMessage.class, "3")) {
            return;
        }
        Preconditions2.checkNotNull(shareUrl(), "shareUrl cannot be null");
    }

    public void checkMediaMetaData() {
        if (PatchProxy.applyVoid(null, this, ShareMessage.class, "5")) {
            return;
        }
        Preconditions2.checkNotNull(mediaMetaData(), "mediaMetaData cannot be null");
    }

    public void checkShareImage() {
        if (PatchProxy.applyVoid(null, this, ShareMessage.class, "4")) {
            return;
        }
        Preconditions2.checkNotNull(shareImage(), "shareImage cannot be null");
    }

    @AutoValue.Builder
    abstract public static class ShareMessageBuilder {
        public abstract ShareMessageBuilder setTitle(@Nullable String title);

        public abstract ShareMessageBuilder setSubTitle(@Nullable String subTitle);

        public abstract ShareMessageBuilder setWebpageTitle(@Nullable String webpageTitle);

        public abstract ShareMessageBuilder setShareUrl(@Nullable String shareUrl);

        public abstract ShareMessageBuilder setShareImage(@Nullable ShareImage shareImage);

        public abstract ShareMessageBuilder setCoverThumb(@Nullable ShareImage shareImage);

        public abstract Map<String, Object> getExtraMap();
        public abstract ShareMessageBuilder setExtraMap(Map<String, Object> extraMap);

        public abstract ShareMessageBuilder setMediaMetaData(@Nullable ShareMediaData mediaMetaData);

        public abstract ShareMessageBuilder setShareExpandModel(@Nullable ShareExpandModel shareExpandModel);

        /**
         * Lets PatchProxy supply the message first; otherwise it delegates to the generated
         * autoBuild().
         */
        public ShareMessage build() {
            Object result = PatchProxy.apply(null, this, ShareMessageBuilder.class, "2");
            if (result != PatchProxyResult.class) {
                return (ShareMessage) result;
            }
            return autoBuild();
        }

        public abstract ShareMessage autoBuild();
    }


}
