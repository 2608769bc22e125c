package measure;

import tabs.TabListener;

/** Callback of a React view measurement: the width and height in pixels. */
public interface MeasureCallback extends TabListener {
}
