// Stand-in for MediaTek's MAGT system index: one system value a report may be asked for.
package com.mediatek.magt;

public class SystemIndex {
}
