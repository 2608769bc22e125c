/*
 * Holds the state of a video clip screen: the selected media, whether it has sound, whether it
 * needs clipping or was clipped, the album binder option, and the intent key names.
 */
package video.clip;

import androidx.lifecycle.ViewModel;

import com.velbeno.gifshow.models.QMedia;

import album.AlbumViewBinderOption;

public class VideoClipViewModel extends ViewModel {
    public static final String HAS_SOUND_KEY = "INTENT_KEY_HAS_SOUND";
    public static final String NEED_CLIP_KEY = "INTENT_KEY_NEED_CLIP";
    public static final String TAG = "VideoClipViewModel";

    public QMedia mMedia;
    public boolean mHasSound;
    public boolean mNeedClip;
    public boolean mClipped;
    public AlbumViewBinderOption mClipModel;
}
