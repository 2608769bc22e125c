/*
 * Callbacks a PtrFrameLayout sends for refresh prepare, begin, completion and reset, and for
 * position changes with a touch flag, a status byte and a SlideState.
 */
package app.refresh3;

import com.kwai.kds.pulltorefresh.refresh.PtrFrameLayout;

import app.scroll4.SlideState;

public interface RefreshUiListener {
	public void onUiRefreshPrepare(PtrFrameLayout frame);

	public void onUiRefreshBegin(PtrFrameLayout frame);

	public void onUiReset(PtrFrameLayout frame);

	public void onUiRefreshComplete(PtrFrameLayout frame);

	public void onUiPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, SlideState state);
}
