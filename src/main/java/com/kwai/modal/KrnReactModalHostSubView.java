/*
 * Marker view that carries one flag inside a modal's content: KrnReactModalHostView searches its
 * newly added children for this view and copies useOfficialModal, true unless set, to choose its
 * display path.
 */
package com.kwai.modal;

import android.content.Context;

import com.facebook.react.views.view.ReactViewGroup;

public class KrnReactModalHostSubView extends ReactViewGroup {
  public boolean useOfficialModal = true;

  public KrnReactModalHostSubView(Context context) {
    super(context);
  }

  public boolean isUseOfficialModal() {
    return useOfficialModal;
  }

  public void setUseOfficialModal(boolean useOfficialModal) {
    this.useOfficialModal = useOfficialModal;
  }
}
