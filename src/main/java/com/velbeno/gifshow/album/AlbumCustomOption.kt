/*
 * Holds the caller's extensions for the album screen: tabs, banners, preview hooks, a logger and
 * an extra parameter Bundle. It is made through the nested Builder, whose build passes the builder
 * to the private constructor, which copies each value into the primary constructor. toBundle and
 * fromBundle carry only three of these values through a Bundle: the extra parameter Bundle, the
 * bottom banner and the external logger. The bottom banner itself is not put in the Bundle; it
 * goes into ObjectCache, and only the returned key string is written, so reading it back relies on
 * ObjectCache.getInstance() still holding the object.
 */
package com.velbeno.gifshow.album

import android.os.Bundle
import util2.ObjectCache
import com.velbeno.gifshow.album.api.IPreviewExtensionViewModel
import app.album.ui.TabStripProvider

class AlbumCustomOption(
    mainTabFragments: List<IMainTabExtension>,
    subTabFragments: List<IMainTabExtension>,
    topBanner: IBannerExtension?,
    bottomBanner: IBottomExtension?,
    extraParam: Bundle?,
    previewBubble: IPreviewBubbleExtension?,
    previewExtensionViewModel: IPreviewExtensionViewModel?,
    externalAlbumLogger: IExternalAlbumLogger?,
    extensionTabDelegateCreator: TabStripProvider?,
) {

    var mainTabFragments: List<IMainTabExtension> = mainTabFragments

    var subTabFragments: List<IMainTabExtension> = subTabFragments

    var topBanner = topBanner

    /**
     * Not a constructor parameter and never set by Builder, fromBundle or toBundle, so it starts
     * null and can only be set by code inside the module.
     */
    internal var listTopBanner: IBannerExtension? = null

    var bottomBanner = bottomBanner

    //Pass external business parameters
    var extraParam: Bundle? = extraParam

    var previewBubble: IPreviewBubbleExtension? = previewBubble

    var previewExtensionViewModel: IPreviewExtensionViewModel? = previewExtensionViewModel

    var externalAlbumLogger: IExternalAlbumLogger? = externalAlbumLogger

    var extensionTabDelegateCreator = extensionTabDelegateCreator

    companion object {
        fun builder() = Builder()

        /**
         * Rebuilds an option from a Bundle written by toBundle. Tabs, top banner, preview bubble,
         * preview view model and tab delegate creator are not stored there, so they come back as
         * the Builder defaults: empty lists or null.
         */
        fun fromBundle(bundle: Bundle): AlbumCustomOption {
            return Builder().apply {
                bundle.getBundle("album_extra_param")?.let {
                    addExtraParam(it).build()
                }

                // The string is a key that toBundle got from ObjectCache, and the banner is
                // fetched from the cache by that key as an IBottomExtension.
                bundle.getString("custom_option_bottom_banner_key")?.let {
                    addBottomBanner(
                        ObjectCache.getInstance().consume(
                            it,
                            IBottomExtension::class.java
                        )
                    )
                }

                if (bundle.containsKey("ALBUM_EXTERNAL_LOGGER")) {
                    bundle.getSerializable("ALBUM_EXTERNAL_LOGGER").let {
                        addExternalAlbumLogger(it as IExternalAlbumLogger)
                    }
                }
            }.build()
        }
    }

    private constructor(builder: Builder) : this(
        builder.mainTabFragments,
        builder.subTabFragments,
        builder.topBanner,
        builder.bottomBanner,
        builder.extraParam,
        builder.previewBubble,
        builder.previewExtensionViewModel,
        builder.externalAlbumLogger,
        builder.extensionTabDelegateCreator,
    )

    /**
     * Writes into the caller's Bundle instead of returning a new one, so AlbumOptions can merge
     * several options into one Bundle.
     */
    fun toBundle(bundle: Bundle) {
        // A null extraParam still writes the key with a null value, and fromBundle then reads null
        // and skips it.
        bundle.putBundle("album_extra_param", extraParam)

        bottomBanner?.let {
            bundle.putString(
                "custom_option_bottom_banner_key",
                ObjectCache.getInstance().put<Any>(it)
            )
        }

        // If the Bundle already holds a logger under this key, that logger is kept and this one is
        // not written.
        if (!bundle.containsKey("ALBUM_EXTERNAL_LOGGER")) {
            externalAlbumLogger?.let {
                bundle.putSerializable(
                    "ALBUM_EXTERNAL_LOGGER",
                    it
                )
            }
        }
    }

    /**
     * Each add method returns the builder itself, so calls can be chained. The built option keeps
     * references to these same two lists, so tabs added after build also show up in an option that
     * was already built.
     */
    class Builder {
        val mainTabFragments = mutableListOf<IMainTabExtension>()
        val subTabFragments = mutableListOf<IMainTabExtension>()
        var topBanner: IBannerExtension? = null
        var bottomBanner: IBottomExtension? = null
        var extraParam: Bundle? = null
        var previewBubble: IPreviewBubbleExtension? = null
        var previewExtensionViewModel: IPreviewExtensionViewModel? = null
        var externalAlbumLogger: IExternalAlbumLogger? = null
        var extensionTabDelegateCreator: TabStripProvider? = null

        /**
         * A null extension is ignored. Non-null ones are appended in call order, with no check for
         * duplicates.
         */
        fun addMainTab(extension: IMainTabExtension?) = apply {
            extension?.let { mainTabFragments.add(it) }
        }

        fun addSubTab(extension: IMainTabExtension?) = apply {
            extension?.let { subTabFragments.add(it) }
        }

        fun addTopBanner(topBanner: IBannerExtension?) = apply { this.topBanner = topBanner }
        fun addBottomBanner(bottomBanner: IBottomExtension?) =
            apply { this.bottomBanner = bottomBanner }

        fun addExtraParam(extraParam: Bundle) = apply { this.extraParam = extraParam }
        fun addPreviewBubble(previewBubble: IPreviewBubbleExtension?) =
            apply { this.previewBubble = previewBubble }

        fun addPreviewExtensionViewModel(previewExtensionViewModel: IPreviewExtensionViewModel?) =
            apply { this.previewExtensionViewModel = previewExtensionViewModel }

        fun addExternalAlbumLogger(externalAlbumLogger: IExternalAlbumLogger?) =
            apply { this.externalAlbumLogger = externalAlbumLogger }

        fun addExtensionTabFragmentDelegateCreator(extensionTabDelegateCreator: TabStripProvider?) =
            apply {
                this.extensionTabDelegateCreator = extensionTabDelegateCreator
            }


        fun build() = AlbumCustomOption(this)
    }
}
