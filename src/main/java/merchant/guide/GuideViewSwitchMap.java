/*
 * Maps each GuideView.MyShape ordinal to a case number: RECTANGULAR gets 1, and every other shape
 * keeps the default 0.
 */
package merchant.guide;

import com.kuaishou.merchant.core.guide.GuideView;

public final class GuideViewSwitchMap {
    public static final int[] $SwitchMap$com$kuaishou$merchant$core$guide$GuideView$MyShape = new int[GuideView.MyShape.values().length];

    static {
        $SwitchMap$com$kuaishou$merchant$core$guide$GuideView$MyShape[GuideView.MyShape.RECTANGULAR.ordinal()] = 1;
    }
}
