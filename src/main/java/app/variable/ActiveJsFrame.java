/*
 * Frame whose state slot gets the pending token on scope entry and the done token on exit. Unlike
 * PausedJsFrame, it never calls the inherited Scope entry or exit logic.
 */
package app.variable;

import com.kwai.robust.PatchProxy;

import org.jetbrains.annotations.Nullable;

public final class ActiveJsFrame extends JsFrameBase {

  public ActiveJsFrame(@Nullable Scope parent, @Nullable String nodePath) {
    super(parent, nodePath);
  }

  @Override
  public void enterScope() {
    if (PatchProxy.applyVoid(null, this, ActiveJsFrame.class, "1")) {
      return;
    }
    setState(JsFrameBase.STATE_TOKENS.getPendingValue());
  }

  @Override
  public void exitScope() {
    if (PatchProxy.applyVoid(null, this, ActiveJsFrame.class, "2")) {
      return;
    }
    setState(JsFrameBase.STATE_TOKENS.getDoneValue());
  }
}
