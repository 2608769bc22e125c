/*
 * A singly linked list of RefreshUiListener nodes that also acts as one listener. Each UI callback
 * walks from this node along next and forwards the event, in order, to every node whose listener
 * is non-null. addListener fills an empty root first; otherwise it appends a new node at the tail.
 * Nodes are never unlinked here, so the root from newChain stays the entry point for both adding
 * listeners and sending events.
 */
package app.refresh3;

import com.kwai.kds.pulltorefresh.refresh.PtrFrameLayout;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.scroll4.SlideState;

public class RefreshListenerChain implements RefreshUiListener {
	public RefreshUiListener listener;
	public RefreshListenerChain next;

	/**
	 * A null root or a null listener does nothing. Example: with root holding A, adding B links a
	 * new node B after the root. Adding A again then stops at the root's check and changes
	 * nothing.
	 */
	public static void addListener(RefreshListenerChain root, RefreshUiListener listener) {
      if (PatchProxy.applyVoidTwoRefs(root, listener, null,
              RefreshListenerChain.class, "1")) {
         return;
      }
		if (listener == null) {
			return ;
		}
		
		if (root == null) {
			return ;
		}
		
		if (root.listener == null) {
			root.listener = listener;
			return ;
		}
		
		RefreshListenerChain parent = root;
		while(true) {
			// Each node is checked before the walk moves on, so a listener already held in a node
			// from here to the tail is not appended again.
			if (parent.containsListener(listener)) {
				return ;
			}
			
			if (parent.next != null) {
				parent = parent.next;
			} else {
				RefreshListenerChain chain = new RefreshListenerChain();
				chain.listener = listener;
				
				parent.next = chain;
				return;
			}
		}
	}
	
	/**
	 * Returns false for an empty node, even when the argument is null. Listeners are compared by
	 * reference, not by equals.
	 */
	public final boolean containsListener(RefreshUiListener listener) {
		return (this.listener != null && this.listener == listener);
	}
	
	public static RefreshListenerChain newChain() {
      Object object = PatchProxy.apply(null, null,
              RefreshListenerChain.class, "2");
      if (object != PatchProxyResult.class) {

         return (RefreshListenerChain) object;
      }
		return new RefreshListenerChain();
	}
	
	public final RefreshUiListener getListener() {
		return this.listener;
	}

	public boolean hasListener() {
		if (listener == null) {
			return false;
		} else {
			return true;
		}
	}
	
	@Override
	public void onUiRefreshPrepare(PtrFrameLayout frame) {
      if (PatchProxy.applyVoidOneRefs(frame, this,
              RefreshListenerChain.class, "7")) {
         return;
      }
		// The walk starts at this node, so a call on a middle node notifies only that node and the
		// ones after it.
		RefreshListenerChain parent = this;
		while(true) {
			RefreshUiListener listener = parent.getListener();
			if (listener != null) {
				listener.onUiRefreshPrepare(frame);
			}
			
			if (parent.next != null) {
				parent = parent.next;
			} else {
				break;
			}
		}
	}

	@Override
	public void onUiRefreshBegin(PtrFrameLayout frame) {
      if (PatchProxy.applyVoidOneRefs(frame, this,
              RefreshListenerChain.class, "5")) {
         return;
      }
		// Unlike the other callbacks, begin is skipped for the whole chain when this node holds no
		// listener, even if later nodes do.
		if (!hasListener()) {
			return ;
		}
		
		RefreshListenerChain parent = this;
		while(true) {
			RefreshUiListener listener = parent.getListener();
			if (listener != null) {
				listener.onUiRefreshBegin(frame);
			}
			
			if (parent.next != null) {
				parent = parent.next;
			} else {
				break;
			}
		}
	}

	@Override
	public void onUiReset(PtrFrameLayout frame) {
      if (PatchProxy.applyVoidOneRefs(frame, this,
              RefreshListenerChain.class, "4")) {
         return;
      }

		RefreshListenerChain parent = this;
		while(true) {
			RefreshUiListener listener = parent.getListener();
			if (listener != null) {
				listener.onUiReset(frame);
			}
			
			if (parent.next != null) {
				parent = parent.next;
			} else {
				break;
			}
		}
	}

	@Override
	public void onUiRefreshComplete(PtrFrameLayout frame) {
      if (PatchProxy.applyVoidOneRefs(frame, this,
              RefreshListenerChain.class, "6")) {
         return;
      }
		RefreshListenerChain parent = this;
		while(true) {
			RefreshUiListener listener = parent.getListener();
			if (listener != null) {
				listener.onUiRefreshComplete(frame);
			}
			
			if (parent.next != null) {
				parent = parent.next;
			} else {
				break;
			}
		}
	}

	@Override
	public void onUiPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, SlideState state) {
      if (PatchProxy.isSupport(RefreshListenerChain.class) && PatchProxy.applyVoidFourRefs(frame, isUnderTouch, status, state, this,
              RefreshListenerChain.class, "8")) {
         return;
      }
		// Every listener receives the same arguments, including the same SlideState reference.
		RefreshListenerChain parent = this;
		while(true) {
			RefreshUiListener listener = parent.getListener();
			if (listener != null) {
				listener.onUiPositionChange(frame, isUnderTouch, status, state);
			}

			if (parent.next != null) {
				parent = parent.next;
			} else {
				break;
			}
		}
	}
}
