/*
 * Drives a RecyclerView of custom emotions whose list may start with one shared AddEmotionItem
 * entry, and adds an edit mode with checkbox selection and an upload flow for new images. Every
 * visible list change goes through updateItems, which copies the old list, swaps in the new one
 * through setList and updateAddItemPosition, and dispatches a DiffUtil result. hideAddItem and
 * showAddItem set addItemVisible before calling updateItems, so the head entry is neither added
 * again nor removed twice. Tapping the add entry runs onAddClick, the image picker, startPreview,
 * onCustomizeResult and uploadLocalImage in that order. The RxJava upload is kept in
 * uploadDisposable so cancelUpload can stop it.
 */
package app.emotion.ui;

import emotion.resource.ImageUtils;
import emotion.resource.ResourceUtils;
import emotion.resource.ThreadSchedulers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.chunk.ResultWrapper;
import app.emotion.EmotionHttpService;
import app.log11.LogDispatcher;

import com.google.common.collect.Lists;
import com.kwai.emotionsdk.bean.EmotionInfo;
import com.kwai.emotionsdk.bean.KEmotionException;
import com.kwai.emotionsdk.core.EmotionDataManagerInternal;
import com.kwai.emotionsdk.customize.CustomizeEmotionActivity;
import com.kwai.emotionsdk.customize.CustomizeEmotionFragment;
import com.kwai.emotionsdk.customize.CustomizeEmotionPreviewActivity;
import com.kwai.emotionsdk.util.ActivityContext;
import com.kwai.emotionsdk.util.OnMultiClickListener;
import com.kwai.emotionsdk.widget.EmotionLongClickRecyclerView;
import com.kwai.emotionsdk.widget.FrescoImageView;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.retrofit.model.KwaiException;
import com.velbeno.utility.TextUtils;

import emotion.model.AddEmotionItem;
import emotion.sdk.AppEnvironment;
import emotion.sdk.EmotionLayouts;
import emotion.sdk.EmotionStrings;
import emotion.sdk.ViewIds;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import upload.MultipartHelper;

import util.CollectionUtils2;
import util.IntentUtils2;
import util.NetworkUtils2;

/**
 * Adapter of the custom emotion list, with an optional add entry at the head.
 */
public class EmotionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * View type for EmotionInfo rows; TYPE_ADD marks the AddEmotionItem row at the head.
   */
  public static final int TYPE_EMOTION = 0;
  public static final int TYPE_ADD = 1;

  /**
   * Backing list that mixes AddEmotionItem and EmotionInfo. updateAddItemPosition edits it in
   * place, so a list passed to the constructor or to setList is itself changed.
   */
  public List<Object> items;
  /**
   * One shared instance; hideAddItem and showAddItem compare the head against it by reference.
   */
  public AddEmotionItem addItem = new AddEmotionItem();

  public boolean editing;
  /**
   * Ids of checked emotions. updateSelection checks contains before adding, so an id is never
   * stored twice.
   */
  public List<String> selectedIds = new ArrayList<>();
  public CustomizeEmotionFragment callback;

  /**
   * Starts true, so the constructor's call to updateAddItemPosition puts the add entry at the
   * head.
   */
  public boolean addItemVisible = true;
  /**
   * Holds only the latest upload; each call to uploadLocalImage replaces it.
   */
  public Disposable uploadDisposable;

  public EmotionAdapter(List<Object> items, CustomizeEmotionFragment callback) {
    this.items = items;
    // Inserts addItem at index 0 of the caller's list unless that list is null or already starts
    // with an AddEmotionItem; this step does not touch callback.
    updateAddItemPosition();
    this.callback = callback;
  }

  /**
   * Entering edit mode drops any selection and removes the add entry; leaving it drops the
   * selection and puts the entry back.
   */
  public void setEditMode(boolean editMode) {
    // When PatchProxy reports that it handled the call, the body is skipped; many methods here
    // begin with the same kind of check.
    if (PatchProxy.isSupport(EmotionAdapter.class) && PatchProxy.applyVoidOneRefs(editMode, this, EmotionAdapter.class, "3")) {
      return;
    }
    editing = editMode;
    selectedIds.clear();
    if (editMode) {
      hideAddItem();
    } else {
      showAddItem();
    }
  }

  public void hideAddItem() {
    if (PatchProxy.applyVoid(null, this, EmotionAdapter.class, "14")) {
      return;
    }
    if (!addItemVisible) {
      return;
    }
    // The flag must be cleared before updateItems, which reaches updateAddItemPosition through
    // setList; with the flag still true, that step would put the entry back.
    addItemVisible = false;
    // Works on a copy so the old contents stay intact for the diff. If the head is not addItem,
    // only the flag changes.
    if (!CollectionUtils2.isEmpty(items) && items.get(0) == addItem) {
      List<Object> updated = new ArrayList<>(items);
      updated.remove(0);
      updateItems(updated);
    }
  }

  public void showAddItem() {
    if (PatchProxy.applyVoid(null, this, EmotionAdapter.class, "13")) {
      return;
    }
    if (addItemVisible) {
      return;
    }
    // Set first so updateAddItemPosition, reached through updateItems, finds addItem already at
    // the head and does not insert a second one.
    addItemVisible = true;
    // Example: with [A, B] the copy becomes [addItem, A, B], and the diff reports one insertion at
    // position 0.
    if (items.size() == 0 || items.get(0) != addItem) {
      List<Object> updated = new ArrayList<>(items);
      updated.add(0, addItem);
      updateItems(updated);
    }
  }

  /**
   * Makes the head of items agree with addItemVisible by editing the list in place, without
   * notifying the adapter; callers that need the view updated go through updateItems.
   */
  public final void updateAddItemPosition() {
    if (PatchProxy.applyVoid(null, this, EmotionAdapter.class, "2")) {
      return;
    }
    if (addItemVisible) {
      // Uses instanceof rather than identity, so any AddEmotionItem at the head counts as present.
      if (!CollectionUtils2.isEmpty(items) && !(items.get(0) instanceof AddEmotionItem)) {
        items.add(0, addItem);
      } else if (items != null && CollectionUtils2.isEmpty(items)) {
        items.add(addItem);
      }
    } else {
      // When hidden, removes one AddEmotionItem from the head if one is there.
      if (!CollectionUtils2.isEmpty(items) && items.get(0) instanceof AddEmotionItem) {
        items.remove(0);
      }
    }
  }

  /**
   * Only swaps the reference and fixes the head. It does not notify the adapter, so direct callers
   * must refresh the view themselves.
   */
  public void setList(List<Object> list) {
    if (PatchProxy.applyVoidOneRefs(list, this, EmotionAdapter.class, "1")) {
      return;
    }
    this.items = list;
    updateAddItemPosition();
  }

  /**
   * Called by the row checkbox listener, including when onBindViewHolder sets the checked state.
   * Adding an id already present, or removing one that is absent, changes nothing, but callback is
   * still called: it receives true when no id remains selected.
   */
  public void updateSelection(boolean selected, String id) {
    if (PatchProxy.isSupport(EmotionAdapter.class) && PatchProxy.applyVoidTwoRefs(selected, id, this, EmotionAdapter.class, "10")) {
      return;
    }
    if (selected) {
      if (!selectedIds.contains(id)) {
        selectedIds.add(id);
      }
    } else {
      if (selectedIds.contains(id)) {
        selectedIds.remove(id);
      }
    }
    callback.setButtonsEnabled(CollectionUtils2.isEmpty(selectedIds));
  }

  public void clearSelection() {
    if (PatchProxy.applyVoid(null, this, EmotionAdapter.class, "6")) {
      return;
    }
    // Clears the ids without telling callback or rebinding rows.
    selectedIds.clear();
  }

  public List<String> getSelectedIds() {
    // Returns the live list, not a copy.
    return selectedIds;
  }

  public boolean isEditMode() {
    return editing;
  }

  @Override
  public int getItemViewType(int position) {
    if (PatchProxy.isSupport(EmotionAdapter.class)) {
      Object result = PatchProxy.applyOneRefs(position, this, EmotionAdapter.class, "11");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
    }
    // The position indexes items, which includes the add entry while it is shown, so index 0 may
    // be the add row.
    Object item = items.get(position);
    if (item instanceof AddEmotionItem && item != null) {
      return TYPE_ADD;
    }
    return TYPE_EMOTION;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (PatchProxy.isSupport(EmotionAdapter.class)) {
      Object result = PatchProxy.applyTwoRefs(parent, viewType, this, EmotionAdapter.class, "4");
      if (result != PatchProxyResult.class) {
        return (RecyclerView.ViewHolder) result;
      }
    }
    if (viewType == TYPE_ADD) {
      return new AddViewHolder(LayoutInflater.from(parent.getContext()).inflate(EmotionLayouts.addItem, parent, false));
    }
    return new EmotionViewHolder(LayoutInflater.from(parent.getContext()).inflate(EmotionLayouts.emotionItem, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (PatchProxy.isSupport(EmotionAdapter.class) && PatchProxy.applyVoidTwoRefs(holder, position, this, EmotionAdapter.class, "5")) {
      return;
    }
    // Only emotion rows need binding; the add row's click listener is set once in AddViewHolder.
    if (holder instanceof EmotionViewHolder) {
      EmotionInfo data = (EmotionInfo) items.get(position);
      // The tag must be set before setChecked below. setChecked can fire the checkbox listener,
      // which reads this tag to learn which id to update.
      holder.itemView.setTag(data.mId);
      EmotionViewHolder vh = (EmotionViewHolder) holder;
      vh.image.bindUrls(data.mEmotionImageSmallUrl);
      if (editing) {
        vh.checkBox.setVisibility(View.VISIBLE);
        // Example: a recycled holder rebound to a new id whose checked state differs fires the
        // listener, and updateSelection then adds or removes that new id, in line with
        // selectedIds.
        vh.checkBox.setChecked(selectedIds.contains(data.mId));
      } else {
        vh.checkBox.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public int getItemCount() {
    Object result = PatchProxy.apply(null, this, EmotionAdapter.class, "12");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // A null list counts as zero rows.
    return items == null ? 0 : items.size();
  }

  /**
   * Non-static inner class, so its listener can call the adapter's updateSelection.
   */
  public class EmotionViewHolder extends RecyclerView.ViewHolder {

    public FrescoImageView image;
    public CheckBox checkBox;

    public EmotionViewHolder(@NonNull View itemView) {
      super(itemView);
      image = itemView.findViewById(ViewIds.emotionImage);
      checkBox = itemView.findViewById(ViewIds.emotionCheckbox);
      // The listener is attached once per holder. It reads the id from the view tag when the event
      // fires, so it follows whichever row the holder currently shows.
      checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChanged(itemView, buttonView, isChecked));
    }

    private void onCheckedChanged(View itemView, CompoundButton buttonView, boolean isChecked) {
      updateSelection(isChecked, (String) itemView.getTag());
    }
  }

  public class AddViewHolder extends RecyclerView.ViewHolder {

    public ImageView addButton;

    public AddViewHolder(@NonNull View itemView) {
      super(itemView);
      addButton = itemView.findViewById(ViewIds.addButton);
      addButton.setOnClickListener(new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
          if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
            return;
          }
          onAddClick();
        }
      });
    }
  }

  /**
   * A toast is shown when the custom emotion store reports it is full. With no image picker
   * configured, the tap does nothing; otherwise the picked path goes on to startPreview.
   */
  public final void onAddClick() {
    if (PatchProxy.applyVoid(null, this, EmotionAdapter.class, "7")) {
      return;
    }
    if (EmotionDataManagerInternal.getInstance().isCustomEmotionFull()) {
      ToastUtils.showInfo(EmotionStrings.emotionCountExceeded);
    } else {
      if (AppEnvironment.getInstance().getConfig().getImagePicker() == null) {
        return;
      }
      AppEnvironment.getInstance().getConfig().getImagePicker().pickImage(path -> startPreview(path));
    }
  }

  /**
   * @param path 展示预览
   */
  private void startPreview(String path) {
    // A null or empty path ends the flow.
    if (TextUtils.isEmpty(path)) {
      return;
    }
    // The preview needs CustomizeEmotionActivity's startActivityForCallback, so nothing happens in
    // any other host. The path travels under key_image_path with request code 2, and the reply
    // comes back to onCustomizeResult.
    if (callback != null && callback.getActivity() instanceof CustomizeEmotionActivity) {
      CustomizeEmotionActivity activity = (CustomizeEmotionActivity) callback.getActivity();
      Intent intent = new Intent(activity, CustomizeEmotionPreviewActivity.class);
      intent.putExtra("key_image_path", path);
      activity.startActivityForCallback(intent, 2, (requestCode, resultCode, data) -> onCustomizeResult(activity, requestCode, resultCode, data));
    }
  }

  private void onCustomizeResult(CustomizeEmotionActivity activity, int requestCode, int resultCode, Intent data) {
    if (data == null) {
      return;
    }
    // Tips from the preview page are shown whatever the result code.
    String uploadPreviewTips = IntentUtils2.getStringExtra(data, "KEY_EMOTION_UPLOAD_PREVIEW_TIPS");
    if (!TextUtils.isEmpty(uploadPreviewTips)) {
      ToastUtils.showTip(uploadPreviewTips);
    }
    //预览页返回 RESULT_OK 时继续上传
    if(resultCode == Activity.RESULT_OK){
      // Uploads the path returned by the preview page under the same key, not the path that was
      // first picked.
      String imagePath = data.getStringExtra("key_image_path");
      if (!TextUtils.isEmpty(imagePath)) {
        uploadLocalImage(activity, imagePath);
      }
    }
  }

  @SuppressLint("CheckResult")
  public final void uploadLocalImage(@NonNull CustomizeEmotionActivity activity, @NonNull String localImagePath) {
    if (PatchProxy.applyVoidTwoRefs(activity, localImagePath, this, EmotionAdapter.class, "8")) {
      return;
    }
    // The network check returns before the loading view is shown, so no loading view is left open
    // on this path.
    if (!NetworkUtils2.isNetworkConnected(ActivityContext.getInstance().getContext())) {
      ToastUtils.showWarning(EmotionStrings.networkUnavailable);
      return;
    }
    LogDispatcher.info(EmotionLongClickRecyclerView.TAG, "upload custom emotion: localPath=" + localImagePath);
    activity.showLoadingView();
    // Compression, the size check and the upload run on ASYNC_SCHEDULER, and results arrive on the
    // main thread. The filter never returns false: an oversized file throws instead, so the stream
    // either uploads or ends in onUploadError.
    uploadDisposable = Observable.just(localImagePath)
            // compress image
            .map(path -> compressImage(path))
            // check file size
            .filter(file -> isFileSizeValid(file))
            .flatMap(file -> uploadFile(file))
            .subscribeOn(ThreadSchedulers.ASYNC_SCHEDULER)
            .observeOn(ThreadSchedulers.MAIN_THREAD)
            .subscribe(new Consumer<ResultWrapper>() {
              @Override
              public void accept(ResultWrapper result) throws Exception {
                // This path leaves hiding the loading view to handleUploadResult; in this class
                // only the error path calls hideLoadingView.
                onUploadSuccess(activity, result);
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable e) throws Exception {
                onUploadError(activity, e);
              }
            });
  }

  /**
   * After dispose, neither consumer runs, so neither onUploadSuccess nor onUploadError is called
   * for that upload.
   */
  public void cancelUpload() {
    if (PatchProxy.applyVoid(null, this, EmotionAdapter.class, "16")) {
      return;
    }
    // Does nothing if no upload has started or the last one has already ended.
    if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
      uploadDisposable.dispose();
    }
  }

  public static File compressImage(String filePath) throws Exception {
    return ImageUtils.compressToCache(filePath);
  }

  public static boolean isFileSizeValid(File file) throws Exception {
    long fileSize = ImageUtils.getFileSize(file.getPath());
    // 2 MB limit
    if (fileSize > 2097152L) {
      throw new KEmotionException(ResourceUtils.getString2(EmotionStrings.emotionSizeExceeded));
    }
    return true;
  }

  private ObservableSource<ResultWrapper> uploadFile(File file) throws Exception {
    // Sends the compressed file with the bizType from the configured uploadParams; the raw cast
    // lets the API's return type feed flatMap.
    return (ObservableSource) EmotionHttpService.getInstance().getApi().uploadEmotion(AppEnvironment.getInstance().getConfig().uploadParams.bizType, createImagePart(file.getAbsolutePath()));
  }

  public final MultipartBody.Part createImagePart(String filePath) {
    Object result = PatchProxy.applyOneRefs(filePath, this, EmotionAdapter.class, "9");
    if (result != PatchProxyResult.class) {
      return (MultipartBody.Part) result;
    }
    File file = new File(filePath);
    // From Android 11 (API R) on, a MediaStore content URI for the path is tried first and the
    // part is built from it. With no URI, or on older versions, the part is built from the file;
    // both forms use the field name image.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      Uri uri = ImageUtils.getMediaUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, filePath);
      if (uri != null) {
        return MultipartHelper.createUriPart("image", ActivityContext.getInstance().getContext(), uri);
      }
    }
    return MultipartHelper.createPart("image", file);
  }

  public static void onUploadSuccess(CustomizeEmotionActivity activity, ResultWrapper resultData) throws Exception {
    // resultData is not read; only handleUploadResult is called.
    activity.handleUploadResult();
  }

  public static void onUploadError(CustomizeEmotionActivity activity, Throwable e) throws Exception {
    LogDispatcher.info(EmotionLongClickRecyclerView.TAG, "upload custom emotion: error=" + e.toString());
    String message = null;
    // Only KwaiException and KEmotionException messages reach the user. Any other error, or an
    // empty message, falls back to the uploadFailed string.
    if (e instanceof KwaiException || e instanceof KEmotionException) {
      message = e.getMessage();
    }
    ToastUtils.showError(TextUtils.isEmpty(message) ? ResourceUtils.getString2(EmotionStrings.uploadFailed) : message);
    activity.hideLoadingView();
  }


  /**
   * Replaces the list and dispatches the difference to the adapter.
   */
  public final void updateItems(List<Object> newItems) {
    if (PatchProxy.applyVoidOneRefs(newItems, this, EmotionAdapter.class, "15")) {
      return;
    }
    // Copied before setList because setList may insert or remove the add entry in place. If
    // newItems were the same list object as items, the diff would otherwise compare the list with
    // itself.
    List<Object> oldItems = Lists.newArrayList(items);
    setList(newItems);
    // Computed synchronously on the calling thread before the updates are dispatched.
    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ItemDiffCallback(oldItems, newItems));
    diffResult.dispatchUpdatesTo(this);
  }

  /**
   * Matches rows by reference or equals. Because areContentsTheSame always returns true, matched
   * rows get no change event from a diff, so checkbox visibility and state are refreshed only when
   * rows are bound for another reason.
   */
  public static class ItemDiffCallback extends DiffUtil.Callback {

    public List<Object> oldItems;
    public List<Object> newItems;

    public ItemDiffCallback(List<Object> oldItems, List<Object> newItems) {
      this.oldItems = oldItems;
      this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
      Object result = PatchProxy.apply(null, this, ItemDiffCallback.class, "1");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      return oldItems.size();
    }

    @Override
    public int getNewListSize() {
      Object result = PatchProxy.apply(null, this, ItemDiffCallback.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
      if (PatchProxy.isSupport(ItemDiffCallback.class)) {
        Object result = PatchProxy.applyTwoRefs(oldItemPosition, newItemPosition, this, ItemDiffCallback.class, "3");
        if (result != PatchProxyResult.class) {
          return (Boolean) result;
        }
      }
      Object oldItem = oldItems.get(oldItemPosition);
      Object newItem = newItems.get(newItemPosition);
      return oldItem == newItem || (oldItem != null && oldItem.equals(newItem));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
      return true;
    }
  }
}
