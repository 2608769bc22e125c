// Stand-in for React Native page layouts: layout ids of the KRN activity.
package rnpage;

import com.kuaishou.merchantshop.R;

/** Layouts of the React Native pages. */
public final class Layouts {
  private Layouts() {
  }

  public static final int krnActivity = R.layout.krn_activity;
}
