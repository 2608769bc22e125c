package com.kwai.performance.overhead.battery.monitor.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Merged CPU samples of one thread: each node is a stack frame, with how many samples passed
 * through it and the CPU time they used; children are keyed by the callee frame's text.
 */
public class StackTree {
    /** Frame text, or the root marker for the root node. */
    public String stackFrame;
    /** Depth of the node; the root is 0. */
    public int level;
    public Integer count;
    public Long cpuTime;
    /** On the root: the number of nodes below it. */
    public Integer childCount;
    public final Map<String, StackTree> children = new LinkedHashMap<>();

    /** On the root: the sampled thread. */
    public long threadId;
    public String threadName;
    public int samplingCount;
    /** On the root: the deepest level in the tree. */
    public int depth;
    /** On the root: digest of the tree, used to name its dump file. */
    public String md5;
}
