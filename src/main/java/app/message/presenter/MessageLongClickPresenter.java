/*
 * Adds a long-press menu to a chat message card. Y attaches the listener to the card view named by
 * the host's getLayoutId. A press on a message whose state is not 0 checks the delete permission
 * off the main thread. It then shows either a floating menu in a container that N adds to the
 * activity's decor view, or a dialog, depending on referenceShowConfig. Selections go through
 * onOptionSelected, which handles reference, delete, expand toggle and recall itself and forwards
 * other options to the host. a0 removes the container again.
 */
package app.message.presenter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.config3.DefaultPrefs;
import app.config3.ColorRes2;
import app.config3.DrawableIds;
import app.config3.LayoutIds;
import app.config3.ResIds;
import app.config3.ViewIds;

import app.dialog.DialogBuilder;

import app.log.ErrorLogger;

import app.log3.ShopCodebaseLog;

import app.reference.TabItem;

import app.util.ViewBinder;

import im.chat.ChatMessageManager;

import merchant.message2.MsgExtraUtils;

import tabs2.BaseTab;

import com.kuaishou.merchant.message.chat.MsgDetailLogger;
import com.kuaishou.merchant.message.chat.base.data.MsgHandlerAction;
import com.kuaishou.merchant.message.chat.base.data.ReferMsgEvent;
import com.kuaishou.merchant.message.chat.base.data.ReferMsgRealEvent;
import com.kuaishou.merchant.message.permission.ResourcePermissionChecker;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;

import app.observable.ValueObservable;

import app.tools.CollectionUtils2;
import app.tools.NetworkUtils2;

import app.rx.SchedulerHolder;

import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

import app.message.util.TimeLimitChecker;

public class MessageLongClickPresenter extends PresenterV2 {
    public static final String TAG = "MsgLongClickPresenter";

    public MsgDetailLogger detailLogger;

    /**
     * Set only when the card presenter passed to the constructor implements MessageCardHost. While
     * it is null, Y attaches no listener and showMenuOptions returns early.
     */
    public MessageCardHost menuHost;
    public ViewGroup menuPanel;
    public LinearLayout menuRow;
    public View messageView;
    public FrameLayout menuContainer;
    public KwaiMsg message;
    @Nullable
    public String subBiz;
    /**
     * Reused buffer that positionMenu fills with the message view's window x and y.
     */
    public int[] anchorLocation = new int[2];
    public View positionAnchor;
    /**
     * Per-instance toggle flipped by sendToggleAction; it starts false, so the first toggle logs
     * code 3.
     */
    public boolean expanded = false;
    public Subject<MsgHandlerAction> handlerBridge;
    public ValueObservable<ReferMsgEvent> referenceEvent;
    /**
     * Boxed flag unboxed in showMenu. True selects the floating menu, false the dialog.
     */
    public Boolean referenceShowConfig;
    public MessageLongClickPresenter(PresenterV2 cardPresenter) {
        if (cardPresenter instanceof MessageCardHost) {
            this.menuHost = (MessageCardHost) cardPresenter;
        }
    }


    @Override
    public void D() {
        if (PatchProxy.applyVoid(null, this, MessageLongClickPresenter.class, "1")) {
            return;
        }
        message = (KwaiMsg) K("LIST_ITEM");
        subBiz = (String) O("SUBBIZ");
        handlerBridge = (Subject<MsgHandlerAction>) K("HANDLER_BRIDGE");
        referenceShowConfig = (Boolean) K("REFERENCE_SHOW_CONFIG");
        referenceEvent = (ValueObservable<ReferMsgEvent>) K("REFERENCE_MESSAGE");
        detailLogger = (MsgDetailLogger) K("MSG_DETAIL_LOGGER");
    }

    @Override
    public void N(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, MessageLongClickPresenter.class, "2")) {
            return;
        }
        // The container is inflated with attachToRoot false and then added to the decor view by
        // hand. The null check keeps repeated N calls from adding a second copy until a0 clears
        // the field.
        super.N(view);
        messageView = ViewBinder.findView(view, ViewIds.root_view);
        ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView();
        if (menuContainer == null) {
            menuContainer = (FrameLayout) LayoutInflater.from(getActivity()).inflate(LayoutIds.UI_MESSAGE_ITEM_REFERENCE_MENU, rootView, false);
            rootView.addView(menuContainer);
            menuPanel = (ViewGroup) menuContainer.findViewById(ViewIds.layout_message_item_reference_menu_panel);
            menuRow = (LinearLayout) menuContainer.findViewById(ViewIds.layout_message_item_reference_menu_rows);
            // A tap on the container outside the menu panel hides the whole menu.
            menuContainer.setOnClickListener(this::onMenuBackgroundClick);
        }
    }

    @Override
    public void Y() {
        if (PatchProxy.applyVoid(null, this, MessageLongClickPresenter.class, "5")) {
            return;
        }
        super.Y();
        if (menuHost != null) {
            View view;
            // When the host names root_view, the whole message view is used. Otherwise the
            // listener goes on the matching child, and no listener is set if that child is absent.
            if (menuHost.getLayoutId() == ViewIds.root_view) {
                view = messageView;
            } else {
                view = messageView.findViewById(menuHost.getLayoutId());
            }
            if (view == null) {
                return;
            }
            view.setOnLongClickListener(this::onMessageLongClick);
        }
    }

    private boolean onMessageLongClick(View v) {
        return handleLongPress();
    }

    public boolean handleLongPress() {
        Object apply = PatchProxy.apply(null, this, MessageLongClickPresenter.class, "6");
        if (apply != PatchProxyResult.class) {
            return (boolean) apply;
        }

        // State 0 and an empty option list both skip the menu. The long press is still reported as
        // consumed, because true is always returned.
        if (message.getMessageState() != 0) {
            if (menuHost != null && !CollectionUtils2.isEmpty(menuHost.getOptions())) {
                ResourcePermissionChecker.getInstance();
                // The permission lookup runs on the background scheduler and its result is
                // observed on the main scheduler, so showMenu always touches views on the main
                // thread.
                s(ResourcePermissionChecker.checkPermission("deleteCustomerServiceMessage")
                            .subscribeOn(SchedulerHolder.background)
                            .observeOn(SchedulerHolder.main)
                            .subscribe(this::onPermissionResult, this::onPermissionError));
            }
        }
        return true;
    }

    private void onPermissionResult(Boolean enable) throws Exception {
        showMenu(enable);
        // The fresh result is cached so onPermissionError can fall back to it when a later check
        // fails.
        DefaultPrefs.setEnableDeleteMsg(enable);
    }

    private void onPermissionError(Throwable throwable) throws Exception {
        // On failure, the menu still opens, using the last cached permission rather than denying
        // deletion outright.
        showMenu(DefaultPrefs.isEnableDeleteMsg());
        ErrorLogger.e(TAG, "request permission error:" + throwable.getMessage());
    }


    public final void showMenu(boolean enableDeleteMessage) {
        if (PatchProxy.isSupport(MessageLongClickPresenter.class) && PatchProxy.applyVoidOneRefs(enableDeleteMessage, this, MessageLongClickPresenter.class, "7")) {
            return;
        }
        if (referenceShowConfig) {
            showMenuOptions(enableDeleteMessage);
        } else  {
            // Dialog path: the host's tabs are added as dialog items in order, and item 2 is
            // dropped when delete permission is missing.
            List<BaseTab> options = menuHost.getOptions();
            DialogBuilder builder = new DialogBuilder(getActivity())
                    .setShowCloseButton(true);
            for (BaseTab tab : options) {
                DialogBuilder.DialogItem item = tab.getDialogItem();
                if (item.which == 2 && !enableDeleteMessage) {
                    //无权限
                    continue;
                }
                if (!referenceShowConfig && item.which == 19) {
                    //引用设置未开启
                    continue;
                }
                builder .addItem(tab.getDialogItem());
            }
            builder.setExtraWindowFlag(true);
            builder.setCancelListener(this::onMenuCancel);
            builder.setClickListener(this::onMenuItemSelected).show();
            detailLogger.logMessageOperateShow();
        }
    }

    public final void showMenuOptions(boolean enableDeleteMessage) {
        if (PatchProxy.isSupport(MessageLongClickPresenter.class) && PatchProxy.applyVoidOneRefs(enableDeleteMessage, this, MessageLongClickPresenter.class, "3")) {
            return;
        }
        if (menuHost == null || menuRow == null) {
            return;
        }

        List<BaseTab> options = menuHost.getOptions();
        if (CollectionUtils2.isEmpty(options)) {
            return;
        }
        // Null tabs and null items are skipped. Type 2 is removed without delete permission, and
        // type 19 is removed for a message in state 2. If nothing survives, no menu appears.
        List<BaseTab> filteredOptions = new ArrayList<>();
        for (BaseTab tab : options) {
            if (tab == null) {
                continue;
            }
            TabItem item = tab.getTabItem();
            if (item == null) {
                continue;
            }
            if (item.getType() == 2 && !enableDeleteMessage) {
                //无权限
                continue;
            }
            //发送失败消息屏蔽引用
            if (message.getMessageState() == 2 && item.getType() == 19) {
                continue;
            }
            filteredOptions.add(tab);
        }
        if (CollectionUtils2.isEmpty(filteredOptions)) {
            return;
        }

        // The container stays invisible while rows are rebuilt and measured; positionMenu makes it
        // visible only once the margins are set.
        menuContainer.setVisibility(View.INVISIBLE);
        menuRow.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        int itemCount = filteredOptions.size();
        int maxItemsPerRow = 4;
        // Rows are filled four at a time. Example: 6 options give ceil(6 / 4.0) = 2 rows, the
        // first holding indices 0 to 3, the second 4 and 5.
        int rows = (int) Math.ceil((double) itemCount / maxItemsPerRow);

        for (int rowIndex = 0; rowIndex < rows; rowIndex++) {
            LinearLayout rowLayout = new LinearLayout(getActivity());
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            rowLayout.setLayoutParams(rowParams);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);

            int startIndex = rowIndex * maxItemsPerRow;
            int endIndex = Math.min(startIndex + maxItemsPerRow, itemCount);

            for (int i = startIndex; i < endIndex; i++) {
                BaseTab tab = filteredOptions.get(i);
                TabItem item = tab.getTabItem();

                View itemView = inflater.inflate(LayoutIds.UI_MESSAGE_ITEM_REFERENCE_MENU_ITEM, rowLayout, false);

                ImageView iconView = itemView.findViewById(ViewIds.uil_image_width_limit);
                TextView textView = itemView.findViewById(ViewIds.text_width_limit);

                // getIconResource returns 0 for types without an icon, and the icon view is then
                // hidden so only the text remains.
                int iconRes = getIconResource(item.getType());
                if (iconRes != 0) {
                    iconView.setImageResource(iconRes);
                    iconView.setVisibility(View.VISIBLE);
                } else {
                    iconView.setVisibility(View.GONE);
                }

                textView.setText(item.getText());
                // The type is copied into a final local so each item's click handler keeps its own
                // option.
                final int optionId = item.getType();
                itemView.setOnClickListener(v -> onMenuItemClick(optionId, v));
                rowLayout.addView(itemView);
            }

            menuRow.addView(rowLayout);
        }

        // Measuring with UNSPECIFIED specs gives the panel's natural size, which positionMenu
        // needs before any margins exist.
        menuPanel.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int menuWidth = menuPanel.getMeasuredWidth();
        int menuHeight = menuPanel.getMeasuredHeight();
        // Positioning is posted so it runs after the rebuilt rows have been attached to the panel.
        menuPanel.post(() -> positionMenu(menuWidth, menuHeight));
        detailLogger.logMessageOperateShow();
    }

    private void positionMenu(int menuWidth, int menuHeight) {
        try {
            // 获取被点击消息的位置信息
            positionAnchor = messageView;
            // getLocationInWindow gives window coordinates; the margins below are set from these
            // same coordinates.
            positionAnchor.getLocationInWindow(anchorLocation);

            int messageWidth = positionAnchor.getWidth();
            int messageHeight = positionAnchor.getHeight();

            // 获取当前屏幕尺寸
            int screenWidth = getActivity().getWindow().getDecorView().getWidth();
            int screenHeight = getActivity().getWindow().getDecorView().getHeight();

            // 获取状态栏高度
            int statusBarHeight = 0;
            // Looks up the platform's status_bar_height dimension; if no resource is found, the
            // height stays 0 and the top clamp allows 0.
            int resourceId = getActivity().getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getActivity().getResources().getDimensionPixelSize(resourceId);
            }

            // 判断消息是否来自当前用户
            boolean isCurrentUserMessage = TextUtils.equals(message.getSender(), IMTokenManager.instance.getOwnerId());

            // 获取菜单布局参数
            FrameLayout.LayoutParams menuParams = (FrameLayout.LayoutParams) menuPanel.getLayoutParams();
            menuParams.gravity = Gravity.NO_GRAVITY;

            // 水平位置计算
            if (isCurrentUserMessage) {
                // 当前用户消息，菜单右对齐
                menuParams.leftMargin = Math.min(anchorLocation[0] + messageWidth - menuWidth, 
                                               screenWidth - menuWidth - 8);
            } else {
                // 其他用户消息，菜单左对齐
                menuParams.leftMargin = Math.max(anchorLocation[0], 8);
            }

            // 确保不超出屏幕左右边界
            if (menuParams.leftMargin < 8) {
                menuParams.leftMargin = 8;
            } else if (menuParams.leftMargin + menuWidth > screenWidth - 8) {
                menuParams.leftMargin = screenWidth - menuWidth - 8;
            }

            // 垂直位置计算
            boolean showBelow = false;

            // 查找RecyclerView来获取可视区域信息
            ViewGroup recyclerView = findRecyclerView(positionAnchor);
            if (recyclerView != null) {
                int[] recyclerLocation = new int[2];
                recyclerView.getLocationInWindow(recyclerLocation);

                // 计算点击位置相对于RecyclerView顶部的距离
                int messageTopRelativeToRecycler = anchorLocation[1] - recyclerLocation[1];

                // 检查RecyclerView上方是否有足够空间（至少要能完整显示菜单）
                int requiredSpace = menuHeight + 8 + 8; // 菜单高度 + 间距 + 额外缓冲

                // 同时检查是否超出屏幕顶部
                int availableSpaceAbove = anchorLocation[1] - menuHeight - 8;
                if (messageTopRelativeToRecycler < requiredSpace) {
                    ShopCodebaseLog.debug(TAG, "Not enough space above in RecyclerView, showing below");
                    showBelow = true;
                } else if (availableSpaceAbove >= statusBarHeight) {
                    showBelow = false;
                } else {
                    ShopCodebaseLog.debug(TAG, "Not enough space above screen, showing below");
                    showBelow = true;
                }
            } else {
                // 如果找不到RecyclerView，仅检查是否超出屏幕顶部
                int statusBarOffset = statusBarHeight + 8;
                int availableSpaceAbove = anchorLocation[1] - menuHeight - 8;
                // Without a RecyclerView, the required top room is the status bar plus 8 px,
                // slightly stricter than the check in the list branch.
                showBelow = availableSpaceAbove < statusBarOffset;
                if (showBelow) {
                    ShopCodebaseLog.debug(TAG, "RecyclerView not found, not enough space above screen, showing below");
                }
            }

            if (showBelow) {
                // 空间不足，菜单显示在下方
                menuParams.topMargin = anchorLocation[1] + messageHeight + 8;
                if (menuParams.topMargin + menuHeight > screenHeight - 8) {
                    // 下方空间也不足，改为显示在上方
                    menuParams.topMargin = Math.max(statusBarHeight, 
                                                  anchorLocation[1] - menuHeight - 8);
                }
            } else {
                // 默认显示在上方
                menuParams.topMargin = anchorLocation[1] - menuHeight - 8;
            }

            // 确保不超出状态栏和屏幕底部
            if (menuParams.topMargin < statusBarHeight) {
                menuParams.topMargin = statusBarHeight;
            } else if (menuParams.topMargin + menuHeight > screenHeight - 8) {
                menuParams.topMargin = screenHeight - menuHeight - 8;
            }

            ShopCodebaseLog.debug(TAG, "Menu position: left=" + menuParams.leftMargin 
                    + ", top=" + menuParams.topMargin 
                    + ", message position: x=" + anchorLocation[0] 
                    + ", y=" + anchorLocation[1] 
                    + ", showBelow=" + showBelow);

            menuPanel.setLayoutParams(menuParams);
            menuContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ShopCodebaseLog.error(TAG, "Error setting menu position", e);
            // On any exception, the container is still made visible, with whatever margins were
            // set before the failure.
            menuContainer.setVisibility(View.VISIBLE);
        }
    }


    private void onMenuCancel(DialogInterface dialog) {
        detailLogger.logMessageOperate(7);
    }

    private void onMenuItemSelected(DialogInterface dialog, int which) {
        // The dialog's which value is passed straight through as the option type.
        onOptionSelected(which);
    }

    private void onMenuBackgroundClick(View view) {
        hideMenu();
    }

    private void onMenuItemClick(int optionType, View view) {
        // Floating-menu items run the option first and then hide the menu; dialog items leave
        // hiding to the dialog.
        onOptionSelected(optionType);
        hideMenu();
    }

    public final void onOptionSelected(int option) {
        if (PatchProxy.isSupport(MessageLongClickPresenter.class) && PatchProxy.applyVoidOneRefs(option, this, MessageLongClickPresenter.class, "8")) {
            return;
        }
        switch (option) {
            case 19:
                referMessage();
                break;
            case 2:
                showDeleteDialog();
                break;
            case 9:
                sendToggleAction();
                break;
            case 4:
                showRecallDialog();
                break;
            default:
                if (menuHost != null) {
                    // Unhandled option types reach the card host as a (message id, option) pair.
                    // For example, type 6 on an emoticon card triggers its add-emotion flow.
                    menuHost.onPairChanged(new Pair<>(message.getId(), option));
                }
                break;
        }
    }

    public final void referMessage() {
        if (PatchProxy.applyVoid(null, this, MessageLongClickPresenter.class, "9")) {
            return;
        }
        ReferMsgRealEvent event = new ReferMsgRealEvent(message);
        // Publishing the event on referenceEvent is the whole action; whatever observes that value
        // reacts to it.
        referenceEvent.setValue(event);
    }

    public final void hideMenu() {
        if (PatchProxy.applyVoid(null, this, MessageLongClickPresenter.class, "4")) {
            return;
        }
        if (menuContainer != null) {
            // GONE rather than removal keeps the container attached, so the next showMenuOptions
            // can reuse it.
            menuContainer.setVisibility(View.GONE);
        }
    }

    public final void sendToggleAction() {
        if (PatchProxy.applyVoid(null, this, MessageLongClickPresenter.class, "12")) {
            return;
        }
        MsgHandlerAction action = new MsgHandlerAction(1);
        // Action type 1 carries handler message 201. Logging code 3 marks the switch to expanded
        // and code 4 the switch back.
        action.mHandlerMsg = 201;
        expanded = !expanded;
        if (expanded) {
            detailLogger.logMessageOperate(3);
        } else {
            detailLogger.logMessageOperate(4);
        }
        handlerBridge.onNext(action);
    }

    public final void showRecallDialog() {
        if (PatchProxy.applyVoid(null, this, MessageLongClickPresenter.class, "13")) {
            return;
        }
        // The dialog opens for a message in state 2 even without network; any other state needs a
        // network connection or only gets the network_unavailable toast.
        if (2 == message.getMessageState() || NetworkUtils2.isNetworkAvailable(F())) {
            DialogBuilder builder = new DialogBuilder(getActivity());
            builder.setMessage(ResIds.recall_confirm_message);
            builder.setShowCloseButton(true);
            builder.setExtraWindowFlag(true);
            builder.addItem(new DialogBuilder.DialogItem(ResIds.menu_recall, Color.WHITE, ColorRes2.menu_confirm_color));
            builder.setClickListener(this::onRecallDialogClick).show();

            detailLogger.logMessageOperate(2);
        } else {
            com.kwai.library.widget.popup.toast.Toasts.error(ResIds.network_unavailable);
        }
    }

    private void onRecallDialogClick(DialogInterface dialog, int which) {
        // Only the recall_menu item triggers the recall; the close button and other clicks do
        // nothing here.
        if (which == ResIds.menu_recall) {
            recallMessage(message);
        }
    }

    public final void recallMessage(KwaiMsg kwaiMsg) {
        if (PatchProxy.applyVoidOneRefs(kwaiMsg, this, MessageLongClickPresenter.class, "14")) {
            return;
        }
        //不可撤销
        if (!TimeLimitChecker.isWithinLimit(kwaiMsg.getSentTime())) {
            com.kwai.library.widget.popup.toast.Toasts.info(ResIds.recall_time_expired);
            return;
        }

        KwaiConversation conversation = new KwaiConversation(kwaiMsg.getTargetType(), kwaiMsg.getTarget());
        // The conversation is identified from the message's own target type and target, and the
        // manager is chosen by subBiz.
        ChatMessageManager.getInstance(subBiz).deleteMessage2(conversation, kwaiMsg, new KwaiCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(errorCode, errorMsg, this, getClass(), "2")) {
                    return;
                }
                com.kwai.library.widget.popup.toast.Toasts.info(errorMsg);
            }

            @Override
            public void onSuccess() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                // On success, the extra toast appears only when isMessageReferable is true for the
                // recalled message.
                if (isMessageReferable(kwaiMsg)) {
                    com.kwai.library.widget.popup.toast.Toasts.info("模型将学习你的回复，持续优化");
                }
            }
        });
    }

    public final void deleteMessage(KwaiMsg kwaiMsg) {
        if (PatchProxy.applyVoidOneRefs(kwaiMsg, this, MessageLongClickPresenter.class, "11")) {
            return;
        }
        // On success, the host receives the pair (message id, 2); on error, only the delete_failed
        // toast appears.
        ChatMessageManager.getInstance(subBiz).resendMessage(kwaiMsg, new KwaiCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(errorCode, errorMsg, this, getClass(), "2")) {
                    return;
                }
                com.kwai.library.widget.popup.toast.Toasts.error(ResIds.delete_failed);
            }

            @Override
            public void onSuccess() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                if (menuHost != null) {
                    menuHost.onPairChanged(new Pair<>(message.getId(), 2));
                }
            }
        });
    }

    public final void showDeleteDialog() {
        if (PatchProxy.applyVoid(null, this, MessageLongClickPresenter.class, "10")) {
            return;
        }
        // Same gate as showRecallDialog: state 2 or an available network. The confirm action is
        // logged with code 6.
        if (2 == message.getMessageState() || NetworkUtils2.isNetworkAvailable(F())) {
            DialogBuilder builder = new DialogBuilder(getActivity());
            builder.setMessage(ResIds.delete_confirm_message);
            builder.setShowCloseButton(true);
            builder.addItem(new DialogBuilder.DialogItem(ResIds.menu_delete, Color.WHITE, ColorRes2.menu_confirm_color));
            builder.setExtraWindowFlag(true);
            builder.setClickListener(this::onConfirmDeleteClick).show();

            detailLogger.logMessageOperate(6);
        } else {
            com.kwai.library.widget.popup.toast.Toasts.error(ResIds.network_unavailable);
        }
    }

    private void onConfirmDeleteClick(DialogInterface dialog, int which) {
        if (which == ResIds.menu_delete) {
            deleteMessage(message);
        }
    }

    @Override
    public void a0() {
        if (PatchProxy.applyVoid(null, this, MessageLongClickPresenter.class, "15")) {
            return;
        }
        super.a0();
        if (menuContainer != null) {
            ((ViewGroup)(getActivity().getWindow().getDecorView())).removeView(menuContainer);
            menuContainer = null;
        }
    }
    
    public final boolean isMessageReferable(KwaiMsg msg) {
        Object apply = PatchProxy.applyOneRefs(msg, this, MessageLongClickPresenter.class, "17");
        if (apply != PatchProxyResult.class) {
            return (boolean) apply;
        }
        // A null message or one without the merchant extra counts as not referable; otherwise the
        // extra's isRead flag is returned.
        if (msg == null) {
            return false;
        }
        KwaiMessageProto.ImMessageExtra extra = MsgExtraUtils.getMerchantExtraDTO(msg);
        if (extra != null) {
            return extra.isRead;
        }
        return false;
    }

    public final RecyclerView findRecyclerView(View view) {
        Object apply = PatchProxy.applyOneRefs(view, this, MessageLongClickPresenter.class, "16");
        if (apply != PatchProxyResult.class) {
            return (RecyclerView) apply;
        }

        if (view == null) {
            return null;
        }

        // 检查当前视图是否是RecyclerView
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }

        // 检查父视图
        if (view.getParent() instanceof View) {
            return findRecyclerView((View) view.getParent());
        }

        return null;
    }

    public final int getIconResource(int optionId) {
        switch (optionId) {
            case 2:
                return DrawableIds.ic_menu_delete;
            case 3:
                return DrawableIds.ic_menu_type_3;
            case 4:
                return DrawableIds.ic_menu_recall;
            case 5:
                return DrawableIds.ic_menu_type_5;
            case 6:
                return DrawableIds.ic_menu_add_emotion;
            case 8:
                return DrawableIds.ic_menu_type_8;
            case 9:
                return DrawableIds.ic_menu_expand;
            case 19:
                return DrawableIds.ic_menu_reference;
            default:
                // 0 means no icon, and showMenuOptions hides the icon view for such types.
                return 0;
        }
    }
}
