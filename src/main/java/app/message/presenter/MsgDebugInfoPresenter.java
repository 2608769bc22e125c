/*
 * Shows the bound message's identity hash, seq and type in the optional seq_text view. For
 * example, hash 12345, seq 7 and type 1 give "12345;seq=7;type=1".
 */
package app.message.presenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.config3.ViewIds;
import app.util.ViewBinder;

import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

public class MsgDebugInfoPresenter extends PresenterV2 {
    @Nullable
    public TextView seqTextView;
    public KwaiMsg message;

    @Override
    public void onBind() {
        message = (KwaiMsg) inject("LIST_ITEM");
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        seqTextView = (TextView) ViewBinder.findView(rootView, ViewIds.seq_text);
    }

    @Override
    public void onCreateView() {
        // Layouts without seq_text leave the field null, and the presenter then shows nothing.
        if (seqTextView == null) {
            return;
        }
        seqTextView.setVisibility(View.VISIBLE);
        seqTextView.setText(System.identityHashCode(message) + ";seq=" + message.getSeq() + ";type=" + message.getMsgType());
    }
}
