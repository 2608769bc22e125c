package com.kuaishou.merchant.core.mvp.recycler;

import android.view.View;

import com.smile.gifmaker.mvps.presenter.PresenterV2;

import java.util.HashMap;
import java.util.Map;

/** A presenter holder of a RecyclerAdapter, with the caller context its presenters are given. */
public class RecyclerViewHolder extends RecyclerHolder {

    /** Objects an adapter hands to the presenters of its holders, by name. */
    public static class CallerContext {
        public final Map<String, Object> extras = new HashMap<>();

        public Object get(String key) {
            return extras.get(key);
        }
    }

    public final CallerContext callerContext = new CallerContext();

    public RecyclerViewHolder(View itemView, PresenterV2 presenter) {
        super(itemView, presenter);
    }
}
