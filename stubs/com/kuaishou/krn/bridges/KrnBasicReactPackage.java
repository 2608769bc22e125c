// Stand-in for the KRN runtime's basic React package: the runtime's own bridges; no native view managers here.
package com.kuaishou.krn.bridges;

import android.content.Context;

import app.react.NsrViewPackage;

import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class KrnBasicReactPackage implements NsrViewPackage {

    @Override
    public List<ViewManager> createViewManagers(Context context) {
        return new ArrayList<>();
    }
}
