/*
 * Checks that unbinding the switch component reaches only the child of the selected page: three
 * children that record their unbinding are added, then each position is selected and unbound in
 * turn.
 */
package com.kuaishou.pagedy.container.component;

import static org.junit.Assert.assertEquals;

import com.kuaishou.bowl.core.component.Component;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DynamicSwitchComponentTest {

    @Test
    public void selectedPageShowsTheChildAtThatPosition() {
        List<String> unbound = new ArrayList<>();
        DynamicSwitchComponent switcher = new DynamicSwitchComponent();
        for (String name : new String[] {"first", "second", "third"}) {
            switcher.getChildComponents().add(new Component() {
                @Override
                public void onUnbind() {
                    unbound.add(name);
                }
            });
        }
        for (int position = 0; position < 3; position++) {
            switcher.onPageSelected(position);
            switcher.onUnbind();
        }
        // One extra, missing or reordered unbind changes this string, so each onUnbind must have
        // reached exactly the selected child.
        assertEquals("[first, second, third]", unbound.toString());
    }
}
