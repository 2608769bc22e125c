/*
 * Callback contract receiving a loaded EmotionInfo list, and clicks with a biz string, item,
 * position and view.
 */
package emotion;

import android.view.View;

import com.kwai.emotionsdk.bean.EmotionInfo;

import java.util.List;

public interface EmotionListener {

    void onEmotionsLoaded(List<EmotionInfo> emotions);

    void onEmotionClick(String biz,
                        EmotionInfo info,
                        int position,
                        View view);
}
