package app.refresh3;

import android.view.View;

import com.kwai.kds.pulltorefresh.refresh.PtrFrameLayout;

/**
 * RefreshHandler is a handler interface of {@link PtrFrameLayout}.
 */
public interface RefreshHandler {

	/**
	 * Check if can we do refresh at this moment. For example, you can check if the contentView can scroll up.
	 */
	boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);

	/**
	 * This will be called when the PtrFrameLayout reset.
	 */
	void onUiReset(PtrFrameLayout frame);
}
