/*
 * Holds album filtering settings in a singleton: file-extension patterns, a black file path and a
 * replaceable list of disallowed directory patterns. getAlbumBaseLimitOptions reads the current
 * path and pattern lists when it is called and passes them into an AlbumLimitOption.Builder. For
 * that reason, setDisableDirPatterns and the blackFilePath setter must run before it for their
 * values to take effect.
 */
package com.velbeno.gifshow.album

import com.velbeno.utility.KLogger

import utility.CollectionUtils2

import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

object KSAlbumLimitConfig {

    private val TAG = "KSAlbumLimitConfig"

    @JvmStatic
    var blackFilePath: String = ""
        set(value) {
            field = value
        }

    /**
     * Each pattern matches a name ending in one of the listed extensions, ignoring case, so both
     * "IMG.JPEG" and "a.jpg" match.
     */
    val sImagePattern =
        Pattern.compile(
            ".*\\.(jpe?g|png|gif|bmp|heif|heic|webp)$",
            Pattern.CASE_INSENSITIVE
        )

    val sImagePatternWithOutHeif =
        Pattern.compile(
            ".*\\.(jpe?g|png|gif|bmp|webp)$",
            Pattern.CASE_INSENSITIVE
        )

    val sMoviePattern =
        Pattern.compile(
            ".*\\.(mp4|jif|gif)$",
            Pattern.CASE_INSENSITIVE
        )

    val sVideoPattern = Pattern.compile(
        ".*\\.(asf|avi|avs|flv|m4v|mov|mp4|3gp|mpeg|wav|wmv|jif)$",
        Pattern.CASE_INSENSITIVE
    )

    val sAudioPattern = Pattern.compile(
        ".*\\.(mp3)$",
        Pattern.CASE_INSENSITIVE
    )

    val sLocalMusicPattern = Pattern.compile(
        ".*\\.(mp3|m4a|ADIF|ADTS|AAC)$",
        Pattern.CASE_INSENSITIVE
    )

    /**
     * Stays null until setDisableDirPatterns runs, and getDisabledDirPatterns treats null as an
     * empty list.
     */
    private var sDisabledDirPatterns: ArrayList<Pattern>? = null

    @JvmStatic
    fun getAlbumBaseLimitOptions(): AlbumLimitOption.Builder {
        return AlbumLimitOption.builder()
            .blackFilePath(blackFilePath)
            .allowPatterns(getAllowPatterns())
            .disallowPatterns(getDisabledDirPatterns())
    }

    // 每次返回已保存列表的新副本
    @JvmStatic
    fun getDisabledDirPatterns(): ArrayList<Pattern> {
        return ArrayList<Pattern>(sDisabledDirPatterns ?: ArrayList<Pattern>())
    }

    @JvmStatic
    fun setDisableDirPatterns(pattList: List<String>?) {
        if (CollectionUtils2.isEmpty(pattList)) {
            sDisabledDirPatterns = ArrayList<Pattern>()
            return
        }

        // Entries that fail to compile are logged and skipped, so a list of three strings with one
        // bad regex stores two patterns.
        val patterns = ArrayList<Pattern>()
        pattList?.forEach {
            try {
                patterns.add(Pattern.compile(it))
            } catch (t: PatternSyntaxException) {
                KLogger.d(
                    TAG,
                    t.message,
                    t
                )
            }
        }
        sDisabledDirPatterns = patterns
    }

    @JvmStatic
    fun getAllowPatterns(): ArrayList<Pattern> {
        val list = ArrayList<Pattern>()
        list.add(sImagePattern)
        list.add(sVideoPattern)
        return list
    }

}
