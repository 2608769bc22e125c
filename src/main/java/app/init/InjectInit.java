/*
 * Startup step that passes false to Injectors.e and Accessors.h and installs a new ObjectStoreImpl
 * behind ObjectStoreFacade; a hook that handles the call skips all three.
 */
package app.init;

import android.app.Application;

import com.kwai.robust.PatchProxy;
import com.smile.gifshow.annotation.inject.Injectors;
import com.smile.gifshow.annotation.provider.v2.Accessors;

import app.bind.ObjectStoreFacade;
import store.ObjectStoreImpl;

public class InjectInit {
  public static void initInjectors(Application application){
    if (PatchProxy.applyVoidOneRefs(application,(Object)null,InjectInit.class,"1")) {
      return ;
    }
    Injectors.e(false);
    Accessors.h(false);
    ObjectStoreFacade.setStore(new ObjectStoreImpl());

  }
}
