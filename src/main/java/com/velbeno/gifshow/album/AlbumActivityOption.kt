/*
 * Carries the album launch settings (result mode, enter and exit animations, activity id, tag and
 * camera extras) between callers and AlbumActivity through a Bundle. Callers chain the Builder
 * setters and call build, then toBundle merges the fields into the wrapped originBundle.
 * AlbumActivity goes the other way with fromBundle. Keys already in originBundle win over field
 * values, and both directions reuse the one Bundle instance rather than a copy.
 */
package com.velbeno.gifshow.album

import android.os.Bundle
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 启动KSA的辅助类，可以由[AlbumActivityOption.Builder]链式构建
 *
 * @param returnData           是否以数据形式将结果返回到Activity/Fragment，选择媒体后是否直接返回数据的形式
 * @param originBundle         原始的Bundle
 * @param enterAnim 进入动画
 * @param exitAnim  退出动画
 */
class AlbumActivityOption (var returnData: Boolean, originBundle: Bundle, var enterAnim : Int
                               , var exitAnim:Int, var activityId: String?, var cameraExtras : Bundle?, var tag: String?) {

    /**
     * Holds the very Bundle passed in; toBundle writes into it and returns it.
     */
    var originBundle: Bundle = originBundle
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value, this, AlbumActivityOption::class.java, "1")) {
                return
            }
            field = value
        }

    class Builder {

        internal var activityId : String? = null

        internal var cameraExtras : Bundle? = null

        internal var returnData: Boolean = false

        internal var tag : String? = null

        /**
         * These defaults match the fallbacks AlbumActivity uses when no options are present.
         */
        internal var enterAnim : Int = R.anim.ksa_slide_in_from_bottom

        internal var exitAnim : Int = R.anim.ksa_scale_down

        /**
         * Each Builder starts with its own empty Bundle, which every option it builds shares.
         */
        internal var originBundle: Bundle = Bundle()
            set(value) {
                if (PatchProxy.applyVoidOneRefs(value, this, AlbumActivityOption.Builder::class.java, "1")) {
                    return
                }
                field = value
            }

        fun returnData(returnData: Boolean): AlbumActivityOption.Builder {
            this.returnData = returnData
            return this
        }

        fun originBundle(originBundle: Bundle?): AlbumActivityOption.Builder {
            // A null argument keeps the current bundle.
            originBundle?.let {
                this.originBundle = it
            }
            return this
        }

        fun enterAnim(enterAnim: Int): AlbumActivityOption.Builder {
            this.enterAnim = enterAnim
            return this
        }

        fun exitAnim(exitAnim: Int): AlbumActivityOption.Builder {
            this.exitAnim = exitAnim
            return this
        }

        fun activityId(activityId: String?): AlbumActivityOption.Builder {
            this.activityId = activityId
            return this
        }

        fun cameraExtras(cameraExtras: Bundle?): AlbumActivityOption.Builder {
            this.cameraExtras = cameraExtras
            return this
        }

        fun tag(tag: String?): AlbumActivityOption.Builder {
            this.tag = tag
            return this
        }

        fun build(): AlbumActivityOption {
            val result = PatchProxy.apply(null, this, AlbumActivityOption.Builder::class.java, "2")
            // Any result other than the PatchProxyResult class is a replacement value, returned
            // instead of building.
            if (result != PatchProxyResult::class.java) {
                return result as AlbumActivityOption
            }
            return AlbumActivityOption(this)
        }
    }

    companion object {

        fun builder(): AlbumActivityOption.Builder {
            val result = PatchProxy.apply(null, this, AlbumActivityOption.Companion::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as AlbumActivityOption.Builder
            }
            return Builder()
        }

        /**
         * 将Bundle解析成[AlbumActivityOption]
         */
        fun fromBundle(bundle: Bundle): AlbumActivityOption {
            val result = PatchProxy.applyOneRefs(bundle, this, AlbumActivityOption.Companion::class.java, "2")
            if (result != PatchProxyResult::class.java) {
                return result as AlbumActivityOption
            }
            // Starts from the builder defaults and overrides a field only when its key is present.
            // Example: a bundle holding only album_enter_anim gives that enter animation,
            // returnData false and exit ksa_scale_down.
            return builder().build().let {
                if (bundle.containsKey("album_select_as_result")) {
                    it.returnData = bundle.getBoolean("album_select_as_result")
                }

                if (bundle.containsKey("album_enter_anim")) {
                    it.enterAnim = bundle.getInt("album_enter_anim")
                }

                if (bundle.containsKey("album_exit_anim")) {
                    it.exitAnim = bundle.getInt("album_exit_anim")
                }

                if (bundle.containsKey("activity")) {
                    it.activityId = bundle.getString("activity")
                }

                if (bundle.containsKey("tag")) {
                    it.tag = bundle.getString("tag")
                }

                if (bundle.containsKey("camera_extras")) {
                    it.cameraExtras = bundle.getBundle("camera_extras")
                }

                // The parsed bundle itself becomes originBundle, so a later toBundle writes into
                // and returns the caller's Bundle.
                it.originBundle = bundle
                it
            }
        }
    }



    /**
     * Copies the builder fields; the Bundle reference is shared, not cloned.
     */
    private constructor(builder: AlbumActivityOption.Builder) : this(builder.returnData, builder.originBundle, builder.enterAnim, builder.exitAnim, builder.activityId, builder.cameraExtras, builder.tag)

    /**
     * 配置完毕，转为[Bundle]使用
     */
    fun toBundle(): Bundle {
        val result = PatchProxy.apply(null, this, AlbumActivityOption::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as Bundle
        }


        // 如果originBundle里面已经设置了同样"Key"的Extra的话，以originBundle为准
        if (!originBundle.containsKey("album_select_as_result")) {
            originBundle.putBoolean("album_select_as_result", returnData)
        }

        if (!originBundle.containsKey("album_enter_anim")) {
            originBundle.putInt("album_enter_anim", enterAnim)
        }

        if (!originBundle.containsKey("album_exit_anim")) {
            originBundle.putInt("album_exit_anim", exitAnim)
        }

        if (!originBundle.containsKey("activity")) {
            // putString with a null activityId still stores the key, so containsKey is true on
            // later calls.
            originBundle.putString("activity", activityId)
        }

        if (!originBundle.containsKey("tag")) {
            originBundle.putString("tag", tag)
        }

        if (!originBundle.containsKey("camera_extras")) {
            originBundle.putBundle("camera_extras", cameraExtras)
        }

        // The returned Bundle is originBundle itself, already changed.
        return originBundle
    }
}
