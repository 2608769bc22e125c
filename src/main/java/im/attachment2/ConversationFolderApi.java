/*
 * Builds the protobuf requests for folder management and conversation extras. Each one is sent
 * through the user's SignalCommandSender under a fixed command name, and the method returns an
 * Observable of the given response class. An instance is bound to one user id: get delegates to
 * FACTORY, whose create builds a new api for that user and looks up its sender. The membership
 * calls use toChatTarget and toChatTargets in one of two shapes: many conversations with one
 * folder id, or one conversation with many folder ids.
 */
package im.attachment2;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder;
import com.kuaishou.im.nano.ImBasic;
import com.kuaishou.im.nano.ImMessage;
import com.kuaishou.im.nano.ImMessage.ChatTarget;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.KwaiConversation;

import im.folder.ConversationFolder;

import io.reactivex.Observable;

import java.util.List;

import app.signal.SignalCommandSender;

/**
 * Server calls of the conversation folders. Each method builds its request inside the returned
 * Observable and sends it through the SignalCommandSender of the same user, so nothing is sent
 * until it is subscribed.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ConversationFolderApi {
  /**
   * Each request method passes exactly one of these names to sendCommand, together with its
   * request and the response class to decode.
   */
  public static final String CMD_CREATE = "SessionFolder.Create";
  public static final String CMD_UPDATE = "SessionFolder.Update";
  public static final String CMD_DELETE = "SessionFolder.Delete";
  public static final String CMD_SORT = "SessionFolder.Sort";
  public static final String CMD_ADD_REF = "SessionFolder.AddRef";
  public static final String CMD_BATCH_ADD_REF = "SessionFolder.BatchAddRef";
  public static final String CMD_DELETE_REF = "SessionFolder.DeleteRef";
  public static final String CMD_BATCH_DELETE_REF = "SessionFolder.BatchDeleteRef";
  public static final String CMD_MOVE_REF = "SessionFolder.MoveRef";
  public static final String CMD_SYNC = "SessionFolder.Sync";
  public static final String CMD_SESSION_EXTRA_SET = "Session.ExtraSet";

  /**
   * create binds a new api to the given user id; get asks this dispatcher for the instance of a
   * user.
   */
  public static final BizDispatcher<ConversationFolderApi> FACTORY = new BizDispatcher<ConversationFolderApi>() {
    @Override public ConversationFolderApi create(String userId) {
      return new ConversationFolderApi(userId);
    }
  };

  public final String userId;
  /**
   * Looked up once for the same user as userId, so every command from this instance is sent as
   * that user.
   */
  public final SignalCommandSender imClient;

  public ConversationFolderApi(String userId) {
    this.userId = userId;
    this.imClient = SignalCommandSender.of(userId);
  }

  public static ConversationFolderApi get(String userId) {
    return FACTORY.get(userId);
  }

  /**
   * Only the target id and type are copied; a null conversation throws NullPointerException, which
   * inside a defer reaches the subscriber as onError.
   */
  public static ChatTarget toChatTarget(KwaiConversation conversation) {
    ChatTarget chatTarget = new ChatTarget();
    chatTarget.targetId = conversation.getTarget();
    chatTarget.targetType = conversation.getTargetType();
    return chatTarget;
  }

  /**
   * A null list gives an empty array instead of null, so chatTarget is always set; otherwise the
   * array keeps list order with one target per conversation, and a null element throws.
   */
  public static ChatTarget[] toChatTargets(@Nullable List<KwaiConversation> conversations) {
    if (conversations == null) {
      return ChatTarget.emptyArray();
    }
    ChatTarget[] targets = new ChatTarget[conversations.size()];
    for (int i = 0; i < targets.length; i++) {
      targets[i] = toChatTarget(conversations.get(i));
    }
    return targets;
  }

  public Observable<ImSessionFolder.SessionFolderCreateResponse> createFolder(String name, @Nullable byte[] icon,
      @Nullable String bgColor, @Nullable List<KwaiConversation> conversations) {
    // Inside defer, the arguments are read when the Observable is subscribed, not when this method
    // returns. A list changed in between is sent as changed, each subscription builds and sends
    // its own request, and exceptions while building arrive as onError.
    return Observable.defer(() -> {
      ImSessionFolder.SessionFolderCreateRequest request = new ImSessionFolder.SessionFolderCreateRequest();
      request.name = name;
      // Optional fields are assigned only when given, so a null icon or color leaves that field at
      // its default.
      if (icon != null) {
        request.icon = icon;
      }
      if (bgColor != null) {
        request.bgColor = bgColor;
      }
      request.chatTarget = toChatTargets(conversations);
      return imClient.sendCommand(CMD_CREATE, request, ImSessionFolder.SessionFolderCreateResponse.class);
    });
  }

  public Observable<ImSessionFolder.SessionFolderUpdateResponse> updateFolder(List<Integer> properties,
      ConversationFolder folder) {
    return Observable.defer(() -> {
      ImSessionFolder.SessionFolderUpdateRequest request = new ImSessionFolder.SessionFolderUpdateRequest();
      ImSessionFolder.SessionFolderBasic basic = new ImSessionFolder.SessionFolderBasic();
      // The basic carries every non-null field of the folder, whichever properties are listed; the
      // property ids go into updateProperty in list order, e.g. [1, 3] gives an array of length 2.
      basic.sessionFolderId = folder.getFolderId();
      if (folder.getName() != null) {
        basic.name = folder.getName();
      }
      if (folder.getIconUrl() != null) {
        basic.icon = folder.getIconUrl();
      }
      if (folder.getBgColor() != null) {
        basic.bgColor = folder.getBgColor();
      }
      request.sessionFolderBasic = basic;
      request.updateProperty = new int[properties.size()];
      for (int i = 0; i < properties.size(); i++) {
        // Unboxing a null Integer throws NullPointerException, which is delivered as onError on
        // subscribe.
        request.updateProperty[i] = properties.get(i);
      }
      return imClient.sendCommand(CMD_UPDATE, request, ImSessionFolder.SessionFolderUpdateResponse.class);
    });
  }

  public Observable<ImSessionFolder.SessionFolderDeleteResponse> deleteFolder(String folderId) {
    return Observable.defer(() -> {
      ImSessionFolder.SessionFolderDeleteRequest request = new ImSessionFolder.SessionFolderDeleteRequest();
      request.sessionFolderId = folderId;
      return imClient.sendCommand(CMD_DELETE, request, ImSessionFolder.SessionFolderDeleteResponse.class);
    });
  }

  public Observable<ImSessionFolder.SessionFolderSortResponse> sortFolders(List<String> order) {
    return Observable.defer(() -> {
      ImSessionFolder.SessionFolderSortRequest request = new ImSessionFolder.SessionFolderSortRequest();
      // List order becomes array order in the request, e.g. [b, a] sends b before a.
      request.sessionFolderId = order.toArray(new String[0]);
      return imClient.sendCommand(CMD_SORT, request, ImSessionFolder.SessionFolderSortResponse.class);
    });
  }

  public Observable<ImSessionFolder.SessionFolderAddRefResponse> addConversationsToFolder(
      List<KwaiConversation> conversations, String folderId) {
    return Observable.defer(() -> {
      ImSessionFolder.SessionFolderAddRefRequest request = new ImSessionFolder.SessionFolderAddRefRequest();
      request.sessionFolderId = folderId;
      // Many conversations go with one folder here; addConversationToFolders below has the inverse
      // shape.
      request.chatTarget = toChatTargets(conversations);
      return imClient.sendCommand(CMD_ADD_REF, request, ImSessionFolder.SessionFolderAddRefResponse.class);
    });
  }

  public Observable<ImSessionFolder.SessionFolderBatchAddRefResponse> addConversationToFolders(
      KwaiConversation conversation, List<String> folderIds) {
    return Observable.defer(() -> {
      ImSessionFolder.SessionFolderBatchAddRefRequest request = new ImSessionFolder.SessionFolderBatchAddRefRequest();
      // One chat target goes with many folder ids, the inverse of addConversationsToFolder.
      request.sessionFolderId = folderIds.toArray(new String[0]);
      request.chatTarget = toChatTarget(conversation);
      return imClient.sendCommand(CMD_BATCH_ADD_REF, request, ImSessionFolder.SessionFolderBatchAddRefResponse.class);
    });
  }

  public Observable<ImSessionFolder.SessionFolderDeleteRefResponse> removeConversationsFromFolder(
      List<KwaiConversation> conversations, String folderId) {
    return Observable.defer(() -> {
      ImSessionFolder.SessionFolderDeleteRefRequest request = new ImSessionFolder.SessionFolderDeleteRefRequest();
      request.sessionFolderId = folderId;
      // Same shape as addConversationsToFolder, sent under the delete-ref command.
      request.chatTarget = toChatTargets(conversations);
      return imClient.sendCommand(CMD_DELETE_REF, request, ImSessionFolder.SessionFolderDeleteRefResponse.class);
    });
  }

  public Observable<ImSessionFolder.SessionFolderBatchDeleteRefResponse> removeConversationFromFolders(
      KwaiConversation conversation, List<String> folderIds) {
    return Observable.defer(() -> {
      ImSessionFolder.SessionFolderBatchDeleteRefRequest request =
          new ImSessionFolder.SessionFolderBatchDeleteRefRequest();
      request.sessionFolderId = folderIds.toArray(new String[0]);
      // One target with several folder ids, mirroring addConversationToFolders.
      request.chatTarget = toChatTarget(conversation);
      return imClient.sendCommand(CMD_BATCH_DELETE_REF, request,
          ImSessionFolder.SessionFolderBatchDeleteRefResponse.class);
    });
  }

  public Observable<ImSessionFolder.SessionFolderMoveRefResponse> moveConversationsToFolder(
      List<KwaiConversation> conversations, String fromFolderId, String toFolderId) {
    return Observable.defer(() -> {
      ImSessionFolder.SessionFolderMoveRefRequest request = new ImSessionFolder.SessionFolderMoveRefRequest();
      // Source and destination folder ids go in separate fields of one request, alongside the
      // target list.
      request.fromSessionFolderId = fromFolderId;
      request.toSessionFolderId = toFolderId;
      request.chatTarget = toChatTargets(conversations);
      return imClient.sendCommand(CMD_MOVE_REF, request, ImSessionFolder.SessionFolderMoveRefResponse.class);
    });
  }

  public Observable<ImSessionFolder.SessionFolderSyncResponse> syncFolders(Long offset) {
    return Observable.defer(() -> {
      ImSessionFolder.SessionFolderSyncRequest request = new ImSessionFolder.SessionFolderSyncRequest();
      ImBasic.SyncCookie syncCookie = new ImBasic.SyncCookie();
      // A null offset is sent as 0, so syncFolders(null) and syncFolders(0L) build identical
      // cookies; other values pass through unchanged.
      syncCookie.syncOffset = offset == null ? 0L : offset;
      request.syncCookie = syncCookie;
      return imClient.sendCommand(CMD_SYNC, request, ImSessionFolder.SessionFolderSyncResponse.class);
    });
  }

  public Observable<ImMessage.SessionExtraSetResponse> updateConversationExtra(KwaiConversation conversation,
      @Nullable byte[] extra) {
    return Observable.defer(() -> {
      ImMessage.SessionExtraSetRequest request = new ImMessage.SessionExtraSetRequest();
      request.chatTarget = toChatTarget(conversation);
      // A null extra leaves the request's extra at its default.
      if (extra != null) {
        request.extra = extra;
      }
      return imClient.sendCommand(CMD_SESSION_EXTRA_SET, request, ImMessage.SessionExtraSetResponse.class);
    });
  }
}
