/*
 * Frame that stores the pending token before running the inherited entry logic and the done token
 * before running the inherited exit logic. The new token is therefore already visible while Scope
 * handles the transition.
 */
package app.variable;

import com.kwai.robust.PatchProxy;

import org.jetbrains.annotations.Nullable;

public final class PausedJsFrame extends JsFrameBase {

  public PausedJsFrame(@Nullable Scope parent, @Nullable String nodePath) {
    super(parent, nodePath);
  }

  @Override
  public void enterScope() {
    if (PatchProxy.applyVoid(null, this, PausedJsFrame.class, "1")) {
      return;
    }
    setState(JsFrameBase.STATE_TOKENS.getPendingValue());
    super.enterScope();
  }

  @Override
  public void exitScope() {
    if (PatchProxy.applyVoid(null, this, PausedJsFrame.class, "2")) {
      return;
    }
    setState(JsFrameBase.STATE_TOKENS.getDoneValue());
    super.exitScope();
  }
}
