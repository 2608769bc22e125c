/*
 * A recycler view holder that keeps the emotion panel config, an optional emoji EditText and an
 * interaction callback. All three are set in the constructor and published under @Provider names
 * that EmotionPanelAccessors registers. bind passes through to the parent unless PatchProxy
 * handles the call first. The tag lookups return a new EmotionPanelAccessors only for the
 * "provider" tag.
 */
package emotion.providers;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import app.bind.TaggedObjectProvider;

import com.kwai.emotionsdk.panel.EmotionPanelConfig;
import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.smile.gifshow.annotation.provider.annotation.Provider;

import java.util.HashMap;
import java.util.Map;

import app.provider2.ProviderHolder;
import emotion.callback.InteractCallback;
import recycler.presenter.PresenterViewHolder;

public class EmotionPanelPresenter extends PresenterViewHolder implements TaggedObjectProvider {

    @Provider("EMOTION_PANEL_CONFIG")
    public EmotionPanelConfig panelConfig;

    @Provider("EMOJI_EDIT_TEXT")
    @Nullable
    public EditText editText;


    @Provider("EMOTION_INTERACT_CALLBACK")
    public InteractCallback interactCallback;

    public EmotionPanelPresenter(View itemView, PresenterV2 presenter, EmotionPanelConfig panelConfig, EditText editText, InteractCallback interactCallback) {
        super(itemView, presenter);
        this.panelConfig = panelConfig;
        this.editText = editText;
        this.interactCallback = interactCallback;
    }

    @Override
    public void bind(ProviderHolder holder, int position) {
        // If PatchProxy is supported and the patched call returns true, super.bind never runs.
        if (PatchProxy.isSupport(EmotionPanelPresenter.class) && PatchProxy.applyVoidTwoRefs(holder, position, this, EmotionPanelPresenter.class, "1")) {
            return;
        }
        super.bind(holder, position);
    }

    @Override
    public Object getObjectByTag(String s) {
        // A null tag throws NullPointerException from equals.
        if (s.equals("provider")) {
            return new EmotionPanelAccessors();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String s) {
        // The map always has one entry keyed by this class: a fresh accessor factory for
        // "provider", and a null value for any other tag.
        Map<Class, Object> targetMap = new HashMap();
        if (s.equals("provider")) {
            targetMap.put(EmotionPanelPresenter.class, new EmotionPanelAccessors());
        } else {
            targetMap.put(EmotionPanelPresenter.class, null);
        }
        return targetMap;
    }
}
