/*
 * Wraps the input connection of a single-line edit box so that key input coming from a soft
 * keyboard can be observed. The wrapper turns a one-character backward delete request into a DEL
 * key down/up pair. It then passes every key event sent through the connection to softKeyListener
 * before normal dispatch. As a result, a listener can see backspace presses even from keyboards
 * that delete text instead of sending keys.
 */
package com.kwai.library.widget.edittext;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class DelKeyEventEditText extends PasteTextEditText {
  /**
   * Notified of each key event sent through this view's input connection, ahead of the default
   * handling. Its return value is ignored, so it can observe an event but cannot consume it. When
   * it is null, no one is notified.
   */
  public View.OnKeyListener softKeyListener;

  public void setSoftKeyListener(View.OnKeyListener softKeyListener) {
    this.softKeyListener = softKeyListener;
  }

  public DelKeyEventEditText(Context context, PasteActionListener listener) {
    super(context, listener);
  }

  @Override
  public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
    Object result =
        PatchProxy.applyOneRefs(outAttrs, this, DelKeyEventEditText.class, "1");
    // When PatchProxy returns anything other than PatchProxyResult.class, that object is used as
    // the result and the method body is skipped. The same check opens the other methods here.
    if (result != PatchProxyResult.class) {
      return (InputConnection) result;
    }
    InputConnection connection = super.onCreateInputConnection(outAttrs);
    // With mutable set to true, the wrapper's target may be replaced later. Every call not
    // overridden below goes straight to the connection built by super.
    return new DelKeyInputConnection(connection, true);
  }

  public class DelKeyInputConnection extends InputConnectionWrapper {
    public DelKeyInputConnection(InputConnection target, boolean mutable) {
      super(target, mutable);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
      if (PatchProxy.isSupport(DelKeyInputConnection.class)) {
        Object result =
            PatchProxy.applyTwoRefs(beforeLength, afterLength, this,
                DelKeyInputConnection.class, "2");
        if (result != PatchProxyResult.class) {
          return (Boolean) result;
        }
      }
      // The DEL pair is sent even when the box is empty and there is nothing to delete, so
      // softKeyListener still sees the press. The ACTION_UP event is only sent if the ACTION_DOWN
      // event was accepted.
      if (beforeLength == 1 && afterLength == 0) {
        // A single-character backspace is turned into DEL key down/up events
        return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
      }
      // Any other lengths, such as (2, 0) or (0, 1), go to the wrapped connection unchanged and
      // produce no key event.
      return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
      Object result =
          PatchProxy.applyOneRefs(event, this, DelKeyInputConnection.class, "1");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
      // The listener is given the outer edit text as its view, not this wrapper.
      if (softKeyListener != null) {
        softKeyListener.onKey(DelKeyEventEditText.this, event.getKeyCode(), event);
      }
      return super.sendKeyEvent(event);
    }
  }
}
