package com.kwai.performance.stability.crash.monitor.message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The frames of one stack trace (Java or native elements) and how many there are. */
public class Backtrace implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Number of frames in mBacktraces. */
    public int mFrame;

    public List<Object> mBacktraces = new ArrayList<>();
}
