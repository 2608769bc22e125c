/*
 * Backs an album picker screen, holding the selection, the current album and tab, and the picker's
 * one-off tasks. All selection work is handed to an AlbumSelectControllerImpl, through Kotlin
 * interface delegation and explicit forwarding overrides. Media for a tab are rebuilt on every
 * query from the loader's full list, keeping only items that match the requested type and the
 * current album's directory. Permission requests, missing-file checks and full-media preloading
 * run as RxJava streams, and their Disposable fields also act as "already running" flags.
 * resetAlbumAssetViewModelData and onCleared release those streams and the loader observer, and
 * clickNextStep hands the final selection to the holder's listener or back to the calling
 * activity.
 */
package com.velbeno.gifshow.album.vm

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.library.widget.popup.toast.ToastUtil
import com.kwai.moved.components.util.PermissionUtils
import com.velbeno.gifshow.album.IMainEventListener
import com.velbeno.gifshow.album.R
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.gifshow.album.preview.IPreviewActionListener
import com.velbeno.gifshow.album.preview.IPreviewPosChangeListener
import com.velbeno.gifshow.album.preview.MediaPreviewInfo
import com.velbeno.gifshow.album.repo.AlbumAssetLoaderFactory
import com.velbeno.gifshow.album.repo.IAssetsLoader
import com.velbeno.gifshow.album.repo.MediaStoreLoadHelper
import com.velbeno.gifshow.album.repo.getPhotoByPath
import com.velbeno.gifshow.album.selected.interact.AlbumSelectControllerImpl
import com.velbeno.gifshow.album.selected.interact.AlbumSelectListener
import com.velbeno.gifshow.album.selected.interact.InternalAlbumSelectController
import com.velbeno.gifshow.album.selected.interact.ShareViewInfo
import com.velbeno.gifshow.album.util.AlbumConstants
import com.velbeno.gifshow.album.util.AlbumLogger
import com.velbeno.gifshow.album.util.CommonUtil
import com.velbeno.gifshow.album.util.Util
import com.velbeno.gifshow.album.vm.viewdata.AlbumOptionHolder
import com.velbeno.gifshow.album.vm.viewdata.DataType
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData
import com.velbeno.gifshow.models.EmptyQMedia
import com.velbeno.gifshow.models.QMedia
import com.velbeno.utility.Log
import fragment.LifecycleFragment
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.Serializable
import livedata.ListLiveData
import model.Album
import utils.CollectionUtils

private const val TAG = "AlbumAssetViewModel"

/**
 * Implements InternalAlbumSelectController by delegating to selectControllerDelegate, which by
 * default is built from the same holder, so both start from one option set; replacing
 * albumOptionHolder later pushes the new holder into the delegate as well.
 */
class AlbumAssetViewModel(
  holder: AlbumOptionHolder,
  private val selectControllerDelegate: AlbumSelectControllerImpl = AlbumSelectControllerImpl(holder)
) : ViewModel(), InternalAlbumSelectController by selectControllerDelegate {

  /**
   * Overrides setValue so that every write also stores the value into
   * albumOptionHolder.limitOption.singleSelect, keeping the option and the LiveData in step; a
   * null value is stored as false.
   */
  val isSingleSelect = object : MutableLiveData<Boolean>(holder.limitOption.singleSelect) {
    override fun setValue(value: Boolean?) {
      super.setValue(value)
      albumOptionHolder.limitOption.singleSelect = value ?: false
    }
  }
  /**
   * The setter hands the new holder to the delegate and then republishes its singleSelect flag, so
   * observers of isSingleSelect see the new holder's mode.
   */
  var albumOptionHolder = holder
    set(value) {
      field = value
      selectControllerDelegate.setAlbumOptionHolder(value)
      isSingleSelect.value = value.limitOption.singleSelect
    }

  val currentAlbum: MutableLiveData<Album?> by lazy {
    MutableLiveData<Album?>()
  }
  /**
   * Remembered tab that resetAlbumAssetViewModelData restores into currentTabType; when null,
   * reset leaves the tab unchanged.
   */
  var initTabType: Int? = null
  val currentTabType: MutableLiveData<Int> = MutableLiveData()

  /**
   * Starts at false and is set back to false on reset.
   */
  val albumListDisplayState: MutableLiveData<Boolean> = MutableLiveData(false)
  var previewPosPublisher: PublishSubject<Int> = PublishSubject.create()
    set(value) {
      field = value
    }
  var previewBackPosPublisher: PublishSubject<ShareViewInfo> = PublishSubject.create()
    set(value) {
      field = value
    }
  var previewClearPublish: PublishSubject<Any> = PublishSubject.create()
    set(value) {
      field = value
    }
  var previewAnimatorPublish: PublishSubject<Int> = PublishSubject.create()
    set(value) {
      field = value
    }
  val previewPagerMoveLiveData: MutableLiveData<Float> = MutableLiveData(null)
  /**
   * Item shown in preview; clickNextStep uses it as the result when nothing is selected and the
   * preview shares the select container.
   */
  var currentPreviewItem: ISelectableData? = null

  /**
   * Non-null while a permission request is in flight; requestPermission will not start a second
   * request until a callback clears it.
   */
  private var mPermissionDisposable: Disposable? = null
  /**
   * Exposed read-only, but requestPermission casts it to MutableLiveData to post each grant
   * result.
   */
  val permissionLiveData: LiveData<Boolean> = MutableLiveData()

  var assetCount: MutableLiveData<Int> = MutableLiveData(0)
    set(newVal) {
      field = newVal
    }

  /**
   * Only a full reload (onChangAll) changes assetCount, setting it to the new list size; inserts,
   * updates, payload changes and errors are ignored. It is registered in initLoaderIfNeed and
   * unregistered on reset and in onCleared.
   */
  private val assetChangedObserver: IAssetsLoader.AssetChangedObserver =
    object : IAssetsLoader.AssetChangedObserver {
      override fun onChangAll(selectableData: List<ISelectableData>) {
        assetCount.value = selectableData.size
      }

      override fun onInsert(
        hasRemoveDuplicated: Boolean,
        selectableDataList: List<ISelectableData>
      ) {
      }

      override fun onUpdated(selectableDataList: ISelectableData?) {

      }

      override fun onError(e: Throwable) {}
      override fun onPayloadUpdated(data: ISelectableData, payload: Any) {}
    }

  /**
   * Asks the factory for a loader with the current load type and limits on every read, so a
   * changed albumOptionHolder is picked up by the next query.
   */
  val allMedias: List<QMedia>
    get() {
      return AlbumAssetLoaderFactory.getLoader(
        albumOptionHolder.loadType,
        albumOptionHolder.limitOption
      ).allMedias
    }

  var assetsLoader: IAssetsLoader? = null
  /**
   * Non-null and not disposed means a preload is running; see isPreLoadingAllMedias.
   */
  private var preloadAllDisposable: Disposable? = null

  /**
   * Guards ifAnyFileNotFoundShowToast so only one existence check runs at a time.
   */
  internal var absentFileNameDisposable: Disposable? = null

  @Deprecated(
    message = "no need to refresh by yourself"
  )
  fun checkAndReload(needCheck: Boolean) {
    Log.g(TAG, "checkAndReload needCheck=$needCheck")
  }

  /**
   * A null path does nothing; otherwise the item found by getPhotoByPath is toggled, so an already
   * selected photo is deselected.
   */
  fun addPhotoToListIfNeed(path: String?) {
    path?.let {
      val item = getPhotoByPath(path)
      toggleSelectItem(item)
      Log.b(TAG, "addPhotoToListIfNeed path = $path")
    }
  }

  fun isSingleSelectOption(): Boolean {
    return albumOptionHolder.limitOption.singleSelect
  }

  fun checkValid(item: ISelectableData): Int {
    return selectControllerDelegate.isSelectable(item)
  }

  override fun toggleSelectItem(item: ISelectableData): Boolean {
    return selectControllerDelegate.toggleSelectItem(item)
  }

  override fun getSelectedIndex(item: ISelectableData?): Int {
    return selectControllerDelegate.getSelectedIndex(item)
  }

  /**
   * Returns only the message half of the delegate's result pair; the codes -9 and -8 both log the
   * item's duration before returning. clickNextStep treats a non-null message as a reason to
   * refuse the item and shows it as a toast.
   */
  fun checkSelectable(item: ISelectableData): String? {
    return selectControllerDelegate.isSelectableNewType(item).apply {
      when (first) {
        -9 -> {
          AlbumLogger.logReturnDuration(false, item.duration)
        }
        -8 -> {
          AlbumLogger.logReturnDuration(false, item.duration)
        }
      }
    }.second
  }

  /**
   * An index outside the filtered list for this type gives null, the same as no message.
   */
  fun checkSelectable(@AlbumConstants.AlbumMediaType type: Int, index: Int): String? {
    val item = getQMedia(type, index)
    if (null != item) {
      return checkSelectable(item)
    }
    return null
  }

  fun notifyPickResult(@AlbumConstants.AlbumMediaType type: Int, index: Int) {
    val item = getQMedia(type, index)
    if (null != item) {
      notifyPickResult(item)
    }
  }

  fun notifyPickResult(data: ISelectableData) {
    if (data is QMedia) {
      albumOptionHolder.listener?.onPickResult(data, albumOptionHolder.fragmentOption.taskId)
    }
  }

  fun toggleSelectItem(@AlbumConstants.AlbumMediaType type: Int, index: Int) {
    Log.g(TAG, "toggleSelect() called with: type = [$type] index = [$index]")
    val item = getQMedia(type, index)
    if (null != item) {
      toggleSelectItem(item)
    }
  }

  @Deprecated(message = "checkMediaSelectable")
  fun checkValid(@AlbumConstants.AlbumMediaType type: Int, index: Int): Int {
    // When nothing exists at the index, the item counts as valid and SELECT_VIDEO_NO_ERROR is
    // returned.
    val item = getQMedia(type, index)
    return if (null != item) {
      selectControllerDelegate.isSelectable(item)
    } else {
      SelectItemStatus.SELECT_VIDEO_NO_ERROR
    }
  }

  /**
   * An index with no media returns true. Otherwise the media is refused, with the filter's alert
   * toast if one is set, when either the selectable check against the current selection or the
   * clickable check returns non-zero.
   */
  fun checkMediaSelectable(@AlbumConstants.AlbumMediaType type: Int, index: Int): Boolean {
    val media = getQMedia(type, index)
    if (null != media) {
      val filterList = albumOptionHolder.limitOption.selectableFilterList
      if (filterList.isSelectable(media, selectListLiveData.list) != 0
        || filterList.isClickable(media) != 0
      ) {
        filterList.nonselectableAlert?.let { ToastUtil.alert(it) }
        return false
      }
    }
    return true
  }

  // Videos are enabled only within the configured duration range
  fun isItemEnable(media: QMedia): Boolean {
    // When isMaskUnableItem is false every item is enabled. Otherwise both duration bounds are
    // inclusive: with minDurationPerVideo 3000 and maxDurationPerVideo 60000, a video of duration
    // 2000 is disabled and one of 3000 is enabled if the filter also finds it clickable.
    return !albumOptionHolder.limitOption.isMaskUnableItem || if (media.isVideo()) {
      media.duration >= albumOptionHolder.limitOption.minDurationPerVideo
        && media.duration <= albumOptionHolder.limitOption.maxDurationPerVideo
        && albumOptionHolder.limitOption.selectableFilterList.isClickable(media) == 0
    } else {
      albumOptionHolder.limitOption.selectableFilterList.isClickable(media) == 0
    }
  }

  /**
   * Applies selection changes made in preview. Without multi-select each item is removed and
   * re-added only if preview marked it selected (selectIndex >= 0). With multi-select a selected
   * item is placed into the first empty slot, and is dropped if there is none.
   */
  fun updateFromPreview(mediaPreviewInfos: ArrayList<MediaPreviewInfo>?) {
    mediaPreviewInfos?.forEach { mediaPreview ->
      if (!albumOptionHolder.fragmentOption.enableMultiSelect) {
        removeSelectItem(mediaPreview.media)
        if (mediaPreview.selectIndex >= 0) {
          addSelectItem(mediaPreview.media)
        }
      } else {
        if (mediaPreview.selectIndex >= 0) {
          findFirstEmptyItem(-1)?.let { pair ->
            changeSelectItem(mediaPreview.media, pair.first)
          }
        }
      }
    }
  }

  /**
   * Validates the selection and hands it on. The preview fallback may replace an empty selection,
   * placeholders are filtered out before the empty check, and the result then goes either back to
   * the activity or to the listener's onClickNextStep.
   */
  fun clickNextStep(fragment: Fragment) {
    var selectResult = getSelectedMedias() ?: ArrayList()
    var isPhoto = !hasSelectedVideo()
    var status: String
    var currentTab = ""
    var clickSource = ""
    // Only when the preview shares the select container: an empty selection falls back to the
    // previewed item alone, after checking it is selectable and that its file exists. isPhoto is
    // then taken from that item's data type.
    if (albumOptionHolder.previewOptions.shareSelectContainer) {
      clickSource = if (null != currentPreviewItem) "PHOTO_PREVIEW" else ""
      currentTab = if (null != currentPreviewItem) "PRODUCE_NEXT_EDIT" else ""
      if (selectResult.isEmpty()) {
        currentPreviewItem?.let {
          checkSelectable(it)?.let { tip ->
            ToastUtil.show(tip)
            return
          }
          selectResult = ArrayList<ISelectableData>().apply {
            add(currentPreviewItem!!)
          }
          if (!Util.checkMediasExist(selectResult)) {
            ToastUtil.showRes(R.string.ksalbum_preview_cant_export)
            return
          }
          isPhoto = currentPreviewItem!!.dataType != DataType.VIDEO
        }
      }
    }

    // EmptyQMedia placeholders do not count, so a selection made only of placeholders is treated
    // as empty and shows the empty-selection toast.
    val selectNotEmpty = selectResult.filter { it !is EmptyQMedia }
    status = if (selectNotEmpty.isEmpty()) "unabled" else "abled"
    AlbumLogger.clickNextButtonLog(status, clickSource, "click_next", hashMapOf("tab_name" to currentTab))

    if (selectNotEmpty.isEmpty()) {
      val emptyTip =
        albumOptionHolder.uiOption.nextStepButtonEmptyToast ?: CommonUtil.string(R.string.ksalbum_no_selected_tip)
      ToastUtil.show(emptyTip)
      return
    }
    // In return-data mode a listener takes the result; without one, onSelectedDataAsResult
    // finishes the activity with it.
    if (albumOptionHolder.activityOption.returnData) {
      albumOptionHolder.listener?.let {
        it.onSelectedDataAsResult(selectResult, fragment.activity)
      } ?: onSelectedDataAsResult(
        selectResult,
        fragment.activity
      )
    } else {
      // The activity id is passed only while the fragment is added; otherwise an empty string is
      // sent.
      val activityId = albumOptionHolder.activityOption.activityId?.takeIf { fragment.isAdded }
        ?: ""
      albumOptionHolder.listener?.onClickNextStep(
        selectResult,
        isPhoto,
        albumOptionHolder.fragmentOption.taskId,
        albumOptionHolder.activityOption.tag,
        activityId,
      )
    }
  }

  override fun isSelectable(): Boolean {
    return selectControllerDelegate.isSelectable()
  }

  override val selectListLiveData: ListLiveData<ISelectableData> get() {
    return selectControllerDelegate.selectListLiveData;
  }

  override val selectItemStatus: MutableLiveData<Pair<Int, String>> get() {
    return selectControllerDelegate.selectItemStatus
  }

  override val selectMediasTotalDuration: Long get() {
    return selectControllerDelegate.selectMediasTotalDuration
  }

  override val lastSelectPath: String? get() {
    return selectControllerDelegate.lastSelectPath
  }

  override fun setSelectedList(list: MutableList<ISelectableData>?) {
    selectControllerDelegate.setSelectedList(list)
  }

  override fun getSelectedMedias(): MutableList<ISelectableData>? {
    return selectControllerDelegate.getSelectedMedias()
  }

  override fun addSelectItem(item: ISelectableData): Boolean {
    return selectControllerDelegate.addSelectItem(item)
  }

  override fun removeSelectItem(item: ISelectableData): Boolean {
    return selectControllerDelegate.removeSelectItem(item)
  }

  override fun removeSelectItem(index: Int): Boolean {
    return selectControllerDelegate.removeSelectItem(index)
  }

  override fun clearSelectListeners() {
    selectControllerDelegate.clearSelectListeners()
  }

  override fun registerSelectListener(listener: AlbumSelectListener) {
    selectControllerDelegate.registerSelectListener(listener)
  }

  override fun unRegisterSelectListener(listener: AlbumSelectListener) {
    selectControllerDelegate.unRegisterSelectListener(listener)
  }

  override fun hasSelectedVideo(): Boolean {
    return selectControllerDelegate.hasSelectedVideo()
  }

  override fun clearSelectMedias() {
    selectControllerDelegate.clearSelectMedias()
  }

  override fun changeSelectItem(item: ISelectableData, index: Int, fromPreview: Boolean): Boolean {
    return selectControllerDelegate.changeSelectItem(item, index, fromPreview)
  }

  override fun removeUnExistSelectedFiles(): Boolean {
    return selectControllerDelegate.removeUnExistSelectedFiles()
  }

  override fun findFirstEmptyItem(clickPosition: Int): Pair<Int, ISelectableData>? {
    return selectControllerDelegate.findFirstEmptyItem(clickPosition)
  }

  override fun swapSelectItem(from: Int, to: Int) {
    selectControllerDelegate.swapSelectItem(from, to)
  }

  /**
   * Maps a position in the selection to the item's position in the current tab's filtered list,
   * returning -1 when the selected item is not in that list. currentTabType must already hold a
   * value.
   */
  fun selectIndex2ListIndex(selectIndex: Int): Int {
    val medias = getQMediaList(currentTabType.value!!)
    medias?.let {
      return it.indexOf(getSelectedMedias()?.get(selectIndex))
    } ?: return -1
  }

  /**
   * Valid indexes are 0 to size - 1 of the filtered list; any other index, including every index
   * of an empty list, gives null.
   */
  fun getQMedia(@AlbumConstants.AlbumMediaType type: Int, index: Int): QMedia? {
    val mediaList = getQMediaList(type)
    mediaList?.let {
      if ((index in 0..(it.size - 1))) {
        return it[index]
      }
    }
    return null
  }

  /**
   * Builds a new list on each call by scanning all media, so repeated calls in one loop rescan the
   * whole loader list. Items must match both the type and the current album's path.
   */
  fun getQMediaList(@AlbumConstants.AlbumMediaType type: Int): List<QMedia>? {
    val list = allMedias
    var res = ArrayList<QMedia>()
    list.forEach {
      if (MediaListHelper.isTypeMatched(
          it, type
        )
        && MediaListHelper.isDirMatched(
          it, currentAlbum.value?.getPath()
        )
      ) {
        res.add(it)
      }
    }
    return res
  }

  /**
   * Linear scan on the async scheduler for the first item whose path equals path, emitting its
   * index or -1 on the main scheduler.
   */
  fun getQMediaPositionByPath(path: String?, adapterList: List<ISelectableData>): Single<Int> {
    return Single.fromCallable {
      for (i in 0 until adapterList.size) {
        if (adapterList[i].path == path) {
          Log.b(TAG, "getQMediaPositionByPath init: $i $path")
          return@fromCallable i
        }
      }
      -1
    }.subscribeOn(AlbumSdkInner.schedulers.async()).observeOn(AlbumSdkInner.schedulers.main())
  }

  /**
   * Opens the preview through the delegate, then tells the holder's listener that a preview was
   * shown.
   */
  override fun showPreview(
    fromFragment: Fragment,
    startIndex: Int,
    mediaList: List<ISelectableData>?,
    fromScene: Int,
    shareViewInfo: ShareViewInfo?,
    previewPosChangeListener: IPreviewPosChangeListener?,
    previewActionListener: IPreviewActionListener?
  ) {
    selectControllerDelegate.showPreview(
      fromFragment,
      startIndex,
      mediaList,
      fromScene,
      shareViewInfo,
      previewPosChangeListener,
      previewActionListener
    )
    albumOptionHolder.listener?.onPreview()
  }

  fun setCurrentAlbum(album: Album) {
    Log.g(TAG, "setCurrentAlbum() called with: currentAlbum = [${album.getName()}]")
    this.currentAlbum.value = album
  }

  /**
   * Sets the holder flag directly and then through isSingleSelect, whose setValue writes the same
   * value again, so both stay equal.
   */
  fun switchSingleSelect(singleSelect: Boolean) {
    albumOptionHolder.limitOption.singleSelect = singleSelect
    isSingleSelect.value = singleSelect
  }

  /**
   * Returns true only when permission is already held. Otherwise it starts an asynchronous
   * request, with or without the explanatory dialog depending on showPermissionDialog, and returns
   * false; the outcome arrives later through permissionLiveData. A null activity, or a request
   * already in flight, also returns false.
   */
  fun requestPermission(activity: FragmentActivity?): Boolean {
    return if (activity == null) {
      Log.g(TAG, "checkPermission: activity is null")
      false
    } else if (hasPermission(activity)) {
      true
    } else if (mPermissionDisposable != null) {
      Log.b(TAG, "checkPermission: mPermissionDisposable not null")
      false
    } else {
      Log.b(TAG, "checkPermission: ")
      mPermissionDisposable = if (albumOptionHolder.fragmentOption.showPermissionDialog) {
        PermissionUtils.requestWithDialog(
          activity,
          albumOptionHolder.fragmentOption.permissionDialogContent,
          Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).observeOn(
          AlbumSdkInner.schedulers.main()
        ).subscribe({ permission ->
          Log.g(TAG, "Permission granted is " + permission.granted)
          // Clearing the handle on completion lets a later call start a fresh request.
          mPermissionDisposable = null
          (permissionLiveData as MutableLiveData<Boolean>).value = permission.granted
        }) { throwable ->
          mPermissionDisposable = null
          throw RuntimeException(throwable)
        }
      } else {
        AlbumSdkInner.permission.requestPermission(
          activity,
          Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).observeOn(
          AlbumSdkInner.schedulers.main()
        ).subscribe({ permission ->
          Log.g(TAG, "Permission granted is " + permission.granted)
          mPermissionDisposable = null
          (permissionLiveData as MutableLiveData<Boolean>).value = permission.granted
        }) { throwable ->
          mPermissionDisposable = null
          throw RuntimeException(throwable)
        }
      }
      false
    }
  }

  fun hasPermission(activity: Activity?): Boolean {
    return if (activity == null) false else AlbumSdkInner.permission.hasPermission(
      activity,
      android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
  }

  /**
   * Checks that the selected real media (QMedia that are not placeholders) still exist, removes
   * any whose path is missing, and reports whether the selection size still equals
   * preSelectedDataCount. For example, 3 selected with one deleted leaves 2, so the callback gets
   * false. A check already running makes the call return at once without calling the callback.
   */
  fun ifAnyFileNotFoundShowToast(
    rxFragment: LifecycleFragment,
    selectedList: List<ISelectableData>,
    preSelectedDataCount: Int,
    callback: (Boolean) -> Unit
  ) {
    if (absentFileNameDisposable != null && absentFileNameDisposable?.isDisposed == false) {
      return
    }
    Log.b(TAG, "ifAnyFileNotFoundShowToast: ${selectedList.size}")
    absentFileNameDisposable =
      getAbsentFileNameListInternal(selectedList.filterIsInstance<QMedia>().filter {
        it !is EmptyQMedia
      }).compose(rxFragment.bindToLifecycle())
        .subscribe(
          { absentFileNames ->
            if (!CollectionUtils.isEmpty(absentFileNames)) {
              selectedList.forEach { data ->
                if (absentFileNames.contains(data.path)) {
                  removeSelectItem(data)
                }
              }
            }
            callback(getSelectedMedias()?.size ?: 0 == preSelectedDataCount)
            absentFileNameDisposable?.dispose()
            absentFileNameDisposable = null
          }, { throwable ->
            callback(getSelectedMedias()?.size ?: 0 == preSelectedDataCount)
            Log.e(TAG, "ifAnyFileNotFoundShowToast: ", throwable)
            absentFileNameDisposable?.dispose()
            absentFileNameDisposable = null
          })
  }

  /**
   * Runs MediaStore lookups on the async scheduler; a path whose lookup returns null is recorded
   * as absent. The list is delivered on the main scheduler and is empty when every file is found.
   */
  fun getAbsentFileNameListInternal(selectedList: List<QMedia>): Single<List<String>> {
    return Single.fromCallable<List<String>> {
      val absentFileNameList = ArrayList<String>()
      for (item in selectedList) {
        MediaStoreLoadHelper.loadQMediaByPath(
          item.path,
          if (item.type == 0) 1 else 0
        )?.also {
        } ?: run {
          Log.b(TAG, "getAbsentFileNameList: did not find path " + item.path)
          absentFileNameList.add(item.path)
        }
      }
      absentFileNameList
    }.subscribeOn(AlbumSdkInner.schedulers.async()).observeOn(AlbumSdkInner.schedulers.main())
  }

  /**
   * Puts the whole list under "album_data_list" as a Serializable extra, sets RESULT_OK and
   * finishes the activity; a null activity does nothing.
   */
  fun onSelectedDataAsResult(
    selectedDatas: List<ISelectableData>?,
    activity: Activity?
  ) {
    if (activity == null) {
      return
    }
    val data = Intent()
    data.putExtra(
      "album_data_list", selectedDatas as Serializable
    )
    activity.setResult(Activity.RESULT_OK, data)
    activity.finish()
  }

  /**
   * Creates the loader once and registers the asset observer on it; reset sets the loader to null,
   * so the next preload creates and registers it again.
   */
  private fun initLoaderIfNeed() {
    if (assetsLoader == null) {
      assetsLoader = AlbumAssetLoaderFactory.getLoader(
        albumOptionHolder.loadType,
        albumOptionHolder.limitOption
      ).also {
        it.registerAssetChangedObserver(assetChangedObserver)
      }
    }
  }

  /**
   * Starts at most one preload at a time. Completion disposes and clears the handle so
   * isPreLoadingAllMedias becomes false and a later call may preload again.
   */
  internal fun preloadAllMedias() {
    if (isPreLoadingAllMedias()) {
      Log.g(TAG, "is preloading, return")
      return
    }
    initLoaderIfNeed()
    preloadAllDisposable = assetsLoader!!.loadAllMediaListInterval()
      .observeOn(Schedulers.io())
      .doOnComplete {
        preloadAllDisposable?.dispose()
        preloadAllDisposable = null
      }.doOnDispose {
        Log.g(TAG, "preloadAllMedias disposed")
      }.subscribe()
  }

  internal fun isPreLoadingAllMedias(): Boolean {
    return preloadAllDisposable != null && !preloadAllDisposable!!.isDisposed
  }

  /**
   * Returns the view model to its starting state for reuse. It clears the selection, listeners and
   * select state, resets the LiveData values, emits an empty ShareViewInfo to preview-back
   * subscribers, and cancels in-flight permission, file-check and preload work. The observer is
   * unregistered before the loader reference is dropped, so the old loader stops updating
   * assetCount.
   */
  internal fun resetAlbumAssetViewModelData() {
    selectControllerDelegate.clearSelectMedias()
    selectControllerDelegate.clearSelectListeners()
    selectControllerDelegate.clearSelectState()
    currentAlbum.value = null
    initTabType?.let {
      currentTabType.value = it
    }
    albumListDisplayState.value = false
    previewBackPosPublisher.onNext(ShareViewInfo())
    previewPagerMoveLiveData.value = null
    currentPreviewItem = null
    mPermissionDisposable?.dispose()
    mPermissionDisposable = null
    absentFileNameDisposable?.dispose()
    absentFileNameDisposable = null
    assetCount.value = 0
    assetsLoader?.unregisterAssetChangedObserver(assetChangedObserver)
    assetsLoader = null
    preloadAllDisposable?.dispose()
    preloadAllDisposable = null
  }

  /**
   * Releases listeners, the loader observer and all running streams, but unlike reset it leaves
   * LiveData values and the loader reference untouched.
   */
  override fun onCleared() {
    super.onCleared()
    Log.g(TAG, "onCleared called")
    selectControllerDelegate.clearSelectListeners()
    assetsLoader?.unregisterAssetChangedObserver(assetChangedObserver)
    preloadAllDisposable?.dispose()
    preloadAllDisposable = null
    mPermissionDisposable?.dispose()
    mPermissionDisposable = null
    absentFileNameDisposable?.dispose()
    absentFileNameDisposable = null
  }

  /**
   * Only detaches select listeners; selection, LiveData and running tasks are kept.
   */
  fun clearSelf() {
    selectControllerDelegate.clearSelectListeners()
  }

  /** The selection made in the puzzle tab, kept apart from that of the other tabs. */
  private var mSelectedListForPuzzle: List<ISelectableData> = emptyList()
  /** The selection made in the tabs other than the puzzle tab. */
  private var mSelectedListForNonPuzzle: List<ISelectableData> = emptyList()

  /** Whether the tab shown now is the puzzle tab. */
  fun inPuzzleTab(): Boolean = currentTabType.value == AlbumConstants.PUZZLE_TYPE

  /**
   * Replaces the stored puzzle-tab selection with the given list reference.
   */
  fun setSelectedListForPuzzle(list: List<ISelectableData>) {
    mSelectedListForPuzzle = list
  }

  /**
   * Replaces the stored non-puzzle selection with the given list reference.
   */
  fun setSelectedListForNonPuzzle(list: List<ISelectableData>) {
    mSelectedListForNonPuzzle = list
  }
}
