// Stand-in for React Native page view ids: the KRN fragment container.
package rnpage;

import com.kuaishou.merchantshop.R;

/** View ids of the React Native pages. */
public final class ViewIds {
  private ViewIds() {
  }

  public static final int krnFragmentContainer = R.id.krn_fragment_container;
}
