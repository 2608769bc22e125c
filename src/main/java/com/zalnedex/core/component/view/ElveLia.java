package com.zalnedex.core.component.view;

import com.gardatro.v8.V8Object;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import viewcontext.ViewContext;

/**
 * A container element of a card's element tree: keeps its style and its children in order.
 */
public class ElveLia {

    public final ViewContext viewContext;
    public HashMap style;
    private final List<V8Object> children = new ArrayList<>();

    public ElveLia(ViewContext viewContext) {
        this.viewContext = viewContext;
    }

    public void add(V8Object child) {
        if (child != null) {
            children.remove(child);
            children.add(child);
        }
    }

    /** Puts child just before ref; at the end when ref is not a child. */
    public void insertBefore(V8Object child, V8Object ref) {
        if (child == null) {
            return;
        }
        children.remove(child);
        int index = ref == null ? -1 : children.indexOf(ref);
        if (index < 0) {
            children.add(child);
        } else {
            children.add(index, child);
        }
    }

    public void remove(V8Object child) {
        children.remove(child);
    }

    public void setStyle(HashMap map) {
        style = map;
    }

    public List<V8Object> getChildren() {
        return new ArrayList<>(children);
    }
}
