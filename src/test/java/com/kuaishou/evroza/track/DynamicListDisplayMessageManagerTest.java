/*
 * Builds a list component of three children all named card and attaches a nested RecyclerView
 * whose layout manager reports positions 1 to 2 as visible. It then asks
 * DynamicListDisplayMessageManager which components are shown for a filter on the name card. The
 * expected count of 2 shows the visible range is taken as inclusive of its last position, which
 * here is also the last child.
 */
package com.kuaishou.evroza.track;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.kuaishou.bowl.core.component.Component;
import com.kuaishou.pagedy.container.widget.DynamicNestedRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.refresh.ComponentProvider;

@RunWith(RobolectricTestRunner.class)
public class DynamicListDisplayMessageManagerTest {

    /**
     * A minimal component that is also a ComponentProvider, so its children come from the items
     * list; convertParams returns an empty list.
     */
    static class ListComponent extends Component implements ComponentProvider {
        final List<Component> items = new ArrayList<>();

        @Override
        public List<Component> getComponents() {
            return items;
        }

        @Override
        public List<Object> convertParams(Map<String, List<String>> params) {
            return new ArrayList<>();
        }
    }

    @Test
    public void visibleRangeEndingAtTheLastChildIsReported() {
        Context context = RuntimeEnvironment.getApplication();
        ListComponent list = new ListComponent();
        for (int i = 0; i < 3; i++) {
            Component child = new Component();
            child.componentName = "card";
            list.items.add(child);
        }
        DynamicNestedRecyclerView recyclerView = new DynamicNestedRecyclerView(context);
        // Overriding both finders fixes the visible range with no adapter or layout: first 1 and
        // last 2, out of indices 0 to 2.
        recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public int findFirstVisibleItemPosition() {
                return 1;
            }

            @Override
            public int findLastVisibleItemPosition() {
                return 2;
            }
        });
        // The recycler view is set as the component's root view, tying the list to its visible
        // range.
        list.rootView = recyclerView;

        List<Object> shown = new DynamicListDisplayMessageManager(list)
                .getListDisplayComponentList(Collections.singletonMap("card", Collections.<String>emptyList()));

        // Positions 1 and 2 inclusive give 2; an exclusive end would give 1.
        assertEquals(2, shown.size());
    }
}
