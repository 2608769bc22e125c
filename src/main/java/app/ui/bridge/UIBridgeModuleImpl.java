/*
 * Exposes native UI operations to a bridge caller: a data picker, native dialogs, status bar
 * styling and guiding bubbles, with each result reported through a ResultCallback. Each public
 * method first offers the call to PatchProxy and runs its own body only when PatchProxy does not
 * take the call. Bubble creation and removal go through the shared BubbleManager singleton, keyed
 * by bubble key, so a show and a later hide or dismiss must use the same key. Log parameters
 * arrive as a JSON string and are flattened into a map before they are sent to StatLogger.
 */
package app.ui.bridge;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;

import bridge2.MerchantUiBridge;
import bridgeapi.UiModule;

import app.BubbleManager;

import app.bridge4.ResultCallback;

import com.google.android.material.tabs.TabLayout;
import com.kuaishou.base_rn.bridges.model.JsPickerViewTwo;
import com.kuaishou.merchant.core.api.bridge.beans.DialogParams;
import com.kuaishou.merchant.core.api.bridge.beans.DialogResult;
import com.kuaishou.merchant.core.api.bridge.beans.DismissGuidIngBubbleParams;
import com.kuaishou.merchant.core.api.bridge.beans.GuidIngBubbleParams;
import com.kuaishou.merchant.core.api.bridge.beans.JsPickerInfoParams;
import com.kuaishou.merchant.core.api.bridge.beans.JsSelectCityParams;
import com.kuaishou.merchant.core.api.bridge.beans.JsSelectCityResult;
import com.kuaishou.merchant.core.api.bridge.beans.JsSelectPickerDataResult;
import com.kuaishou.merchant.core.api.bridge.beans.TKGuidingBubbleParams;
import com.kuaishou.merchant.core.widget.BubbleClickListener;
import com.kuaishou.merchant.core.widget.BubbleType;
import com.kuaishou.merchant.core.widget.GuidingBubbleView;
import com.kuaishou.merchant.core.widget.GuidingBubbleWrapper;
import com.kuaishou.merchant.router.RouterLauncher;
import com.kwai.bridge.BridgeCenter;
import com.kwai.library.widget.popup.dialog.DialogHelper;
import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.json.JSONObject;

import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;

import app.util.BubbleFrequencyController;
import stat.StatLogger;

import app.config2.SwitchConfigManagerImpl;

import kotlin.Unit;

import utils.ActivityHelper;
import utils.CollectionUtils;

/**
 * Holds no fields, so one instance can be registered and reused for every bridge call.
 */
public class UIBridgeModuleImpl implements MerchantUiBridge {

  public static final String TAG = "UIBridgeModuleImpl";

  /**
   * Registers a single new instance under the MerchantUiBridge interface, so later bridge lookups
   * for that interface reach this class.
   */
  public static void register() {
    if (PatchProxy.applyVoid(null, null, UIBridgeModuleImpl.class, "1")) {
      return;
    }
    BridgeCenter.registerBridgeModule(MerchantUiBridge.class, new UIBridgeModuleImpl());
  }

  @Override
  public void selectCity(Activity activity, JsSelectCityParams params, ResultCallback<JsSelectCityResult> callback) {
  }

  /**
   * Results are delivered only through the callback. When the remote switch is off, the method
   * returns without calling the callback at all.
   */
  @Override
  public void showPicker(final Activity activity, final JsPickerInfoParams params, final ResultCallback<JsSelectPickerDataResult> callback) {
    if (!PatchProxy.applyVoidThreeRefs(activity, params, callback, this, UIBridgeModuleImpl.class, "4")) {
      // The switch defaults to false, so the picker stays off unless the configuration turns it
      // on.
      if (SwitchConfigManagerImpl.getInstance().getBooleanValue("uIBridgeModuleImplShowPicker", false)) {
        try {
          JsPickerInfoParams.PickerParam pickerParam = params.mParam;
          // The first column must hold at least one item. Otherwise the call fails at once with
          // 412 and no picker is shown.
          if (pickerParam != null && !CollectionUtils.isEmpty(pickerParam.mDatas) && !CollectionUtils.isEmpty(params.mParam.mDatas.get(0))) {
            JsPickerViewTwo pickerView = new JsPickerViewTwo(new JsPickerViewTwo.OptionsSelectListener() {
              @Override
              public void onCancel() {
                // A cancel is reported as error code 0 with an empty message, not as an empty
                // success.
                if (!PatchProxy.applyVoid(null, this, getClass(), "1")) {
                  callback.onError(0, "", null);
                }
              }

              @Override
              public void onOptionsSelect(int firstIndex, int secondIndex, int thirdIndex) {
                // The selection body runs when PatchProxy does not support this class, or when it
                // does not take this call.
                if (!PatchProxy.isSupport(getClass()) || !PatchProxy.applyVoidThreeRefs(firstIndex, secondIndex, thirdIndex, this, getClass(), "2")) {
                  List<List<JsPickerInfoParams.PickerItem>> datas = params.mParam.mDatas;
                  List<JsSelectPickerDataResult.SelectPickerData> selected = new ArrayList<>();
                  if (params.mParam.mGroup) {
                    // Grouped data: each column is a sub group of the item selected in the previous column
                    for (int column = 0; column < params.mParam.mColumn; ++column) {
                      JsSelectPickerDataResult.SelectPickerData data = new JsSelectPickerDataResult.SelectPickerData();
                      JsPickerInfoParams.PickerItem item;
                      // Example for grouped data with mColumn 3 and indices (1,0,2): the items are
                      // datas[0][1], then that item's mSubGroup[0], then that sub item's
                      // mSubGroup[2]. Only datas.get(0) is read in this mode.
                      if (column == 0) {
                        item = datas.get(0).get(firstIndex);
                      } else if (column == 1) {
                        item = datas.get(0).get(firstIndex).mSubGroup.get(secondIndex);
                      } else {
                        // Columns past the third stop the loop, so at most three entries are
                        // returned even if mColumn is larger.
                        if (column != 2) {
                          break;
                        }

                        item = datas.get(0).get(firstIndex).mSubGroup.get(secondIndex).mSubGroup.get(thirdIndex);
                      }

                      data.mValue = item.mValue;
                      data.mText = item.mItemText;
                      selected.add(data);
                    }
                  } else {
                    // Flat data reads column n from datas.get(n). Example: mColumn 2 and indices
                    // (2,0,_) give datas[0][2] and datas[1][0], and the third index is ignored.
                    for (int column = 0; column < params.mParam.mColumn; ++column) {
                      JsSelectPickerDataResult.SelectPickerData data = new JsSelectPickerDataResult.SelectPickerData();
                      if (column == 0) {
                        data.mValue = datas.get(column).get(firstIndex).mValue;
                        data.mText = datas.get(column).get(firstIndex).mItemText;
                      } else if (column == 1) {
                        data.mValue = datas.get(column).get(secondIndex).mValue;
                        data.mText = datas.get(column).get(secondIndex).mItemText;
                      } else if (column == 2) {
                        data.mValue = datas.get(column).get(thirdIndex).mValue;
                        data.mText = datas.get(column).get(thirdIndex).mItemText;
                      }

                      selected.add(data);
                    }
                  }

                  // The result list keeps column order, with one entry per handled column.
                  callback.onSuccess(new JsSelectPickerDataResult(selected));
                }
              }
            });
            // An index or list mismatch thrown while the picker is built is reported as 412, with
            // the stack trace appended to the message.
            try {
              pickerView.show(activity, params);
            } catch (Throwable e) {
              callback.onError(412, "malformed params: \u53ef\u80fd\u662f\u5217\u6570\u4e0e\u5b9e\u9645\u6570\u636e\u4e0d\u5339\u914d" + Log.getStackTraceString(e), null);
            }
          } else {
            callback.onError(412, "params datas can not be empty", null);
          }
        } catch (Exception e) {
          // Other exceptions are logged and reported to the callback as 412.
          ShopErrorLog.logMessage("showPicker", "showPickerError" + e.toString());
          callback.onError(412, "showPickerError" + e.toString(), null);
        }

      }
    }
  }

  @Override
  public void setStatusBarStyle(Activity activity, int style, ResultCallback<Object> callback) {
    // The body runs only when PatchProxy does not support the class or does not take the call.
    if (!PatchProxy.isSupport(UIBridgeModuleImpl.class) || !PatchProxy.applyVoidThreeRefs(activity, style, callback, this, UIBridgeModuleImpl.class, "8")) {
      if (ActivityHelper.canSetStatusBar(activity)) {
        // The style becomes a flag: 0 passes true and any other value passes false. The second
        // argument is always 0.
        ActivityHelper.setStatusBarStyle(activity, 0, style == 0);
        callback.onSuccess(null);
      } else {
        // An activity whose status bar cannot be set gets error -1 with an empty message.
        callback.onError(-1, "", null);
      }

    }
  }

  /**
   * Copies each top-level key of the JSON object into map as a string. org.json getString coerces
   * numbers and booleans to text. Any parse error, including null or malformed input, is only
   * logged. Entries already copied before a failure stay in the map.
   */
  public final void parseParamsToMap(String json, Map map) {
    if (!PatchProxy.applyVoidTwoRefs(json, map, this, UIBridgeModuleImpl.class, "9")) {
      try {
        JSONObject object = new JSONObject(json);
        Iterator<String> keys = object.keys();

        while (keys.hasNext()) {
          String key = keys.next();
          map.put(key, object.getString(key));
        }
      } catch (Exception e) {
        ShopErrorLog.logMessage("UIBridgeModuleImpl", "ParamsToMap error: " + e.getMessage());
      }

    }
  }

  // Screen position of the horizontal center and top of the requested tab, or null if there is no such tab
  public final Pair<Float, Float> getTabCenterPosition(Activity activity, GuidIngBubbleParams params) {
    // A result other than the PatchProxyResult class marker means PatchProxy computed the
    // position, and it is returned unchanged.
    Object patchResult = PatchProxy.applyTwoRefs(activity, params, this, UIBridgeModuleImpl.class, "5");
    if (patchResult != PatchProxyResult.class) {
      return (Pair) patchResult;
    } else {
      // Assumes the first child of the content view is a ViewGroup. Any other child type throws
      // ClassCastException, which showGuidingBubble catches.
      ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
      TabLayout tabLayout = null;
      int index = 0;

      // Scans the root's direct children and stops at the first TabLayout. Once the index passes
      // the last child, tabLayout stays null and the method returns null below.
      while (true) {
        if (index < root.getChildCount()) {
          if (!(root.getChildAt(index) instanceof TabLayout) || root.getChildAt(index) == null) {
            ++index;
            continue;
          }

          tabLayout = (TabLayout) root.getChildAt(index);
        }

        View tabView;
        // The tab index must be non-null, at least 0 and below the tab count. Example: with 4
        // tabs, index 4 yields null.
        if (tabLayout != null && params.getTabIndex() != null && params.getTabIndex() >= 0 && params.getTabIndex() < tabLayout.getTabCount() && tabLayout.getTabAt(params.getTabIndex()) != null) {
          tabView = tabLayout.getTabAt(params.getTabIndex()).view;
        } else {
          tabView = null;
        }

        if (tabView == null) {
          return null;
        }

        int[] location = new int[2];
        tabView.getLocationOnScreen(location);
        int x = location[0];
        Float y = (float) location[1];
        int width = tabView.getWidth();
        // x is the left edge plus half the width. Example: left 100 and width 50 give (125.0,
        // top). y is the top edge of the tab on screen.
        return new Pair<>(x + width / 2.0F, y);
      }
    }
  }

  /**
   * Wraps the button type in a DialogResult and reports success. A null callback is ignored, so
   * the click handlers below can pass it straight through.
   */
  public final void deliverButtonResult(@DialogResult.ButtonType int buttonType, ResultCallback<DialogResult> callback) {
    if (PatchProxy.isSupport(UIBridgeModuleImpl.class) && PatchProxy.applyVoidTwoRefs(buttonType, callback, this, UIBridgeModuleImpl.class, "3")) {
      return;
    }
    if (callback == null) {
      return;
    }
    DialogResult result = new DialogResult();
    result.buttonType = buttonType;
    callback.onSuccess(result);
  }

  /**
   * Maps item positions to button types: 0 gives 1, 1 gives 2 and 2 gives 3. Any other position
   * reports nothing.
   */
  private void onThreeButtonClick(ResultCallback<DialogResult> callback, DialogPopup popup, View view, int position) {
    if (position != 0) {
      if (position != 1) {
        if (position == 2) {
          this.deliverButtonResult(3, callback);
        }
      } else {
        this.deliverButtonResult(2, callback);
      }
    } else {
      this.deliverButtonResult(1, callback);
    }

  }

  /**
   * The first button always reports type 1, whichever DialogParams button supplied its text.
   */
  private void onPositiveClick(ResultCallback<DialogResult> callback, DialogPopup popup, View view) {
    this.deliverButtonResult(1, callback);
  }

  /**
   * The second button always reports type 3.
   */
  private void onNegativeClick(ResultCallback<DialogResult> callback, DialogPopup popup, View view) {
    this.deliverButtonResult(3, callback);
  }

  @Override
  public void showDialog(Activity activity, DialogParams params, ResultCallback<DialogResult> callback) {
    if (!PatchProxy.applyVoidThreeRefs(activity, params, callback, this, UIBridgeModuleImpl.class, "2")) {
      DialogPopup.DialogBuilder builder = new DialogPopup.DialogBuilder(activity);
      builder.setTitle(params.mTitle).setMessage(params.mContent).setAddToWindow(params.isAddToWindow);
      // Buttons are gathered in the order positive, neutral, negative. Later code uses their
      // position in this list, not their original role.
      List buttons = new ArrayList<>();
      if (params.mPositiveButton != null) {
        buttons.add(params.mPositiveButton);
      }

      if (params.mNeutralButton != null) {
        buttons.add(params.mNeutralButton);
      }

      if (params.mNegativeButton != null) {
        buttons.add(params.mNegativeButton);
      }

      // Only when all three buttons are present does the dialog become a three-item list, with the
      // first item preselected.
      if (buttons.size() == 3) {
        DialogHelper.showItemDialog(builder.setItems(((DialogParams.DialogButton) buttons.get(0)).mText, ((DialogParams.DialogButton) buttons.get(1)).mText, ((DialogParams.DialogButton) buttons.get(2)).mText).setSelectedPosition(0).setItemListener((popup, view, position) -> {
          this.onThreeButtonClick(callback, popup, view, position);
        }));
      } else {
        String positiveText = null;
        String negativeText;
        // With two buttons, the first present becomes the positive text. Example: neutral plus
        // negative shows the neutral text first, and a click on it reports 1. A single negative
        // button also lands in the positive slot.
        if (buttons.size() == 2) {
          positiveText = ((DialogParams.DialogButton) buttons.get(0)).mText;
          negativeText = ((DialogParams.DialogButton) buttons.get(1)).mText;
        } else if (buttons.size() == 1) {
          positiveText = ((DialogParams.DialogButton) buttons.get(0)).mText;
          negativeText = null;
        } else {
          negativeText = null;
        }

        // Both listeners are attached even when a text is null, so with zero buttons only the
        // title and message carry content.
        DialogHelper.showDialog(builder.setPositiveText(positiveText).setNegativeText(negativeText).setFirstButtonListener((popup, view) -> {
          this.onPositiveClick(callback, popup, view);
        }).setSecondButtonListener((popup, view) -> {
          this.onNegativeClick(callback, popup, view);
        }));
      }

    }
  }

  @Override
  public void showTkGuidingBubble(FragmentActivity activity, TKGuidingBubbleParams params, ResultCallback<Object> callback) {
    // The callback is never invoked here, on success or failure.
    if (!PatchProxy.applyVoidThreeRefs(activity, params, callback, this, UIBridgeModuleImpl.class, "10")) {
      if (params == null) {
        ShopCodebaseLog.info("UIBridgeModuleImpl", "showTKGuidingBubble but params is null");
      } else {
        ShopCodebaseLog.info("UIBridgeModuleImpl", "showTkGuidingBubble, key: " + params.getBubbleKey() + ", renderUrl: " + params.getRenderUrl() + ", renderData: " + params.getRenderData());
        // BubbleFrequencyController decides from the key and display config whether this bubble
        // may appear. When it declines, nothing is shown and nothing is reported.
        if (BubbleFrequencyController.INSTANCE.shouldShow(params.getBubbleKey(), params.getDisplayConfig())) {
          GuidingBubbleWrapper wrapper = new GuidingBubbleWrapper(activity, params);
          BubbleManager.INSTANCE.addWrapper(activity, params.getBubbleKey(), wrapper);
        }

      }
    }
  }

  @Override
  public void hideTkGuidingBubble(Activity activity, TKGuidingBubbleParams params, ResultCallback<Object> callback) {
    if (!PatchProxy.applyVoidThreeRefs(activity, params, callback, this, UIBridgeModuleImpl.class, "11")) {
      if (params == null) {
        ShopCodebaseLog.info("UIBridgeModuleImpl", "hideTKGuidingBubble but params is null");
      } else {
        ShopCodebaseLog.info("UIBridgeModuleImpl", "hideTKGuidingBubble, key: " + params.getBubbleKey());
        // Removal uses only the key, so it must match the key that was shown.
        BubbleManager.INSTANCE.removeWrapper(params.getBubbleKey());
      }
    }
  }

  @Override
  public void showGuidingBubble(Activity activity, GuidIngBubbleParams params, ResultCallback<Object> callback) {
    if (!PatchProxy.applyVoidThreeRefs(activity, params, callback, this, UIBridgeModuleImpl.class, "6")) {
      if (params == null) {
        // Only a null params object is rejected up front. Bad coordinates or a missing layout fail
        // inside the try below.
        callback.onError(412, "params can not be empty", null);
      } else {
        try {
          // Computed even when no tab index is given. The result is used only when both the tab
          // index and the position are non-null.
          Pair<Float, Float> tabPosition = this.getTabCenterPosition(activity, params);
          // Without a tab position, locationX and locationY are read as dp and converted to pixels
          // with the system display metrics. Example: "20" at density 3.0 gives 60 px. Non-numeric
          // text throws and is reported as 412. Any direction other than "bottom" gives a TOP
          // bubble.
          GuidingBubbleView bubbleView = GuidingBubbleView.create(activity).setBubbleType("bottom".equals(params.getDirection()) ? BubbleType.BOTTOM : BubbleType.TOP).setText(params.getBubbleText()).setImageUrl(params.getBubbleImageUrl()).setPosition(params.getTabIndex() != null && tabPosition != null ? tabPosition.component1().floatValue() : TypedValue.applyDimension(1, Float.parseFloat(params.getLocationX()), Resources.getSystem().getDisplayMetrics()), params.getTabIndex() != null && tabPosition != null ? tabPosition.component2().floatValue() : TypedValue.applyDimension(1, Float.parseFloat(params.getLocationY()), Resources.getSystem().getDisplayMetrics())).setDuration(params.getShowTime()).setBgColor(params.getBgColor()).setAlpha(params.getGuideBgAlpha()).setTextColor(params.getTextColor()).setClickListener(new BubbleClickListener() {
            @Override
            public void clickBubble() {
              if (!PatchProxy.applyVoid(null, this, getClass(), "1")) {
                // A click with an empty jump URL does nothing. Otherwise the route is opened and a
                // click event is logged with the parsed log parameters.
                if (!params.getJumpUrl().isEmpty()) {
                  RouterLauncher.launch(activity, params.getJumpUrl());
                  HashMap<String, Object> clickParams = new HashMap<>();
                  UIBridgeModuleImpl.parseParams(UIBridgeModuleImpl.this, params.getLogParamsJsString(), clickParams);
                  StatLogger.logEventWithMap("NEWAPP_BUSINESS_PAGE", "REWARD_POP", clickParams);
                }

              }
            }
          }).setDismissListener(() -> notifyBubbleDismissed(callback)).build();
          // Parsed once, before layout, so every exposure event uses the same map.
          Map logParams = new HashMap<>();
          this.parseParamsToMap(params.getLogParamsJsString(), logParams);
          // This listener is removed after the first layout pass where the bubble is visible and
          // shown, so the exposure event is logged once.
          bubbleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
              if (!PatchProxy.applyVoid(null, this, getClass(), "1")) {
                if (bubbleView.getVisibility() == View.VISIBLE && bubbleView.isShown()) {
                  StatLogger.logEventWithParams("NEWAPP_BUSINESS_PAGE", "REWARD_POP", logParams);
                  bubbleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

              }
            }
          });
          String bubbleKey = params.getBubbleKey();
          ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
          // A null or empty key falls back to the shared key "oldBubble", so keyless bubbles all
          // share one BubbleManager entry.
          BubbleManager.INSTANCE.addBubble(activity, bubbleKey == null || bubbleKey.isEmpty() ? "oldBubble" : bubbleKey, bubbleView, content);
        } catch (Exception e) {
          // Any failure while building or adding the bubble is logged and reported as 412 with the
          // exception message.
          ShopErrorLog.logError("showGuidingBubble", "Show bubble failed", e);
          callback.onError(412, "Show bubble failed: " + e.getMessage(), null);
        }

      }
    }
  }

  @Override
  public void dismissGuidingBubble(Activity activity, DismissGuidIngBubbleParams params, ResultCallback<Object> callback) {
    if (!PatchProxy.applyVoidThreeRefs(activity, params, callback, this, UIBridgeModuleImpl.class, "7")) {
      // Only a null key is rejected. An empty key is passed to BubbleManager as it is.
      if (params.getBubbleKey() == null) {
        callback.onError(412, "params bubbleKey can not be empty", null);
      } else {
        BubbleManager.INSTANCE.removeBubble(activity, params.getBubbleKey());
      }
    }
  }

  @Override
  public String getName() {
    // The bridge name comes from UiModule rather than from this class.
    return UiModule.moduleName(this);
  }

  /**
   * Returns a Unit-typed null so it can serve as the body of the dismiss listener lambda. Its only
   * effect is a success call with a null result.
   */
  public static Unit notifyBubbleDismissed(ResultCallback callback) {
    callback.onSuccess(null);
    return null;
  }

  /**
   * Static entry point so the anonymous click listener can reach parseParamsToMap through an
   * explicit module instance.
   */
  public static void parseParams(UIBridgeModuleImpl module, String json, Map map) {
    module.parseParamsToMap(json, map);
  }
}
