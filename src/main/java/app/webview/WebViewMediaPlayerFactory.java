/*
 * Supplies web-view media players: create with parameters builds a KsWebViewMediaPlayer, while the
 * no-argument create and createLive both return null. FactoryHolder, exposed as the static
 * Companion, builds new factory instances. Every field of the parameters is read with a fallback,
 * so a null CreateParams still yields a player.
 */
package app.webview;

import com.kuaishou.merchant.core.webview.video.KsWebViewMediaPlayer;
import com.kuaishou.webkit.extension.media.IKsMediaPlayer;
import com.kuaishou.webkit.extension.media.KsMediaPlayerFactory;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WebViewMediaPlayerFactory implements KsMediaPlayerFactory {
    @NotNull
    public static final FactoryHolder Companion = new FactoryHolder(null);

    public static final class FactoryHolder {
        public FactoryHolder() {
        }

        /**
         * The marker argument is ignored; this only delegates to the no-argument constructor.
         */
        public FactoryHolder(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final KsMediaPlayerFactory createFactory() {
            // A patch result other than the PatchProxyResult.class marker replaces the new
            // factory.
            Object apply = PatchProxy.apply(null, this, FactoryHolder.class, "1");
            return apply != PatchProxyResult.class ? (KsMediaPlayerFactory) apply : new WebViewMediaPlayerFactory();
        }
    }

    @Override // com.kuaishou.webkit.extension.media.KsMediaPlayerFactory
    @Nullable
    public IKsMediaPlayer create() {
        return null;
    }

    @Override // com.kuaishou.webkit.extension.media.KsMediaPlayerFactory
    @NotNull
    public IKsMediaPlayer create(@Nullable CreateParams createParams) {
        String str;
        String str2;
        // A patch result other than the PatchProxyResult.class marker is returned instead of a new
        // player.
        Object applyOneRefs = PatchProxy.applyOneRefs(createParams, this, WebViewMediaPlayerFactory.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (IKsMediaPlayer) applyOneRefs;
        }
        // Type falls back to an empty string when the params or their type are null.
        if (createParams == null || (str2 = createParams.type()) == null) {
            str = "";
        } else {
            str = str2;
        }
        String extras = createParams != null ? createParams.extras() : null;
        // With no params the player gets: not transparent, no accurate seek, start and end -1,
        // loop count -2 and empty extras; a null extras string alone also becomes empty.
        return new KsWebViewMediaPlayer(str, createParams != null ? createParams.transparent() : false, createParams != null ? createParams.accurateSeek() : false, createParams != null ? createParams.startTime() : -1, createParams != null ? createParams.endTime() : -1, createParams != null ? createParams.loopCount() : -2, extras == null ? "" : extras);
    }

    @Override // com.kuaishou.webkit.extension.media.KsMediaPlayerFactory
    @Nullable
    public IKsMediaPlayer createLive(@Nullable CreateLiveParams createLiveParams) {
        return null;
    }
}
