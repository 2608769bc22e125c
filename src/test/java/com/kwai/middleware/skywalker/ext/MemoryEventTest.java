package com.kwai.middleware.skywalker.ext;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MemoryEventTest {

    /** A clone keeps its own stats: updating the original leaves the copy as it was. */
    @Test
    public void aCloneKeepsItsOwnStats() throws Exception {
        MemoryEvent event = new MemoryEvent();
        event.getJavaHeapStat().setCount(1);

        MemoryEvent copy = (MemoryEvent) event.clone();
        event.getJavaHeapStat().setCount(2);

        assertEquals(1, copy.getJavaHeapStat().getCount());
    }
}
