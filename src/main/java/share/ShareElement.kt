/*
 * Defines a fixed set of elements, each an id paired with an actionUrl string, with a companion
 * holding type strings and ready-made instances. Instances built from a *_TYPE constant carry
 * exactly that string as actionUrl, so an instance's actionUrl can be matched against the
 * constant. Because ShareElement is a data class, two instances with the same id and actionUrl are
 * equal and hash alike, whatever field name refers to them.
 */
package share

/**
 * Equality, hashCode, toString and copy all derive from both id and actionUrl; for example
 * copy(actionUrl = "x") keeps the id but no longer equals the original.
 */
data class ShareElement(val id: String, val actionUrl: String) {
    companion object {
        /**
         * Compile-time constants are inlined into calling code, so a changed value reaches other
         * modules only once they are recompiled.
         */
        const val IM_TYPE = "im"
        const val PLACEHOLDER_TYPE = "placeholder"
        const val DOWNLOAD_TYPE = "download"
        const val DOWNLOAD_DISABLE_TYPE = "downloadDisable"
        const val PHOTO_SAME_FRAME_TYPE = "photoSameFrame"
        const val PHOTO_FOLLOW_SHOOT_TYPE = "photoFollowShoot"
        const val VIDEO_SOLITAIRE_TYPE = "videoSolitaire"
        const val FANS_TOP_TYPE = "fansTop"
        const val PHOTO_COLLECT_TYPE = "photoCollect"
        const val PHOTO_COLLECTED_TYPE = "photoCollected"
        const val SHARE_HISTORY_TYPE = "shareHistory"
        const val SMS_TYPE = "sms"
        const val SAVE_TYPE = "save"
        const val WECHAT_TYPE = "WECHAT"
        const val WECHAT_MOMENTS_TYPE = "WECHAT_MOMENTS"
        const val WECHAT_WOW_TYPE = "WECHAT_WOW"
        const val QQ_TYPE = "QQ"
        const val QZONE_TYPE = "QZONE"
        const val WEIBO_TYPE = "WEIBO"

        /**
         * Unlike the constants, instances are ordinary vals created once when the companion
         * initializes, so every reference to a name shares one object.
         */
        val IM = ShareElement("IM", IM_TYPE)
        val PLAYER_HOLDER = ShareElement("PLAYER_HOLDER", PLACEHOLDER_TYPE)
        /**
         * This actionUrl is a literal with no matching *_TYPE constant, so callers reach it only
         * through the instance or by repeating the string.
         */
        val COPY_LINK = ShareElement("COPY_LINK", "copyLink")
        val FACE_TO_FACE_QRCODE = ShareElement("FACE_TO_FACE_QRCODE", "faceToFaceQRCode")
        val MOMENT = ShareElement("MOMENT", "moment")
        val PHOTO_SAME_FRAME = ShareElement("PHOTO_SAME_FRAME", PHOTO_SAME_FRAME_TYPE)
        val PHOTO_FOLLOW_SHOOT = ShareElement("PHOTO_FOLLOW_SHOOT", PHOTO_FOLLOW_SHOOT_TYPE)
        val VIDEO_SOLITAIRE = ShareElement("VIDEO_SOLITAIRE", VIDEO_SOLITAIRE_TYPE)
        val PHOTO_CHORUS = ShareElement("PHOTO_CHORUS", "photoChorus")
        val DOWNLOAD = ShareElement("DOWNLOAD", DOWNLOAD_TYPE)
        val DOWNLOAD_DISABLE = ShareElement("DOWNLOAD_DISABLE", DOWNLOAD_DISABLE_TYPE)
        val PHOTO_SET_QUALITY = ShareElement("PHOTO_SET_QUALITY", "photoSetQuality")
        val PHOTO_REWARDV2 = ShareElement("PHOTO_REWARDV2", "photoRewardv2")
        val THANOS_PHOTO_ALLOW_REWARD_OPEN = ShareElement("THANOS_PHOTO_ALLOW_REWARD_OPEN", "thanosPhotoAllowRewardOpen")
        val THANOS_PHOTO_ALLOW_REWARD_CLOSE = ShareElement("THANOS_PHOTO_ALLOW_REWARD_CLOSE", "thanosPhotoAllowRewardClose")
        val WALL_PAPER_ENTRANCE = ShareElement("WALL_PAPER_ENTRANCE", "wallPaperEntrance")
        val FANS_TOP = ShareElement("FANS_TOP", FANS_TOP_TYPE)
        val PHOTO_COLLECT = ShareElement("PHOTO_COLLECT", PHOTO_COLLECT_TYPE)
        val PHOTO_COLLECTED = ShareElement("PHOTO_COLLECTED", PHOTO_COLLECTED_TYPE)
        val FANS_TOP_OTHER = ShareElement("FANS_TOP_OTHER", "fansTopOther")
        val PHOTO_MUSIC = ShareElement("PHOTO_MUSIC", "photoMusic")
        val PHOTO_QUESTION = ShareElement("PHOTO_QUESTION", "photoQuestion")
        val AUTHOR_UNFOLLOW = ShareElement("AUTHOR_UNFOLLOW", "authorUnfollow")
        val PHOTO_INFORM = ShareElement("PHOTO_INFORM", "photoInform")
        val PHOTO_DISLIKE = ShareElement("PHOTO_DISLIKE", "photoDislike")
        val AUTHOR_BLACK = ShareElement("AUTHOR_BLACK", "authorBlack")
        val PLAY_FEEDBACK = ShareElement("PLAY_FEEDBACK", "playFeedback")
        val LIVE_REPORT = ShareElement("LIVE_REPORT", "liveReport")
        val LIVE_PROMOTION = ShareElement("LIVE_PROMOTION", "livePromotion")
        val LIVE_STREAM_FRAGMENT = ShareElement("LIVE_STREAM_FRAGMENT", "liveStreamFragment")
        val LIVE_SHARE_FOLLOWER = ShareElement("LIVE_SHARE_FOLLOWER", "liveShareFollower")
        val SHARE_HISTORY = ShareElement("SHARE_HISTORY", SHARE_HISTORY_TYPE)
        /**
         * Same id and actionUrl as PHOTO_DISLIKE, so the two are equal, share a hashCode and count
         * as one key in a set or map.
         */
        val PHOTO_DISLIKE_SECONDARY = ShareElement("PHOTO_DISLIKE", "photoDislike")
        val EDIT_PHOTO = ShareElement("EDIT_PHOTO", "editPhoto")
        val CHANGE_TO_PUBLIC = ShareElement("CHANGE_TO_PUBLIC", "changeToPublic")
        val CHANGE_TO_PRIVATE = ShareElement("CHANGE_TO_PRIVATE", "changeToPrivate")
        val DELETE_PHOTO = ShareElement("DELETE_PHOTO", "deletePhoto")
        val QUALITY_FEEDBACK = ShareElement("QUALITY_FEEDBACK", "qualityFeedback")
        /**
         * ALLOW_DOWNLOAD and DOWNLOAD are separate elements with different actionUrls,
         * "allowDownload" versus the DOWNLOAD_TYPE value, so they never compare equal.
         */
        val ALLOW_DOWNLOAD = ShareElement("ALLOW_DOWNLOAD", "allowDownload")
        val DENY_DOWNLOAD = ShareElement("DENY_DOWNLOAD", "denyDownload")
        val PHOTO_SET_TOP = ShareElement("PHOTO_SET_TOP", "photoSetTop")
        val PHOTO_CANCEL_TOP = ShareElement("PHOTO_CANCEL_TOP", "photoCancelTop")
        val COMMENT_ALLOW_FRIEND = ShareElement("COMMENT_ALLOW_FRIEND", "commentAllowFriend")
        val COMMENT_ALLOW_ANYONE = ShareElement("COMMENT_ALLOW_ANYONE", "commentAllowAnyone")
        val FRIENDS_TAB_REMOVE = ShareElement("FRIENDS_TAB_REMOVE", "friendsTabRemove")
        /**
         * Here the id and actionUrl wordings differ: the id carries a prefix that the actionUrl
         * "viewLater" lacks, so neither can be derived from the other.
         */
        val PLAYER_PORTRAIT_VIEW_LATER = ShareElement("PLAYER_PORTRAIT_VIEW_LATER", "viewLater")
    }
}
