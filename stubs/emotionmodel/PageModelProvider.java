// Stand-in for the emotion SDK's page model provider (outside code): the list of pages the emotion
// panel shows, picked from the config's show mask, plus the host's custom page delegate.
package emotionmodel;

import androidx.annotation.Nullable;

import com.kwai.emotionsdk.panel.EmotionPanelConfig;

import java.util.ArrayList;
import java.util.List;

import emotioncallback.CustomPageDelegate;

public class PageModelProvider {

    private final List<Integer> pages = new ArrayList<>();
    @Nullable
    private CustomPageDelegate customPageDelegate;

    public PageModelProvider(int emotionsShowMask, @Nullable CustomPageDelegate customPageDelegate) {
        this.customPageDelegate = customPageDelegate;
        for (int page : new int[] {EmotionPanelConfig.SHOW_EMOJI, EmotionPanelConfig.SHOW_CUSTOM,
                EmotionPanelConfig.SHOW_PACKAGES}) {
            if ((emotionsShowMask & page) != 0) {
                pages.add(page);
            }
        }
    }

    public void release() {
        pages.clear();
        customPageDelegate = null;
    }
}
