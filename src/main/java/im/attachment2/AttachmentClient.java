/*
 * Sends message-attachment commands for a conversation or message (emoticon reactions added or
 * cancelled, attachments in a seq range, paged reaction details, and sync) through the command
 * sender bound to one client key, and maps the typed responses to app models. Each public method
 * builds its request inside Observable.create, so nothing is sent until subscription. The lambda
 * emits exactly one request and completes, and a private helper picks the command name from the
 * target type and sends it. Converters then turn the response into attachments, a paged detail
 * list or an empty acknowledgement. Errors thrown by sending or converting reach subscribers as
 * onError.
 */
package im.attachment2;

import im.paging.ListPagination;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.kuaishou.im.nano.ImMessage;
import com.kuaishou.im.nano.ImMessage.ChatTarget;
import com.kuaishou.im.nano.ImMessage.EmoticonReactionDetail;
import com.kuaishou.im.nano.ImMessage.EmoticonReactionDetailData;
import com.kuaishou.im.nano.ImMessage.MessageAttachmentAddRequest;
import com.kuaishou.im.nano.ImMessage.MessageAttachmentAddResponse;
import com.kuaishou.im.nano.ImMessage.MessageAttachmentCancelRequest;
import com.kuaishou.im.nano.ImMessage.MessageAttachmentCancelResponse;
import com.kuaishou.im.nano.ImMessage.MessageAttachmentData;
import com.kuaishou.im.nano.ImMessage.MessageAttachmentGetRequest;
import com.kuaishou.im.nano.ImMessage.MessageAttachmentGetResponse;
import com.kuaishou.im.nano.ImMessage.MessageAttachmentRangeGetRequest;
import com.kuaishou.im.nano.ImMessage.MessageAttachmentRangeGetResponse;
import com.kuaishou.im.nano.ImMessage.MessageAttachmentSyncRequest;
import com.kuaishou.im.nano.ImMessage.MessageAttachmentSyncResponse;
import com.kwai.chat.sdk.client.MessageSDKException;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.middleware.azeroth.network.EmptyResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

import app.signal.SignalCommandSender;

import im.attachment.ImAttachment;
import im.attachment.ImAttachmentDetail;
import im.attachment.ImAttachmentText;

import log.Logger2;
import log.LogContext;

import im.converter.AttachmentConverter;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AttachmentClient {
  public static final String LOG_PREFIX = "KwaiIMAttachmentClient#";
  /**
   * create binds a new client to the given key, and getInstance resolves clients only through this
   * dispatcher.
   */
  public static final BizDispatcher<AttachmentClient> FACTORY = new BizDispatcher<AttachmentClient>() {
    @Override public AttachmentClient create(String clientKey) {
      return new AttachmentClient(clientKey);
    }
  };
  public final String clientKey;
  /**
   * Every request helper below sends through this sender, so all commands from one instance share
   * its client key.
   */
  public final SignalCommandSender imClient;

  public AttachmentClient(String clientKey) {
    this.clientKey = clientKey;
    this.imClient = SignalCommandSender.of(clientKey);
  }

  public static AttachmentClient getInstance(String clientKey) {
    return FACTORY.get(clientKey);
  }

  /**
   * Emits one list for the seq range minSeqId to maxSeqId, with count passed to the server as the
   * limit. Unlike the reaction methods, errors are not logged here before they reach the
   * subscriber.
   */
  public Observable<List<ImAttachment>> fetchAttachmentsBetween(
      @NonNull final KwaiConversation conversation, long minSeqId, long maxSeqId, int count
  ) {
    final LogContext log = new LogContext(LOG_PREFIX + "fetchAttachmentsBetweenMessagesFromServer");
    // The request captures the conversation's target id and type, so the server range is scoped to
    // that chat.
    return Observable.create(
        (ObservableEmitter<MessageAttachmentRangeGetRequest> emitter) -> {
          MessageAttachmentRangeGetRequest request = new MessageAttachmentRangeGetRequest();

          ChatTarget chatTarget = new ChatTarget();
          chatTarget.targetId = conversation.getTarget();
          chatTarget.targetType = conversation.getTargetType();
          request.chatTarget = chatTarget;
          request.minSeqId = minSeqId;
          request.maxSeqId = maxSeqId;
          request.count = count;

          emitter.onNext(request);
          emitter.onComplete();
        }
    )
        .flatMap(request -> requestAttachmentRange(conversation, request))
        .map(response -> toAttachmentList(conversation, log, response));
  }

  /**
   * Target types 0 and 4 select different command names. Each request helper below repeats this
   * same mapping, so a new target type must be added to all five.
   */
  private ObservableSource<MessageAttachmentRangeGetResponse> requestAttachmentRange(KwaiConversation conversation, MessageAttachmentRangeGetRequest request) throws Exception {
    String cmd;
    // target type 4 is a group chat, other types have no command
    switch (conversation.getTargetType()) {
      case 0:
        cmd = "Message.Attachment.RangeGet";
        break;

      case 4:
        cmd = "Message.Group.Attachment.RangeGet";
        break;

      default:
        cmd = "";
        break;
    }

    return imClient.sendCommand(
        cmd,
        request,
        MessageAttachmentRangeGetResponse.class);
  }

  /**
   * Returns an empty list without logging when the response has no data. Otherwise any entry the
   * converter maps to null is dropped, so with 5 entries of which 2 convert to null, 3 attachments
   * are returned and the log text is "attachmentList3" because no separator is added.
   */
  private static List<ImAttachment> toAttachmentList(
      KwaiConversation conversation,
      LogContext log, MessageAttachmentRangeGetResponse response) throws Exception {
    if (CollectionUtils.isEmpty(response.data)) {
      return new ArrayList<>();
    }

    // Presized to the response length, which is the most the list can hold.
    List<ImAttachment> attachmentList = new ArrayList<>(response.data.length);
    for (MessageAttachmentData data : response.data) {
      ImAttachment attachment = AttachmentConverter.toAttachment(conversation, data);
      if (attachment != null) {
        attachmentList.add(attachment);
      }
    }
    Logger2.info(log.wrap("attachmentList" + attachmentList.size()));
    return attachmentList;
  }

  /**
   * Adds the given emoticon as a reaction to one message, identified by its target and seq. Any
   * response maps to a fresh EmptyResponse. doOnError only logs, so the error still reaches the
   * subscriber.
   */
  public Observable<EmptyResponse> attachEmoticonReaction(
      @NonNull final KwaiMsg message,
      @NonNull final String emoticonId) {
    final LogContext log = new LogContext(LOG_PREFIX + "attachEmoticonReactionToMessage");
    return Observable.create((ObservableEmitter<MessageAttachmentAddRequest> emitter) -> {
      MessageAttachmentAddRequest request = new MessageAttachmentAddRequest();

      ChatTarget chatTarget = new ChatTarget();
      chatTarget.targetId = message.getTarget();
      chatTarget.targetType = message.getTargetType();
      request.chatTarget = chatTarget;
      request.seqId = message.getSeq();
      // Type 1 is the emoticon kind that toDetailResult also requires, and setEmoticon fills the
      // matching payload.
      request.type = 1;
      request.setEmoticon(emoticonId);

      emitter.onNext(request);
      emitter.onComplete();
    })
        .flatMap(request -> requestAttachmentAdd(message, request))
        .map(ignored -> new EmptyResponse())
        .doOnError(error -> Logger2.error(log.wrapError(error)))
        ;
  }

  /**
   * The command name comes from the message's target type rather than from a conversation.
   */
  private ObservableSource<MessageAttachmentAddResponse> requestAttachmentAdd(
      KwaiMsg message, MessageAttachmentAddRequest request) throws Exception {
    String cmd;
    switch (message.getTargetType()) {
      case 0:
        cmd = "Message.Attachment.Add";
        break;

      case 4:
        cmd = "Message.Group.Attachment.Add";
        break;

      default:
        cmd = "";
        break;
    }

    return imClient.sendCommand(
        cmd,
        request,
        MessageAttachmentAddResponse.class);
  }

  /**
   * Mirrors attachEmoticonReaction with a cancel request carrying the same target, seq, type and
   * emoticon, so the server can match the reaction to remove.
   */
  public Observable<EmptyResponse> removeEmoticonReaction(
      @NonNull final KwaiMsg message,
      @NonNull final String emoticonId) {
    final LogContext log = new LogContext(LOG_PREFIX + "removeEmoticonReactionFromMessage");
    return Observable.create((ObservableEmitter<MessageAttachmentCancelRequest> emitter) -> {
      MessageAttachmentCancelRequest request = new MessageAttachmentCancelRequest();

      ChatTarget chatTarget = new ChatTarget();
      chatTarget.targetId = message.getTarget();
      chatTarget.targetType = message.getTargetType();
      request.chatTarget = chatTarget;
      request.seqId = message.getSeq();
      request.type = 1;
      request.setEmoticon(emoticonId);

      emitter.onNext(request);
      emitter.onComplete();
    })
        .flatMap(request -> requestAttachmentCancel(message, request))
        .map(ignored -> new EmptyResponse())
        .doOnError(error -> Logger2.error(log.wrapError(error)))
        ;
  }

  /**
   * Uses the same type 0 and type 4 mapping as the add helper, with cancel commands.
   */
  private ObservableSource<MessageAttachmentCancelResponse> requestAttachmentCancel(KwaiMsg message, MessageAttachmentCancelRequest request) throws Exception {
    String cmd;
    switch (message.getTargetType()) {
      case 0:
        cmd = "Message.Attachment.Cancel";
        break;

      case 4:
        cmd = "Message.Group.Attachment.Cancel";
        break;

      default:
        cmd = "";
        break;
    }

    return imClient.sendCommand(
        cmd,
        request,
        MessageAttachmentCancelResponse.class);
  }

  /**
   * Fetches one page of reaction details for a message. Pass null or a previous page's nextOffset
   * as offset to continue paging. limit becomes the request count, and priorUser sets
   * topCurrentUserLike.
   */
  public Observable<ListPagination<List<ImAttachmentDetail>>> fetchAttachmentDetails(
      @NonNull final KwaiMsg message,
      int type, String offset, int limit, boolean priorUser) {
    final LogContext log = new LogContext(LOG_PREFIX + "fetchAttachmentsDetailsFromMessage");
    return Observable.create((ObservableEmitter<MessageAttachmentGetRequest> emitter) -> {
      MessageAttachmentGetRequest request = new MessageAttachmentGetRequest();

      ChatTarget chatTarget = new ChatTarget();
      chatTarget.targetId = message.getTarget();
      chatTarget.targetType = message.getTargetType();
      request.chatTarget = chatTarget;
      request.type = type;
      // The offset string is forwarded unchanged, so paging continuity depends on the caller
      // passing back nextOffset.
      request.offset = offset;
      request.seqId = message.getSeq();
      request.count = limit;
      request.topCurrentUserLike = priorUser;

      emitter.onNext(request);
      emitter.onComplete();
    })
        .flatMap(request -> requestAttachmentGet(message, request))
        .map(response -> toDetailResult(log, response));
  }

  private ObservableSource<MessageAttachmentGetResponse> requestAttachmentGet(KwaiMsg message, MessageAttachmentGetRequest request) throws Exception {
    String cmd;
    switch (message.getTargetType()) {
      case 0:
        cmd = "Message.Attachment.Get";
        break;

      case 4:
        cmd = "Message.Group.Attachment.Get";
        break;

      default:
        cmd = "";
        break;
    }

    return imClient.sendCommand(
        cmd,
        request,
        MessageAttachmentGetResponse.class);
  }

  /**
   * Throws MessageSDKException 1004 when the response has no detail data or its type is not 1, and
   * that exception surfaces as onError. When the detail data is null or has no entries, items is
   * empty but hasMore and nextOffset are still copied, so paging can continue.
   */
  private static ListPagination<List<ImAttachmentDetail>> toDetailResult(
      LogContext log, MessageAttachmentGetResponse response) throws Exception {
    if (!response.hasDetailData()) {
      throw new MessageSDKException(
          1004, "Message.Attachment.Get return empty");
    }

    // only type 1 (emoticon reaction) details are supported
    if (response.type != 1) {
      throw new MessageSDKException(
          1004, "Message.Attachment.Get return unsupported type: " + response.type);
    }

    List<ImAttachmentText> detailList;
    EmoticonReactionDetailData data = response.getDetailData();
    if (data == null || CollectionUtils.isEmpty(data.emoticonReactionDetail)) {
      detailList = new ArrayList<>();
    } else {
      detailList = new ArrayList<>(data.emoticonReactionDetail.length);
      for (EmoticonReactionDetail d : data.emoticonReactionDetail) {
        // The converter receives the response type, which is always 1 at this point. Null results
        // are skipped.
        ImAttachmentText text = AttachmentConverter.toDetail(response.type, d);
        if (text != null) {
          detailList.add(text);
        }
      }
    }

    ListPagination<List<ImAttachmentDetail>> result = new ListPagination<>();
    result.hasMore = response.hasMore;
    result.nextOffset = response.nextOffset;
    // The raw cast stores the text list as a detail list without copying it. It compiles only as
    // an unchecked assignment.
    result.items = (List) detailList;
    // Logs the paging state and item count, for example "result: true, abc, 20".
    Logger2.info(log.wrap(
        "result: " + result.hasMore + ", " + result.nextOffset
            + ", " + CollectionUtils.size(result.items)));
    return result;
  }

  /**
   * Returns the raw sync response unmapped, leaving the offset and data for the caller to
   * interpret.
   */
  public Observable<ImMessage.MessageAttachmentSyncResponse> syncAttachments(
      @NonNull KwaiConversation conversation, String offset) {
    final LogContext log = new LogContext(LOG_PREFIX + "syncMessageAttachments");
    return Observable.create((ObservableEmitter<MessageAttachmentSyncRequest> emitter) -> {

      MessageAttachmentSyncRequest request = new MessageAttachmentSyncRequest();

      ChatTarget chatTarget = new ChatTarget();
      chatTarget.targetId = conversation.getTarget();
      chatTarget.targetType = conversation.getTargetType();
      request.chatTarget = chatTarget;
      request.offset = offset;

      emitter.onNext(request);
      emitter.onComplete();
    })
        .flatMap(request -> requestAttachmentSync(conversation, log, request));
  }

  /**
   * Logs the whole request before sending, so each sync attempt is traceable even if the command
   * fails.
   */
  private ObservableSource<MessageAttachmentSyncResponse> requestAttachmentSync(
      KwaiConversation conversation, LogContext log, MessageAttachmentSyncRequest request) throws Exception {
    String cmd;
    switch (conversation.getTargetType()) {
      case 0:
        cmd = "Message.Attachment.Sync";
        break;

      case 4:
        cmd = "Message.Group.Attachment.Sync";
        break;

      default:
        cmd = "";
        break;
    }

    Logger2.info(log.wrap("request: " + request));
    return imClient.sendCommand(
        cmd,
        request,
        MessageAttachmentSyncResponse.class);
  }
}
