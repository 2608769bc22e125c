package nsr.uimanager;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.UIViewOperationQueue;

import com.facebook.react.views.nsr.uimanager.a_2;

import app.zenvolio.ChildLocation;
import app.zenvolio.PropsReader;
import app.zenvolio.ReactContext2;

import app.log6.Logger2;

import app.remoteconfig.RemoteFlags;

/**
 * Subclass of UIViewOperationQueue whose overrides do not use the base queue. Five overrides
 * forward their arguments to the held nsrManager, and J and Q are left empty. Four forwarding
 * overrides first log their arguments at warn level when RemoteFlags.enableWarmStart is set; a0
 * never logs. The constructor passes null and 0 for the base class's remaining arguments.
 */
public class NsrOperationQueue extends UIViewOperationQueue {
  public final a_2 nsrManager;

  public NsrOperationQueue(ReactApplicationContext reactContext, a_2 nsrManager) {
    super(reactContext, null, 0);
    this.nsrManager = nsrManager;
  }

  @Override
  public void U(ReactContext2 themedContext, int viewReactTag, int rootViewTag, String className, @Nullable PropsReader initialProps) {
    if (RemoteFlags.enableWarmStart) {
      Logger2.warn("KdsNsr", "enqueueCreateView "
          + " viewReactTag:" + viewReactTag
          + " viewClassName:" + className
          + " initialProps:" + (initialProps != null ? initialProps.toString() : ""));
    }
    // themedContext and rootViewTag are not forwarded, and the last argument is always null here.
    nsrManager.d(viewReactTag, className, initialProps, null);
  }

  @Override
  public void a0(int viewTag, @Nullable int[] subs, @Nullable ChildLocation[] addChildReactTags, @Nullable int[] addAtIndices, @Nullable int[] removeAtIndices) {
    // Only viewTag, subs and addChildReactTags are forwarded; addAtIndices and removeAtIndices are
    // ignored.
    nsrManager.z(viewTag, subs, addChildReactTags);
  }

  @Override
  public void J(int i, View view) {

  }

  @Override
  public void j0(int reactTag, Object newExtraData) {
    if (RemoteFlags.enableWarmStart) {
      Logger2.warn("KdsNsr","enqueueUpdateExtraData  reactTag:" + reactTag);
    }
    nsrManager.d0(reactTag, newExtraData);
  }

  @Override
  public void k0(int parentTag, int tag, int x, int y, int width, int height) {
    if (RemoteFlags.enableWarmStart) {
      Logger2.warn("KdsNsr","enqueueUpdateLayout "
          + "parentTag:" + parentTag
          + " tag:" + tag
          + " x:" + x
          + " y:" + y
          + " width:" + width
          + " height:" + height);
    }
    // Forwards the six layout values in the order received, parentTag first.
    nsrManager.e0(parentTag, tag, x, y, width, height);
  }

  @Override
  public void l0(int reactTag, String viewClassName, PropsReader props) {
    if (RemoteFlags.enableWarmStart) {
      Logger2.warn("KdsNsr","enqueueUpdateProperties  "
          + "reactTag:" + reactTag
          + " className:" + viewClassName
          + " props:" + (props != null ? props.toString() : ""));
    }
    // viewClassName is used only in the log message and is not forwarded.
    nsrManager.g0(reactTag, props);
  }

  @Override
  public void Q(int tag, long chronometerTag, long paint) {

  }
}
