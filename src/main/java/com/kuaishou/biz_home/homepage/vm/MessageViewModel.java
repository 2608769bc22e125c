/*
 * Holds two separate flows. The constructor subscribes to MessageSubject's stream, publishes each
 * MessageDataBean through messageData and logs errors. markMessageRead sends a message id through
 * HomePageRepository.fetchByParams and only logs whether that call succeeded, without touching
 * messageData.
 */
package com.kuaishou.biz_home.homepage.vm;

import androidx.lifecycle.MutableLiveData;

import com.kuaishou.biz_home.homepage.model.bean.MessageDataBean;
import com.kuaishou.biz_home.homepage.model.HomePageRepository;
import com.kwai.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import app.homepage.rx.MessageSubject;
import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;
import app.util.ErrorUtil;

import presenter.BasePresenter;

import response.ApiResponse2;

public class MessageViewModel extends BasePresenter {

  public MessageSubject messageRepo = new MessageSubject(); // 数据源

  public HomePageRepository stateRepo = new HomePageRepository();

  public MutableLiveData<MessageDataBean> messageData = new MutableLiveData<>(); //出参，具体的数据，每个模块的model都是不同的

  public MessageViewModel() {
    addDisposable(messageRepo.getSubject()
            .subscribe(messgeDataBean -> {
              onMessageLoaded(messgeDataBean);
            }, t -> onMessageError(t)));
  }

  private void onMessageLoaded(MessageDataBean messgeDataBean) throws Exception {
    messageData.setValue(messgeDataBean);
  }

  public static void onMessageError(Throwable t) throws Exception {
    ErrorUtil.logErrorWithTag("DynamicDataBean", t);
  }


  public MessageSubject getMessageRepo() {
    return messageRepo;
  }

  public void markMessageRead(long messageId) {
    // The patch check runs first: when PatchProxy supports this class and applyVoidOneRefs reports
    // that it handled the call, no request is sent.
    if (PatchProxy.isSupport(MessageViewModel.class) && PatchProxy.applyVoidOneRefs(messageId, this, MessageViewModel.class, "1")) {
      return;
    }

    // The parameter map holds a single entry, with the long id autoboxed to a Long value.
    Map<String, Object> state = new HashMap<>();
    state.put("messageId", messageId);
    stateRepo.fetchByParams(state)
            .subscribe(data -> {
                      onMessageStateUpdated(data);
                    },
                    t ->
                            onMessageStateUpdateError(t));

  }

  /**
   * The ApiResponse2 payload is ignored; success and failure differ only in what gets logged.
   */
  public static void onMessageStateUpdated(ApiResponse2 data) throws Exception {
    ShopCodebaseLog.debug("MessageViewModel: ", "updateMsgState success");
  }

  public static void onMessageStateUpdateError(Throwable t) throws Exception {
    ShopErrorLog.logError("MessageViewModel: ", "updateMsgState erro", t);
  }
}
