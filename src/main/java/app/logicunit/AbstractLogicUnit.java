/*
 * Base logic unit that takes its fragment and page code from a parameter map and routes dispatched
 * events to onEvent, leaving the lifecycle methods to subclasses.
 */
package app.logicunit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util5.MapUtils;

import java.util.Map;

/**
 * Logic Unit抽象实现
 */
public abstract class AbstractLogicUnit implements LogicUnit {

    public boolean ready = false;
    public @Nullable
    Fragment fragment;
    public String pageCode = "";

    public AbstractLogicUnit(@NonNull Map<String, Object> params) {
        // Missing keys give a null fragment and an empty page code.
        this.fragment = MapUtils.getOrDefault(params, "logic_unit_fragment", null);
        this.pageCode = MapUtils.getOrDefault(params, "logic_unit_page_code", "");
    }

    public void release() {
    }

    @Override
    public void onEvent(String name, @NonNull Map<String, Object> data) {
    }

    @Override
    public void dispatchEvent(String type, @NonNull Map<String, Object> data) {
        // Subclasses handle events by overriding onEvent, which does nothing here.
        onEvent(type, data);
    }

    @Nullable
    public FragmentActivity getActivity() {
        // Null when no fragment was passed or when the fragment is not attached to an activity.
        return fragment != null ? fragment.getActivity() : null;
    }
}
