/*
 * Popup callback that wraps one GuidingBubbleWrapper. It passes view creation to that wrapper's
 * static factory and passes the controller callback on to PopupPositionHelper along with this
 * creator.
 */
package app.popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.popup2.PopupPositionHelper;

import com.kuaishou.merchant.core.widget.GuidingBubbleWrapper;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.common.PopupController;

/**
 * 创建气泡弹窗视图的回调。
 *
 */
public final class PopupViewCreator extends PopupInterface.e_2 {

    public final GuidingBubbleWrapper widget;

    public PopupViewCreator(GuidingBubbleWrapper bubbleWrapper) {
        this.widget = bubbleWrapper;
    }

    @Override
    public View b(PopupController controller, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All inflation arguments go unchanged to the factory together with the stored wrapper, so
        // the view returned is the one that factory builds.
        return GuidingBubbleWrapper.createBubbleView(widget, controller, inflater, container, savedInstanceState);
    }

    @Override
    public void a(PopupController controller) {
        // This creator is passed along so the helper can reach the stored wrapper.
        PopupPositionHelper.dispatchPopupPosition(this, controller);
    }

}
