/*
 * Drives the bottom strip of selected media in the album picker. It mirrors the view model's
 * selection list into a horizontal RecyclerView, keeps the grid cells in step, and updates the
 * panel's description, total duration and next-step button. Selection changes arrive through
 * mObserver from selectListLiveData and go to the add, remove, change or rebuild handlers, which
 * then refresh the panel and the choice text. When shareSelectContainer is set, the same strip
 * stays on screen during preview: previewActionListener toggles previewMode through
 * animateAndChangeModeIfNeed, and view tags hold the running AnimatorSet so cancelAllAnim can stop
 * it. Construction needs an attached fragment, and destroy must run to remove the observer
 * registered with observeForever.
 */
package com.velbeno.gifshow.album.selected

import livedata.MvvmComponentFragment
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.library.widget.popup.bubble.Bubble
import com.kwai.library.widget.popup.bubble.BubbleInterface
import com.kwai.library.widget.popup.common.PopupInterface
import com.kwai.library.widget.popup.dialog.DialogHandle
import com.kwai.library.widget.popup.toast.ToastUtil
import com.kwai.moved.impls.widget.KsAlbumHorizontalItemTouchHelperCallback
import com.kwai.moved.utility.AlbumEnv
import com.velbeno.gifshow.album.IAlbumPreviewFragmentHost
import com.velbeno.gifshow.album.R
import com.velbeno.gifshow.album.home.AlbumAssetFragment
import com.velbeno.gifshow.album.home.AlbumFragment
import com.velbeno.gifshow.album.home.AlbumHomeFragment
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.gifshow.album.preview.IPreviewActionListener
import com.velbeno.gifshow.album.preview.IPreviewPosChangeListener
import com.velbeno.gifshow.album.selected.interact.ShareViewInfo
import com.velbeno.gifshow.album.transition.TransitionHelper
import com.velbeno.gifshow.album.util.AlbumConstants
import com.velbeno.gifshow.album.util.AlbumErrorInfo
import com.velbeno.gifshow.album.util.AlbumLogger
import com.velbeno.gifshow.album.util.CommonUtil
import com.velbeno.gifshow.album.util.Util
import com.velbeno.gifshow.album.util.albumanim.AlbumAnimHelper
import com.velbeno.gifshow.album.util.albumanim.AlbumAnimListener
import com.velbeno.gifshow.album.util.albumanim.AlbumItemAnimator
import com.velbeno.gifshow.album.viewbinder.AbsSelectedContainerViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import com.velbeno.gifshow.album.vm.viewdata.DataType
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData
import com.velbeno.gifshow.album.widget.AlbumSelectRecyclerView
import com.velbeno.gifshow.base.livedata.UpdateType
import com.velbeno.gifshow.models.EmptyQMedia
import com.velbeno.utility.Log
import com.velbeno.utility.TextUtils
import popup.PopupShowHelper
import interpolator.MotionInterpolator
import widget.RoundCornerHelper
import extensions.ContainerViewOwner
import decoration.SpaceItemDecoration
import display.DisplayUtils
import time.DurationFormatter
import java.util.LinkedHashSet

/**
 * Implements the strip adapter's listener for preview clicks, deletes and swaps, the
 * container-view owner, and the preview position listener. The position listener is handed to
 * showPreview only in the non-shared path.
 */
class AlbumSelectedContainer(private val mAlbumFragment: AlbumFragment, val mViewBinder: AbsSelectedContainerViewBinder): SelectedItemAdapter.SelectedAdapterListener,
    ContainerViewOwner, IPreviewPosChangeListener {

    companion object {
        private const val TAG = "MediaSelectManager"
        /**
         * Pixel values read once from dimens. ITEM_SPACE and BOTH_ENDS_SPACE go to
         * SpaceItemDecoration in initList, and ITEM_SPACE also enters the centering offset in
         * scrollToCenter.
         */
        val ITEM_SPACE = CommonUtil.dimen(R.dimen.ksa_dimen_12dp)
        val BOTH_ENDS_SPACE = CommonUtil.dimen(R.dimen.ksa_dimen_19dp)
        val ITEM_SIZE = CommonUtil.dimen(R.dimen.ksa_select_media_height)
        /**
         * Slack for the scrolled-to-the-end test in onSelectItemAdd. For example, a
         * BOTH_ENDS_SPACE of 57 px gives 51 px, so a view ending within 51 px of the range counts
         * as being at the end.
         */
        val SCROLL_BUFFER: Int = BOTH_ENDS_SPACE - 6

        private const val SLIDE_REMAIN_DP = 60f
        /**
         * The sticky bar starts shifted down by this many dp, and updateSelectedLayout and
         * showOrHideSelectContainer use it as the slide distance when showStickySelectBar is on.
         */
        private const val SLIDE_OFFSET_DP = 80f
        /**
         * Numerators for the value given to setSpeed in onSelectItemAdd. Distances below
         * DISTANCE_DIVIDE use MIN_SCROLL_TIME and longer ones use MAX_SCROLL_TIME.
         */
        private const val MAX_SCROLL_TIME = 200F
        private const val MIN_SCROLL_TIME = 100F
        private const val DISTANCE_DIVIDE = 1000F
        /**
         * Extra dp added around the right-hand container in setRecyclerViewUnInterceptArea.
         */
        private const val UN_INTERCEPT_BUFFER = 6F

        //kuaishan drag bubble
        private const val KUAISHAN_DRAG_BUBBLE_ARROW_OFFSET = 24F
        private const val KUAISHAN_DRAG_TIP_BUBBLE_DURATION = 3000L
        /**
         * Vertical drag bounds in dp handed to the touch-helper callback in initList; the top
         * bound is passed negated.
         */
        private const val DRAG_DY_TOP_DP = 60F
        private const val DRAG_DY_BOTTOM_DP = 10F
        /**
         * Preference key that is read with a default of true. It is set to false once the drag
         * bubble has been shown, so the bubble appears at most once per preference store.
         */
        const val CAN_SHOW_KUAISHAN_DRAG_BUBBLE = "canShowKuaishanDragBubble"
    }


    /**
     * Views are fetched from the view binder on first use. Those typed nullable are reached with
     * ?., so a binder may leave them out; mPickLayout and mPickRecyclerView are used directly.
     */
    private val mClockIcon by lazy { mViewBinder.getMClockIcon() }
    private val mPickLayout by lazy { mViewBinder.getMPickLayout() }
    private val mPickGroundLayout by lazy { mViewBinder.getMPickBackgroundLayout() }
    private val mPickRecyclerView by lazy { mViewBinder.getMPickRecyclerView() }
    private val mSelectedDuration by lazy { mViewBinder.getMSelectedDuration() }
    private val mSelectedDes by lazy { mViewBinder.getMSelectedDes() }
    private val mNextStep by lazy { mViewBinder.getMNextStep() }
    private val mCustomTitleArea by lazy { mViewBinder.getMCustomTitleArea() }
    private val mChoiceLayout by lazy { mViewBinder.getMChoiceLayout() }
    private val mChoiceText by lazy { mViewBinder.getMChoiceText() }
    private val mDivider by lazy { mViewBinder.getMLineDivider() }
    private val mSingleMultiSelectSwitchLayout by lazy { mViewBinder.getMSingleMultiSelectSwitchLayout() }
    private val mSingleMultiSelectSwitcher by lazy { mViewBinder.getMSingleMultiSelectSwitcher() }

    /**
     * Kept as one instance so destroy removes the same listener that initList added.
     */
    private val mScrollListener = SelectRecyclerOnScrollListener()
    /**
     * Set by onSelectItemAdd when the strip was not at its end. The scroll listener clears it and
     * reveals the last item once scrolling goes idle.
     */
    private var mIsNeedScroll: Boolean = false
    private var mLayoutManager: AlbumSelectedLayoutManager? = null
    private var mItemAnimator: AlbumItemAnimator? = null
    private var mItemTouchHelperCallback: KsAlbumHorizontalItemTouchHelperCallback? = null
    /**
     * Built once in constructKSDragBubble and reused for every show and dismiss.
     */
    private var mKSDragBubbleBuilder: Bubble.b_2? = null

    private lateinit var mSelectedAdapter: SelectedItemAdapter

    private lateinit var mViewModel: AlbumAssetViewModel
    /**
     * Copied from previewOptions in init. When true, the strip doubles as the preview's control
     * bar: it enables previewActionListener, the choice toggle and the mode animations, and share
     * positions refer to the grid.
     */
    private var shareSelectContainer = false
    var previewActionListener: IPreviewActionListener? = null
    /**
     * True between onPreviewStart and onClose. While it is set, the description and duration
     * setters only record the wanted state, and setNextStepClickable gives the button its enabled
     * look.
     */
    private var previewMode = false
    /**
     * Whether the panel has already run its slide-in. It is reset only when the selection empties
     * in single-select mode, so later updates do not replay the slide.
     */
    private var scrolledUp = false
    /**
     * Visibilities recorded by the setters so that animateAndChangeModeIfNeed knows which views to
     * fade out and restore.
     */
    private var needShowDuration = false
    private var needShowSingleMultiSelect = false
    private var needShowSelectDes = true
    /**
     * Last seen value of isSelectable(). Comparing against it tells whether one grid cell or the
     * whole grid must be rebound after a selection change.
     */
    private var mLastSelectable = true
    /**
     * Requires the first alive fragment to be an AlbumHomeFragment whose current child is an
     * AlbumAssetFragment; any other type makes the casts throw.
     */
    private val assetFragment: AlbumAssetFragment
        get() = (mAlbumFragment.aliveFragments[0] as AlbumHomeFragment).getCurrentChildFragment() as AlbumAssetFragment

    val selectedItemCount: Int
        get() = mSelectedAdapter.realCount
    /**
     * The same set instance is handed to the adapter. It holds newly added entries that stay
     * hidden until the strip finishes scrolling to them, and it keeps insertion order.
     */
    private val invisibleSet: MutableSet<ISelectableData> = LinkedHashSet()

    /**
     * Set from outside. When false, showOrHideSelectContainer ends its slide at the full panel
     * height, even on show.
     */
    private var isCurrentFragmentItemSelectable = true

    val previewRecyclerView: AlbumSelectRecyclerView
        get() = mPickRecyclerView

    /**
     * Private preference file named after TAG, opened at construction, so the fragment must
     * already have a context.
     */
    private val preference: SharedPreferences = AlbumSdkInner.getPreference().getSharePreference(mAlbumFragment.requireContext(), TAG, Context.MODE_PRIVATE)

    override val containerView: View?
        get() = mAlbumFragment.view

    val customTitleArea: FrameLayout?
        get() = mCustomTitleArea

    val PHOTO_PREVIEW = "PHOTO_PREVIEW"


    /**
     * Routes each selection-list update by its type. ADD and CHANGE read the item at index(); both
     * removal types use removedItem() and skip when it is null; CHANGE_ALL rebuilds the strip.
     * Other types only refresh the choice text.
     */
    private val mObserver = Observer<MvvmComponentFragment<ISelectableData>> { i ->
        run {
            Log.g(TAG, "select:" + i.describe())
            when (i.updateType()) {
                UpdateType.ADD -> onSelectItemAdd(i.items()[i.index()])
                UpdateType.REMOVE, UpdateType.REMOVE_AT -> i.removedItem()?.let { onSelectItemRemove(it) }
                UpdateType.CHANGE -> onSelectItemChanged(i.items()[i.index()], i.index())
                UpdateType.CHANGE_ALL -> {
                    // The strip is cleared before re-adding so it matches selectedMedias exactly;
                    // if selectedMedias is null, the strip stays empty.
                    mSelectedAdapter.clear()
                    mViewModel.selectedMedias?.let { mSelectedAdapter.addAll(it) }
                    updateSelectedLayout()
                }
                else -> {
                }
            }
            // Runs after every update so the number shown for the previewed item follows any shift
            // in the selection order.
            updateChoiceText()
        }
    }

    /**
     * mViewModel is assigned only when the fragment has an activity. Every later step reads it, so
     * the container must be constructed on an attached fragment.
     */
    init {
        mAlbumFragment.activity?.let {
            mViewModel = ViewModelProviders.of(it)[AlbumAssetViewModel::class.java]
            shareSelectContainer = mViewModel.albumOptionHolder.previewOptions.shareSelectContainer
        }
        if (!mAlbumFragment.needShowSelectedTotalDurationWithIcon()) {
            mClockIcon?.visibility = View.GONE
            mSelectedDuration?.visibility = View.GONE
        }
        // initList must run before startObserve, because the observer and later steps use
        // mSelectedAdapter, which initList creates.
        initList()
        startObserve()
        initSingleMultiSelectSwitch()
        if (shareSelectContainer) {
            previewActionListener = object : IPreviewActionListener {
                override fun onPreviewStart() {
                    animateAndChangeModeIfNeed(true)
                }

                // Records the previewed item and publishes the grid position to return to: its
                // mapped list index when the item is selected, otherwise the preview index, plus
                // the asset fragment's placeholder offset. The strip then highlights and centers
                // the selected entry.
                override fun onPreviewItem(index: Int, item: ISelectableData) {
                    mViewModel.currentPreviewItem = item
                    val pos = mViewModel.getSelectedIndex(item)
                    if (mAlbumFragment.activity != null) {
                        val listPos = if (pos != -1) {
                            mViewModel.selectIndex2ListIndex(pos)
                        } else {
                            index
                        }
                        mViewModel.previewBackPosPublisher
                            .onNext(getShareViewInfo(listPos + assetFragment.getPlaceHolderDataOffset()))
                    }
                    mSelectedAdapter.clearSelectItem()
                    mSelectedAdapter.selectItem(pos)
                    scrollToCenter(pos)
                    updateChoiceText()
                }

                override fun onClose() {
                    mSelectedAdapter.clearSelectItem()
                    mViewModel.currentPreviewItem = null
                    // Stops any ObjectAnimator kept in the layouts' tags. If a fade left the strip
                    // hidden, it is shown at full alpha before the container switches back to
                    // normal mode.
                    if (mPickLayout.tag is ObjectAnimator) {
                        (mPickLayout.tag as ObjectAnimator?)?.cancel()
                    }
                    if (mPickGroundLayout?.tag is ObjectAnimator) {
                        (mPickGroundLayout?.tag as ObjectAnimator?)?.cancel()
                    }
                    if (!mPickLayout.isShown) {
                        mPickLayout.visibility = View.VISIBLE
                        mPickGroundLayout?.visibility = View.VISIBLE
                        mPickLayout.alpha = 1f
                    }
                    animateAndChangeModeIfNeed(false)
                }

                override fun onClickPreviewFragment(show: Boolean) {
                    // Tapping the preview fades the strip and its background out or back in over
                    // 300 ms; the background only returns to 0.9 alpha.
                    AlbumAnimHelper.viewAlpha(mPickGroundLayout, show, 300, 0.9f)
                    AlbumAnimHelper.viewAlpha(mPickLayout, show, 300, 1f)
                }
            }

            // Toggles the previewed item. A selected item is removed and the highlight cleared. An
            // unselected item is added and its new strip entry highlighted, unless
            // Util.checkMediaExist rejects it, in which case a toast is shown.
            mChoiceLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    mViewModel.currentPreviewItem?.let {
                        val index = mViewModel.getSelectedIndex(it)
                        if (index != -1) {
                            mViewModel.removeSelectItem(index)
                            mSelectedAdapter.clearSelectItem()
                        } else {
                            if (shareSelectContainer && !Util.checkMediaExist(it)) {
                                ToastUtil.info(R.string.ksalbum_preview_cant_select)
                            } else {
                                mViewModel.addSelectItem(it)
                                val selectedIndex = mViewModel.getSelectedIndex(it)
                                mSelectedAdapter.selectItem(selectedIndex)
                            }
                        }
                        AlbumLogger.logPreviewChoiceClick(PHOTO_PREVIEW)
                    }
                }
            })
        }
        // -1 means no custom drawable, so the default background stays.
        if (mViewModel.albumOptionHolder.uiOption.nextStepDrawable != -1) {
            mNextStep?.setBackgroundResource(mViewModel.albumOptionHolder.uiOption.nextStepDrawable)
        }
        constructKSDragBubble()
    }

    /**
     * Media type passed through to showPreview; it is -1 until set from outside.
     */
    @AlbumConstants.AlbumMediaType
    var tabType: Int = -1

    /**
     * The observer sets the switcher's selected state to the inverse of single-select, with null
     * counting as multi. When the switch feature is on, it also hides the next-step button in
     * single mode.
     */
    private fun initSingleMultiSelectSwitch() {
        mViewModel.isSingleSelect.observe(mAlbumFragment, Observer { isSingleSelect ->
            val isSingleSelectInner = isSingleSelect ?: false
            mSingleMultiSelectSwitcher?.isSelected = !isSingleSelectInner
            if (isEnableSingleMultiSelectSwitch()) {
                mNextStep?.visibility = if (isSingleSelectInner) View.GONE else View.VISIBLE
            }
        })
        mSingleMultiSelectSwitcher?.setOnClickListener {
            val isSingleSelect = mViewModel.isSingleSelect.value ?: false
            // Going from multi to single clears every selection first, in this order: the view
            // model, a centered pivot for the removal animation, the strip, then the panel.
            if (!isSingleSelect) {
                mViewModel.clearSelectMedias()
                setClearAllItemAnimator()
                clear()
                updateSelectedLayout()
            }
            // Flips the mode and tells the host listener the new single-select value.
            mViewModel.isSingleSelect.value = !isSingleSelect
            mViewModel.albumOptionHolder.listener?.onSingleMultiSelectSwitch(!isSingleSelect)
        }
        // With the switch enabled, the description and duration are hidden and the switch takes
        // their place.
        if (isEnableSingleMultiSelectSwitch()) {
            setSelectDesVis(false)
            setSelectDurationVis(false)
            setSingleMultiSelectVisibility(true)
        } else {
            setSingleMultiSelectVisibility(false)
        }
    }
    private fun isEnableSingleMultiSelectSwitch() = mViewModel.albumOptionHolder.limitOption.enableSingleMultiSelectSwitch

    /**
     * Builds the layout manager, adapter, item animator and drag callback. The multi-select branch
     * uses the Multi variants, calls setMultiSelect(true) and passes true as the callback's last
     * argument. Otherwise the branches match: moves animate over 300 ms with no delay, and change
     * animations are off.
     */
    private fun initList() {
        if (mViewModel.albumOptionHolder.fragmentOption.enableMultiSelect) {
            mLayoutManager = AlbumMultiSelectedLayoutManager(AlbumSdkInner.appContext, RecyclerView.HORIZONTAL, false);
            val selectedItemAdapter = MultiSelectedItemAdapter(mAlbumFragment, mViewModel, mAlbumFragment.getImageScaleType(),
                AlbumSdkInner.appContext.resources.getDimensionPixelSize(R.dimen.ksa_select_media_height), invisibleSet)
            selectedItemAdapter.setSelectedAdapterListener(this)
            mSelectedAdapter = selectedItemAdapter
            mItemAnimator = AlbumItemAnimator()
            mItemAnimator?.setMoveDelayDuration(0)
            mItemAnimator?.moveInterpolator = MotionInterpolator()
            mItemAnimator?.moveDuration = 300
            mItemAnimator?.changeDuration = 0
            mItemAnimator?.supportsChangeAnimations = false
            mItemAnimator?.setMultiSelect(true)
            // Dragging is allowed in all four directions. The callback is attached to the strip
            // through a new ItemTouchHelper.
            mItemTouchHelperCallback = KsAlbumHorizontalItemTouchHelperCallback(mSelectedAdapter,
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                    true, true)
            mItemTouchHelperCallback?.e(true, -CommonUtil.dip2px(DRAG_DY_TOP_DP), CommonUtil.dip2px(DRAG_DY_BOTTOM_DP))
            mItemTouchHelperCallback?.d(true)
            val itemTouchHelper = ItemTouchHelper(mItemTouchHelperCallback!!)
            itemTouchHelper.attachToRecyclerView(mPickRecyclerView)
        } else {
            mLayoutManager = AlbumSelectedLayoutManager(AlbumSdkInner.appContext, RecyclerView.HORIZONTAL, false);
            val selectedItemAdapter = SelectedItemAdapter(mAlbumFragment, mViewModel, mAlbumFragment.getImageScaleType(),
                AlbumSdkInner.appContext.resources.getDimensionPixelSize(R.dimen.ksa_select_media_height), invisibleSet)
            selectedItemAdapter.setSelectedAdapterListener(this)
            mSelectedAdapter = selectedItemAdapter
            mItemAnimator = AlbumItemAnimator()
            mItemAnimator?.setMoveDelayDuration(0)
            mItemAnimator?.moveInterpolator = MotionInterpolator()
            mItemAnimator?.moveDuration = 300
            mItemAnimator?.changeDuration = 0
            mItemAnimator?.supportsChangeAnimations = false
            mItemTouchHelperCallback = KsAlbumHorizontalItemTouchHelperCallback(mSelectedAdapter,
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                    true, false)
            mItemTouchHelperCallback?.e(true, -CommonUtil.dip2px(DRAG_DY_TOP_DP), CommonUtil.dip2px(DRAG_DY_BOTTOM_DP))
            mItemTouchHelperCallback?.d(true)
            val itemTouchHelper = ItemTouchHelper(mItemTouchHelperCallback!!)
            itemTouchHelper.attachToRecyclerView(mPickRecyclerView)
        }
        mPickRecyclerView.apply {
            layoutManager = mLayoutManager
            itemAnimator = mItemAnimator
            // Gaps of ITEM_SPACE separate the items, with BOTH_ENDS_SPACE at both ends.
            addItemDecoration(SpaceItemDecoration(0, BOTH_ENDS_SPACE, BOTH_ENDS_SPACE, ITEM_SPACE))
            adapter = mSelectedAdapter
            addOnScrollListener(mScrollListener)
        }
        val enableStickySelect = mViewModel.albumOptionHolder.uiOption.showStickySelectBar
        // A sticky bar starts visible but shifted down by 80 dp, so its first show slides it up;
        // without a sticky bar the panel starts invisible.
        if (enableStickySelect) {
            mPickLayout.translationY = CommonUtil.dip2px(SLIDE_OFFSET_DP).toFloat()
        }
        mPickLayout.visibility = if (enableStickySelect) View.VISIBLE else View.INVISIBLE
    }

    private fun startObserve() {
        // observeForever ignores lifecycle, so stopObserve in destroy must remove it. The error
        // status observer is tied to the fragment's lifecycle.
        mViewModel.selectListLiveData.observeForever(mObserver)
        mViewModel.selectItemStatus.observe(mAlbumFragment, object : Observer<Pair<Int, String>> {
            override fun onChanged(t: Pair<Int, String>) {
                checkErrorTip(t.first, t.second)
            }
        })
    }

    private fun stopObserve() {
        mViewModel.selectListLiveData.removeObserver(mObserver)
    }


    /**
     * Status 0 shows nothing; any other code passes message to showErrorTip along with the
     * configured error info.
     */
    private fun checkErrorTip(error: Int, message: String?) {
        Log.b(TAG, "onSelectItemAdd: error=$error message=$message")
        val errorInfo = mViewModel.albumOptionHolder.albumErrorInfo
        when (error) {
            0 -> {
            }
            else -> {
                showErrorTip(errorInfo, message)
            }
        }
    }

    /**
     * Empties only the strip adapter; the view model's selection is left unchanged.
     */
    fun clear() {
        Log.g(TAG, "clear")
        mSelectedAdapter.clear()
    }

    /**
     * Appends the item and scrolls to it. If the strip was not already at its end, the new item
     * goes into invisibleSet and stays hidden until the scroll listener reveals it at idle. For
     * example, range 1000, extent 400 and offset 300 give 700 < 1000 - SCROLL_BUFFER. The former
     * last item leaves the set and is rebound.
     */
    private fun onSelectItemAdd(media: ISelectableData) {
        Log.g(TAG, "onSelectItemAdd: " + media.path)
        val lastPos = mSelectedAdapter.realCount - 1
        if (mPickRecyclerView.computeHorizontalScrollExtent() + mPickRecyclerView.computeHorizontalScrollOffset()
                < mPickRecyclerView.computeHorizontalScrollRange() - SCROLL_BUFFER) {
            mIsNeedScroll = true
            invisibleSet.add(media)
        }
        if (lastPos >= 0) {
            invisibleSet.remove(mSelectedAdapter.getItem(lastPos))
            mSelectedAdapter.notifyItemChanged(lastPos, false)
        }
        mSelectedAdapter.add(media)
        mPickRecyclerView.post {
            // Posted so the range includes the new item. The +1 keeps the divisor at least 1 when
            // the strip is already at its end. For example, 250 px remaining gives diff 251 and
            // 100/251 ≈ 0.4, while 2000 px gives 2001 and 200/2001 ≈ 0.1.
            val diff = (mPickRecyclerView.computeHorizontalScrollRange() - mPickRecyclerView.computeHorizontalScrollExtent() - mPickRecyclerView.computeHorizontalScrollOffset()).toFloat() + 1
            val diffTime = if (diff < DISTANCE_DIVIDE) MIN_SCROLL_TIME / diff else MAX_SCROLL_TIME / diff
            Log.b(TAG, "onMediaItemClicked() called with: range = [${mPickRecyclerView.computeHorizontalScrollRange()}]  offset = [${mPickRecyclerView.computeHorizontalScrollOffset()}]  extend = [${mPickRecyclerView.computeHorizontalScrollExtent()}]  speed = [$diffTime], distance = [$diff]")
            mLayoutManager?.setSpeed(diffTime)
            // Scrolling is skipped with a single item, since position 0 is already shown.
            if (mSelectedAdapter.realCount - 1 > 0) {
                mPickRecyclerView.smoothScrollToPosition(mSelectedAdapter.realCount - 1)
            }
        }
        // If selectability did not flip, only this grid cell is rebound. A flip can change every
        // cell's state, so the whole grid is refreshed.
        if (mLastSelectable == mViewModel.isSelectable()) {
            mAlbumFragment.notifyItemChanged(media)
        } else {
            mLastSelectable = mViewModel.isSelectable()
            mAlbumFragment.notifyAllData()
        }
        val position = media.position
        // The grid position is shifted by one when enableTakePhoto() is true; for example,
        // media.position 4 becomes 5.
        updateSelectedLayout(position + if (mViewModel.albumOptionHolder.enableTakePhoto()) 1 else 0)

        AlbumLogger.clickSelectImageItem(
            media.getTypeLoggerStr(),
            media.position,
            true
        )
    }

    /**
     * Replaces the strip entry at the given index. The new entry may be an EmptyQMedia, which is
     * logged as not selected.
     */
    private fun onSelectItemChanged(media: ISelectableData, currentItemPosition: Int) {
        Log.g(TAG, "onSelectItemChanged: " + media.path)
        mSelectedAdapter.set(currentItemPosition, media)
        if (mLastSelectable == mViewModel.isSelectable()) {
            mAlbumFragment.notifyItemChanged(media)
        } else {
            mLastSelectable = mViewModel.isSelectable()
            mAlbumFragment.notifyAllData()
        }
        updateChoiceText()
        val position = media.position
        updateSelectedLayout(position + if (mViewModel.albumOptionHolder.enableTakePhoto()) 1 else 0)
        // The drag tip may show only when this change lands on index 0 of a multi-select strip
        // that holds exactly one real item.
        if (canShowKSDragBubble(currentItemPosition)) {
            showKSDragBubble()
        }
        AlbumLogger.clickSelectImageItem(
            media.getTypeLoggerStr(),
            media.position,
            media !is EmptyQMedia
        )
    }

    private fun canShowKSDragBubble(currentItemPosition: Int): Boolean {
        return mSelectedAdapter is MultiSelectedItemAdapter && currentItemPosition == 0 &&
                mSelectedAdapter.realCount == 1 && preference.getBoolean(CAN_SHOW_KUAISHAN_DRAG_BUBBLE, true)
    }

    /**
     * Removes the item from the strip, picks the pivot for the removal animation and rebinds the
     * affected grid cells. Returns early when the item is not in the strip.
     */
    private fun onSelectItemRemove(media: ISelectableData) {
        Log.b(TAG, "onSelectItemRemove: media=$media")
        val layoutManager = mPickRecyclerView.layoutManager as? LinearLayoutManager
        val lastAllPos = layoutManager?.findLastVisibleItemPosition() ?: -1 // last ele
        val firstAllPos = layoutManager?.findFirstVisibleItemPosition() ?: -1 // first ele
        var itemRemovePos = mSelectedAdapter.getItemPosition(media)
        if (itemRemovePos < 0) return
        // Only the new first or new last entry is rebound. Removing index 0 rebinds position 0,
        // and removing the last of 4 rebinds index 2; removing a middle entry rebinds none.
        var nextPos = -1
        //first delete or last delete is not end
        if (itemRemovePos == 0) {
            nextPos = 0
        } else if (itemRemovePos == mSelectedAdapter.realCount - 1) {
            nextPos = itemRemovePos - 1
        }
        val lastViewHolder = mPickRecyclerView.findViewHolderForLayoutPosition(lastAllPos)
        if (lastViewHolder != null) {
            val view = lastViewHolder.itemView
            val pivotY = (view.height shr 1).toFloat()
            val pivotX = (view.width shr 1).toFloat()
            // When every item is visible (last - first == realCount - 1), removing anything before
            // the last visible item puts the pivot at that view's left edge, otherwise at its
            // center. For example, with 3 items shown at 0..2, removing 1 gives a pivot of (0,
            // h/2). With items off screen, the pivot sits at the right edge.
            if (lastAllPos - firstAllPos == mSelectedAdapter.realCount - 1){
                if (itemRemovePos < lastAllPos) {
                    mItemAnimator?.setViewPivot(0f, pivotY)
                } else {
                    mItemAnimator?.setViewPivot(pivotX, pivotY)
                }
            } else {
                mItemAnimator?.setViewPivot(view.width.toFloat(), pivotY)
            }
        }
        // The pivot is set before removal so the item animator uses it for this removal.
        mSelectedAdapter.remove(itemRemovePos)
        if (nextPos >= 0) {
            mSelectedAdapter.notifyItemChanged(nextPos, false)
        }
        mAlbumFragment.notifyItemChanged(media)
        // If selectability flipped, the whole grid refreshes. Otherwise the items from the removed
        // index on are rebound, since each now sits one place earlier in the selection.
        if (mLastSelectable != mViewModel.isSelectable()) {
            mLastSelectable = mViewModel.isSelectable()
            mAlbumFragment.notifyAllData()
        } else {
            var i = itemRemovePos
            val realCount = mSelectedAdapter.list.size
            while (i < realCount) {
                mAlbumFragment.notifyItemChanged(mSelectedAdapter.getItem(i) as ISelectableData)
                i++
            }
        }
        updateSelectedLayout()

        AlbumLogger.clickSelectImageItem(
            media.getTypeLoggerStr(),
            media.position,
            false
        )
        if (previewMode) {
            AlbumLogger.logDeletePreviewItem(PHOTO_PREVIEW)
        }
    }

    /**
     * Sets a centered pivot on the last visible strip item ahead of a clear-all; it does nothing
     * when no item view is laid out.
     */
    fun setClearAllItemAnimator() {
        val layoutManager = mPickRecyclerView.layoutManager as? LinearLayoutManager
        val lastAllPos = layoutManager?.findLastVisibleItemPosition() ?: -1
        val lastViewHolder = mPickRecyclerView.findViewHolderForLayoutPosition(lastAllPos)
        if (lastViewHolder != null) {
            val view = lastViewHolder.itemView
            val pivotY = (view.height shr 1).toFloat()
            val pivotX = (view.width shr 1).toFloat()
            mItemAnimator?.setViewPivot(pivotX , pivotY)
        }
    }

    /**
     * Scrolls so the item sits near the middle, using offset = width/2 - itemWidth/2 - ITEM_SPACE.
     * For example, width 1080, item 160 and ITEM_SPACE 36 give 424. An item that is not laid out
     * counts as half width 0.
     */
    private fun scrollToCenter(position: Int) {
        val vh = mPickRecyclerView.findViewHolderForAdapterPosition(position)
        val middleX = mPickRecyclerView.width / 2
        var halfWidth = 0
        if (vh != null) {
            halfWidth = vh.itemView.width / 2
        }
        val posX = middleX - halfWidth - ITEM_SPACE
        mLayoutManager?.scrollToPositionWithOffset(position, posX)
    }

    /**
     * Returns null when the position has no laid-out view or a level of the nesting is not a
     * ViewGroup.
     */
    fun getPreviewImageViewInList(position: Int): View? {
        val itemView = mPickRecyclerView.layoutManager?.findViewByPosition(position)
        // item root -> first child container -> preview image
        return ((itemView as? ViewGroup)?.getChildAt(0) as? ViewGroup)?.getChildAt(0)
    }

    /**
     * Ignores -1. In shared mode while previewing, it moves the open preview to the tapped item
     * and publishes its grid position. In shared mode otherwise, it opens the preview with
     * previewActionListener and a grid-based share view. Without sharing, it opens the preview
     * with a strip-based share view and this container as the last argument.
     */
    override fun onSelectedItemPreviewClicked(pos: Int) {
        Log.g(TAG, "onSelectedItemPreviewClicked $pos")
        if (pos == -1) return
        if (shareSelectContainer) {
            if (previewMode) {
                (mAlbumFragment.childFragmentManager.findFragmentById(R.id.preview_frame)
                    as IAlbumPreviewFragmentHost).apply {
                    val newPos = mViewModel.selectIndex2ListIndex(pos)
                    getAlbumPreviewFragment()?.scrollToItem(mSelectedAdapter.getItem(pos), false)
                    mViewModel.previewBackPosPublisher
                        .onNext(getShareViewInfo(newPos + assetFragment.getPlaceHolderDataOffset()))
                }
            } else {
                mAlbumFragment.activity?.let {
                    mViewModel.also {
                        previewRecyclerView.scrollToPosition(pos)
                        val shareViewInfo = getShareViewInfo(it.selectIndex2ListIndex(pos) + assetFragment.getPlaceHolderDataOffset())
                        // The logged type is 1 for a video and 0 otherwise.
                        AlbumLogger.clickPreviewImageItem(
                            if (it.selectedMedias?.get(pos)?.dataType == DataType.VIDEO) 1 else 0,
                            pos,
                            "bottom"
                        )
                        it.showPreview(
                                mAlbumFragment.fragment,
                                pos, it.selectedMedias, tabType, shareViewInfo,
                                null, previewActionListener
                        )
                    }
                }
            }
        } else {
            mAlbumFragment.activity?.let {
                mViewModel.also {
                    previewRecyclerView.scrollToPosition(pos)
                    val shareViewInfo = getShareViewInfo(pos)
                    AlbumLogger.clickPreviewImageItem(
                        if (it.selectedMedias?.get(pos)?.dataType == DataType.VIDEO) 1 else 0,
                        pos,
                        "bottom"
                    )
                    it.showPreview(
                        mAlbumFragment.fragment,
                        pos, it.selectedMedias, tabType, shareViewInfo,
                        this
                    )
                }
            }
        }
    }

    /**
     * Removes through the view model only; the strip update comes back through mObserver as a
     * removal.
     */
    override fun deleteItemListener(pos: Int) {
        Log.g(TAG, "deleteItemListener $pos")
        if (pos == -1) return
        mViewModel.also {
            it.removeSelectItem(pos)
        }
    }

    /**
     * In shared mode, the index is a grid index looked up in the asset fragment's media recycler;
     * otherwise it is a strip index in previewRecyclerView.
     */
    private fun getShareViewInfo(shareIndex: Int): ShareViewInfo {
        return if (shareSelectContainer) {
            TransitionHelper().getShareViewInfo(assetFragment.viewBinder.mQMediaRecycler, shareIndex, null, true)
        } else {
            TransitionHelper().getShareViewInfo(previewRecyclerView, shareIndex, null, true)
        }
    }

    /**
     * Single select publishes pos as is. In multi select, diff counts the EmptyQMedia entries
     * passed so far, and a match at pos or at pos + diff is published. For example, with selected
     * [Empty, A, B], pos 1 and item B: index 0 makes diff 1, A fails the object match, and B at
     * index 2 = 1 + 1 publishes 2.
     */
    override fun onPreviewPosChanged(pos: Int, item: ISelectableData?) {
        mAlbumFragment.activity?.let {
            if (!mViewModel.albumOptionHolder.fragmentOption.enableMultiSelect) {
                mViewModel.previewBackPosPublisher.onNext(getShareViewInfo(pos))
                return
            }
            var diff = 0
            mViewModel.selectedMedias?.forEachIndexed { index, data ->
                if (data is EmptyQMedia) {
                    diff++
                    return@forEachIndexed
                }
                if (index == pos && item != null && item.objectEquals(data)) {
                    mViewModel.previewBackPosPublisher
                        .onNext(getShareViewInfo(pos))
                } else if (index == pos + diff && item != null && item.objectEquals(data)) {
                    mViewModel.previewBackPosPublisher
                        .onNext(getShareViewInfo(index))
                }
            }
        }
    }

    /**
     * Swaps in the view model, then rebinds the grid cells for every index between the two ends
     * inclusive, stopping at the list size. For example, a move from 3 to 1 rebinds 1, 2 and 3.
     */
    override fun onSwapItem(fromIndex: Int, toIndex: Int) {
        mViewModel.swapSelectItem(fromIndex, toIndex)
        for (i in Math.min(fromIndex, toIndex)..Math.max(fromIndex, toIndex)) {
            if (i >= mSelectedAdapter.list.size) {
                break
            }
            mAlbumFragment.notifyItemChanged(mSelectedAdapter.getItem(i) as ISelectableData)
        }
    }

    private fun removeAnimateListener() {
        AlbumAnimHelper.removeSelectedLayoutListener(mPickLayout)
    }

    /**
     * Undoes the registrations made in init and initList; after this, the container gets no
     * selection updates.
     */
    fun destroy() {
        Log.b(TAG, "destroy() called")
        removeAnimateListener()
        mPickRecyclerView.removeOnScrollListener(mScrollListener)
        mItemTouchHelperCallback?.a()
        stopObserve()
    }

    /**
     * Recomputes the panel for the current selection; position is the grid position forwarded to
     * onBottomContentChanged and defaults to -1. Does nothing when selectContainerShow is off.
     * Running mode and panel animations are stopped first so they do not overwrite the values set
     * here.
     */
    fun updateSelectedLayout(position: Int = -1) {
        if (!mViewModel.albumOptionHolder.uiOption.selectContainerShow) {
            return
        }
        updateImageDurationIfNeed()
        cancelAllAnim()
        val defaultDes = AlbumSdkInner.appContext.getString(R.string.ksalbum_select_image_video)
        AlbumAnimHelper.cancelSelectedLayoutAnim(mPickLayout)
        val enableStickySelect = mViewModel.albumOptionHolder.uiOption.showStickySelectBar
        val enableMultiSelect = mViewModel.albumOptionHolder.fragmentOption.enableMultiSelect
        // Slide distance: 80 dp for a sticky bar, otherwise the panel's current height.
        val showHeight = if (enableStickySelect) CommonUtil.dip2px(SLIDE_OFFSET_DP) else mPickLayout.height
        // An empty strip in single-select mode slides the panel away, reports no bottom content,
        // resets scrolledUp and shows the custom or default description.
        if (mSelectedAdapter.isEmpty && !enableMultiSelect) {
            setNextStepClickable()
            setNextStepShow()
            AlbumAnimHelper.selectedLayoutShowOrHideAnim(mPickLayout, 0, showHeight, false, null)
            mAlbumFragment.onBottomContentChanged(false)
            setSelectDurationVis(false)
            scrolledUp = false
            if (!TextUtils.l(mAlbumFragment.selectedDes)) {
                mSelectedDes?.text = mAlbumFragment.selectedDes
            } else {
                mSelectedDes?.text = defaultDes
            }
            setSelectDesVis(mAlbumFragment.needShowDefaultDes())
            mPickLayout.visibility = if (enableStickySelect) View.VISIBLE else View.INVISIBLE
        } else {
            setNextStepClickable()
            setNextStepShow()
            mPickLayout.visibility = View.VISIBLE
            // The slide-in runs only on the first non-empty update after a reset; later calls just
            // report bottom content with the last flag false.
            if (!scrolledUp) {
                scrolledUp = true
                mAlbumFragment.onBottomContentChanged(true, 0, position, true)
                AlbumAnimHelper.selectedLayoutShowOrHideAnim(mPickLayout, showHeight, 0, true,
                    object : AlbumAnimListener {
                        override fun animatorEndListener() {
                        }
                    })
            } else {
                mAlbumFragment.onBottomContentChanged(true, 0, position, false)
            }
            // A custom description from the fragment takes priority over the duration display.
            if (!TextUtils.l(mAlbumFragment.selectedDes)) {
                mSelectedDes?.text = mAlbumFragment.selectedDes
                setSelectDesVis(true)
                setSelectDurationVis(false)
            } else {
                // With no selected video, the duration is hidden, but listeners still receive the
                // total.
                if (!mViewModel.hasSelectedVideo()) {
                    if (mAlbumFragment.needShowDefaultDes()) {
                        mSelectedDes?.text = defaultDes
                        setSelectDesVis(true)
                    } else {
                        setSelectDesVis(false)
                    }
                    setSelectDurationVis(false)
                    val selectMediasTotalDuration = mViewModel.selectMediasTotalDuration
                    mAlbumFragment.getAlbumOptionHolder().selectItemListener.forEach {
                        it?.onTimeChanged(selectMediasTotalDuration)
                    }
                } else {
                    val selectMediasTotalDuration = mViewModel.selectMediasTotalDuration
                    if (mAlbumFragment.needShowSelectedTotalDurationWithIcon()) {
                        setSelectDurationVis(true)
                    }
                    mSelectedDuration?.text = DurationFormatter.Companion.format(selectMediasTotalDuration)
                    mAlbumFragment.getAlbumOptionHolder().selectItemListener.forEach {
                        it?.onTimeChanged(selectMediasTotalDuration)
                    }
                    // Chooses the warning threshold. A limited maxTotalVideoDuration gives a hint
                    // in whole minutes: 300000 ms gives 5, and 90000 ms gives 1 by integer
                    // division. Otherwise the fragment's recommended maximum and its text are used
                    // when both are set. Long.MAX_VALUE means no threshold, so the warn color
                    // never applies.
                    var warnDurationHint = ""
                    var warnDurationMaxValue = Long.MAX_VALUE
                    if (mViewModel.albumOptionHolder.limitOption.maxTotalVideoDuration < Long.MAX_VALUE) {
                        warnDurationMaxValue = mViewModel.albumOptionHolder.limitOption.maxTotalVideoDuration
                        val minuteStr = (warnDurationMaxValue / 60000).toString()
                        warnDurationHint = CommonUtil.string(
                            R.string.ksalbum_import_multi_media_duration_limit_minute,
                            minuteStr
                        )
                    } else {
                        if (mAlbumFragment.recommendMaxDuration > 0 && !TextUtils.l(mAlbumFragment.recommendDurationStr)) {
                            warnDurationHint = mAlbumFragment.recommendDurationStr
                            warnDurationMaxValue = mAlbumFragment.recommendMaxDuration
                        }
                    }
                    mSelectedDuration?.setTextColor(
                        ContextCompat.getColor(
                            mPickLayout.context,
                            if (selectMediasTotalDuration > warnDurationMaxValue) R.color.ksa_album_select_warn else R.color.ksa_color_select_container_duration
                        )
                    )
                    // Above the threshold with a hint, the clock icon is marked selected and the
                    // hint replaces the description.
                    if (selectMediasTotalDuration > warnDurationMaxValue && !TextUtils.l(warnDurationHint)) {
                        mClockIcon?.isSelected = true
                        mSelectedDes?.text = warnDurationHint
                        setSelectDesVis(true)
                    } else {
                        if (mAlbumFragment.needShowDefaultDes() && !mAlbumFragment.hideDefaultDesWhenVideoDurationShow()) {
                            mSelectedDes?.text =
                                AlbumSdkInner.appContext.resources.getString(R.string.ksalbum_select_image_video)
                            setSelectDesVis(true)
                        } else {
                            setSelectDesVis(false)
                        }
                        mClockIcon?.isSelected = false
                    }
                }
            }
        }
        // Applied last so an enabled single/multi switch hides the description and duration
        // whatever the branches above set.
        if (isEnableSingleMultiSelectSwitch()) {
            setSelectDesVis(false)
            setSelectDurationVis(false)
        }
    }

    /**
     * Shared mode only. Cancels earlier mode animations, records previewMode, then builds one 300
     * ms set. Entering preview fades the description and duration out, fades the choice layout in
     * and moves the background toward the black alpha color; leaving reverses these. The end and
     * cancel listeners set the same final visibility, so a cancelled switch still ends in a
     * consistent state.
     */
    fun animateAndChangeModeIfNeed(previewMode: Boolean) {
        if (!shareSelectContainer) {
            return
        }
        cancelAllAnim()
        this.previewMode = previewMode
        val animatorSet = AnimatorSet()
        val animatorList = ArrayList<Animator>()
        // When AlbumEnv.a() returns 2, the dark background color is used as the normal-mode color.
        val selectBgRes = if (AlbumEnv.a() == 2)
            R.color.ksa_color_background_dark
        else
            R.color.ksa_color_select_container_background
        // The set is stored in each animated view's tag so that cancelAllAnim can find and cancel
        // it before the next switch.
        if (previewMode) {
            if (needShowSelectDes) {
                animatorList.add(ObjectAnimator.ofFloat(mSelectedDes, View.ALPHA, 1f, 0f)
                    .also { mSelectedDes?.tag = animatorSet })
            }
            if (needShowDuration) {
                animatorList.add(ObjectAnimator.ofFloat(mClockIcon, View.ALPHA, 1f, 0f))
                animatorList.add(ObjectAnimator.ofFloat(mSelectedDuration, View.ALPHA, 1f, 0f)
                    .also { mSelectedDuration?.tag = animatorSet })
                mClockIcon?.tag = animatorSet
            }
            mChoiceLayout?.tag = animatorSet
            mNextStep?.tag = animatorSet

            mPickGroundLayout?.tag = animatorSet
            val nextStepWidthAnimator = ObjectAnimator.ofInt(mNextStep, "minWidth",
                CommonUtil.dimen(R.dimen.ksa_next_button_empty_min_width),
                CommonUtil.dimen(R.dimen.ksa_next_button_selected_min_width)
            )
            val nextStepAlpha = ObjectAnimator.ofFloat(mNextStep, View.ALPHA, 0.5f, 1.0f)
            val choiceLayoutAlpha = ObjectAnimator.ofFloat(mChoiceLayout, View.ALPHA, 0.0f, 1.0f)
            val fadeBgRes =
                ObjectAnimator.ofInt(
                    mPickGroundLayout, "backgroundColor", CommonUtil.color(selectBgRes),
                    CommonUtil.color(R.color.ksa_background_black_alpha)
                )
            // ArgbEvaluator makes the int color animate channel by channel instead of as one raw
            // integer.
            fadeBgRes.setEvaluator(ArgbEvaluator())
            val bgAlpha = ObjectAnimator.ofFloat(mPickGroundLayout, View.ALPHA, 1f, 0.9f)

            // The next-step button's width and alpha are animated only when nothing is selected
            // and the button is visible, since otherwise it already has the selected look.
            if (mSelectedAdapter.isEmpty && mNextStep?.visibility == View.VISIBLE) {
                animatorList.add(nextStepWidthAnimator)
                animatorList.add(nextStepAlpha)
            }
            animatorList.add(choiceLayoutAlpha)
            animatorList.add(fadeBgRes)
            animatorList.add(bgAlpha)
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    if (needShowSelectDes) {
                        mSelectedDes?.visibility = View.GONE
                    }
                    if (needShowDuration) {
                        mSelectedDuration?.visibility = View.GONE
                        mClockIcon?.visibility = View.GONE
                    }
                    mChoiceLayout?.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator?) {
                    if (needShowSelectDes) {
                        mSelectedDes?.visibility = View.GONE
                    }
                    if (needShowDuration) {
                        mSelectedDuration?.visibility = View.GONE
                        mClockIcon?.visibility = View.GONE
                    }
                    mChoiceLayout?.visibility = View.VISIBLE
                }

                // At start, the divider and the single/multi switch are hidden and the choice
                // layout is made visible so its fade-in can be seen.
                override fun onAnimationStart(animation: Animator?) {
                    mDivider?.visibility = View.GONE
                    mChoiceLayout?.visibility = View.VISIBLE
                    mSingleMultiSelectSwitchLayout?.visibility = View.GONE
                }

            })
        } else {
            val choiceLayoutAlpha = ObjectAnimator.ofFloat(mChoiceLayout, View.ALPHA, 1.0f, 0f)
            if (needShowSelectDes) {
                animatorList.add(ObjectAnimator.ofFloat(mSelectedDes, View.ALPHA, 0f, 1f)
                    .also { mSelectedDuration?.tag = animatorSet })
            }
            if (needShowDuration) {
                animatorList.add(ObjectAnimator.ofFloat(mClockIcon, View.ALPHA, 0f, 1f))
                animatorList.add(ObjectAnimator.ofFloat(mSelectedDuration, View.ALPHA, 0f, 1f))
                mClockIcon?.tag = animatorSet
            }
            mChoiceLayout?.tag = animatorSet
            mNextStep?.tag = animatorSet
            mPickGroundLayout?.tag = animatorSet


            val nextStepWidthAnimator = ObjectAnimator.ofInt(mNextStep, "minWidth",
                CommonUtil.dimen(R.dimen.ksa_next_button_selected_min_width),
                CommonUtil.dimen(R.dimen.ksa_next_button_empty_min_width)
            )
            val nextStepAlpha = ObjectAnimator.ofFloat(mNextStep, View.ALPHA, 1.0f, 0.5f)

            val fadeBgRes =
                ObjectAnimator.ofInt(
                    mPickGroundLayout, "backgroundColor",
                    CommonUtil.color(R.color.ksa_background_black_alpha), CommonUtil.color(selectBgRes)
                )
            val bgAlpha = ObjectAnimator.ofFloat(mPickGroundLayout, View.ALPHA, 0.9f, 1f)
            fadeBgRes.setEvaluator(ArgbEvaluator())
            if (mSelectedAdapter.isEmpty && mNextStep?.visibility == View.VISIBLE) {
                animatorList.add(nextStepWidthAnimator)
                animatorList.add(nextStepAlpha)
            }
            animatorList.add(choiceLayoutAlpha)
            animatorList.add(fadeBgRes)
            animatorList.add(bgAlpha)
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    mChoiceLayout?.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator?) {
                    mChoiceLayout?.visibility = View.GONE
                }

                // Views that the preview hid are made visible at start so their fade-in can be
                // seen; the choice layout is hidden on end or cancel.
                override fun onAnimationStart(animation: Animator?) {
                    mDivider?.visibility = View.VISIBLE
                    if (needShowSelectDes) {
                        mSelectedDes?.visibility = View.VISIBLE
                    }
                    if (needShowDuration) {
                        mSelectedDuration?.visibility = View.VISIBLE
                        mClockIcon?.visibility = View.VISIBLE
                    }
                    if (needShowSingleMultiSelect) {
                        mSingleMultiSelectSwitchLayout?.visibility = View.VISIBLE
                    }
                }
            })
        }
        animatorSet.duration = 300
        animatorSet.interpolator = MotionInterpolator()
        animatorSet.playTogether(animatorList)
        animatorSet.start()
    }

    /**
     * Shared mode only. When canClick is true, the next button grows to the selected width and
     * full alpha; otherwise it shrinks to the empty width and half alpha, over 300 ms. The set is
     * not stored in a tag, so cancelAllAnim does not stop it.
     */
    fun animateNextStepButton(canClick: Boolean) {
        if (!shareSelectContainer) {
            return
        }
        val animatorSet = AnimatorSet()
        val nextStepWidthAnimator = if (canClick)
            ObjectAnimator.ofInt(
                mNextStep, "minWidth",
                CommonUtil.dimen(R.dimen.ksa_next_button_empty_min_width),
                CommonUtil.dimen(R.dimen.ksa_next_button_selected_min_width)
            )
        else ObjectAnimator.ofInt(
            mNextStep, "minWidth",
            CommonUtil.dimen(R.dimen.ksa_next_button_selected_min_width),
            CommonUtil.dimen(R.dimen.ksa_next_button_empty_min_width)
        )
        val nextStepAlpha = if (canClick)
            ObjectAnimator.ofFloat(mNextStep, View.ALPHA, 0.5f, 1.0f)
        else ObjectAnimator.ofFloat(mNextStep, View.ALPHA, 1.0f, 0.5f)
        animatorSet.duration = 300
        animatorSet.interpolator = MotionInterpolator()
        animatorSet.playTogether(nextStepWidthAnimator, nextStepAlpha)
        animatorSet.start()
    }

    private fun cancelAllAnim() {
        cancelAnim(mSelectedDes)
        cancelAnim(mClockIcon)
        cancelAnim(mChoiceLayout)
        cancelAnim(mNextStep)
        cancelAnim(mPickGroundLayout)

    }

    /**
     * Only AnimatorSet tags are cancelled; other tag values, such as an ObjectAnimator, are left
     * alone.
     */
    private fun cancelAnim(view: View?) {
        if (view?.tag is AnimatorSet) {
            (view?.tag as? AnimatorSet)?.cancel()
        }
    }

    /**
     * Shared mode only. Shows the previewed item's 1-based place in the selection, so index 0
     * shows 1. An unselected item hides the text but keeps its space, and nothing changes when no
     * item is previewed.
     */
    fun updateChoiceText() {
        if (!shareSelectContainer) {
            return
        }
        mViewModel.currentPreviewItem?.let {
            val selectedIndex = mViewModel.getSelectedIndex(it)
            if (selectedIndex != -1) {
                mChoiceText?.text = (selectedIndex + 1).toString()
                mChoiceText?.visibility = View.VISIBLE
            } else {
                mChoiceText?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Picture durations show only when a video is selected and the fragment allows it. Strip items
     * are rebound only when that flag actually changes.
     */
    private fun updateImageDurationIfNeed() {
        val showImageTime =
            mViewModel.hasSelectedVideo() && mAlbumFragment.showPictureDuration()
        if (mSelectedAdapter.mShowImageDuration != showImageTime) {
            mSelectedAdapter.mShowImageDuration = showImageTime
            mSelectedAdapter.notifyItemRangeChanged(0, mSelectedAdapter.realCount, false)
        }
    }

    /**
     * In preview mode only the wanted state is recorded, and the mode animation applies it on
     * leaving. Otherwise it is applied at once, with alpha reset to 1 in case a fade left it
     * lower.
     */
    fun setSelectDesVis(vis: Boolean) {
        if (previewMode) {
            needShowSelectDes = vis
        } else {
            //reset default show selectDes param
            needShowSelectDes = vis
            mSelectedDes?.visibility = if (vis) View.VISIBLE else View.GONE
            mSelectedDes?.alpha = 1f
        }
    }

    fun setSelectDurationVis(vis: Boolean) {
        if (previewMode) {
            needShowDuration = vis
        } else {
            //reset default show duration param
            needShowDuration = vis
            mClockIcon?.visibility = if (vis) View.VISIBLE else View.GONE
            mSelectedDuration?.visibility = if (vis) View.VISIBLE else View.GONE
            mClockIcon?.alpha = 1f
            mSelectedDuration?.alpha = 1f
        }
    }

    /**
     * Unlike the description and duration setters, this applies immediately, even in preview mode.
     */
    private fun setSingleMultiSelectVisibility(vis: Boolean) {
        needShowSingleMultiSelect = vis
        mSingleMultiSelectSwitchLayout?.visibility = if (vis) View.VISIBLE else View.GONE
        mSingleMultiSelectSwitchLayout?.alpha = 1f
        mSingleMultiSelectSwitcher?.visibility = if (vis) View.VISIBLE else View.GONE
        mSingleMultiSelectSwitcher?.alpha = 1f
    }

    /**
     * Replaces the strip contents wholesale without item animations and resyncs the duration flag
     * and mLastSelectable; it does not refresh the panel.
     */
    fun setSelectedList(list: List<ISelectableData>) {
        Log.b(TAG, "setSelectedList() called with: list = [$list]")
        mSelectedAdapter.setList(list)
        mSelectedAdapter.notifyDataSetChanged()
        mSelectedAdapter.mShowImageDuration = mViewModel.hasSelectedVideo() && mAlbumFragment.showPictureDuration()
        mLastSelectable = mViewModel.isSelectable()
    }

    /**
     * Slides the panel between displayTop and adjustBottom. Without selectContainerShow, it only
     * reports no bottom content and shows the bottom container when a banner is set. Hiding a
     * panel that is already not visible is ignored.
     */
    fun showOrHideSelectContainer(isShow: Boolean) {
        if (!mViewModel.albumOptionHolder.uiOption.selectContainerShow) {
            mAlbumFragment.onBottomContentChanged(false)
            if (mViewModel.albumOptionHolder.customOption.bottomBanner != null) {
                mAlbumFragment.setBottomContainerVisibility(true);
            }
            return
        }
        if (!isShow && mPickLayout.visibility != View.VISIBLE) {
            return
        }
        val enableStickySelect = mViewModel.albumOptionHolder.uiOption.showStickySelectBar
        val enableMultiSelect = mViewModel.albumOptionHolder.fragmentOption.enableMultiSelect
        // Start value of the slide. With an empty single-select strip, a hide starts from the
        // current translationY and a show from selectHeight; otherwise a hide starts at 0 and a
        // show at selectHeight.
        val selectHeight = if (enableStickySelect) CommonUtil.dip2px(SLIDE_OFFSET_DP) else CommonUtil.dimen(R.dimen.ksa_photo_select_panel_height)
        //slide up to value
        //show part:start to end,hidden part:end to start
        val displayTop = if (mSelectedAdapter.realCount == 0 && !enableMultiSelect) {
            if (!isShow) mPickLayout.translationY.toInt() else selectHeight
        } else {
            if (!isShow) 0 else selectHeight
        }
        //slide down to value
        val adjustBottom =
            if (isShow && (mSelectedAdapter.realCount != 0 || enableMultiSelect) && isCurrentFragmentItemSelectable) {
                // The end value is 0 only when showing with content or multi-select on a
                // selectable tab. A tab that is not selectable ends at the full panel height, and
                // other cases end at selectHeight. For example, hiding a non-empty sticky bar goes
                // from 0 to 80 dp.
                0
            } else {
                if (!isCurrentFragmentItemSelectable) {
                    CommonUtil.dimen(R.dimen.ksa_photo_select_panel_height)
                } else {
                    selectHeight
                }
            }
        // On hide the host is told false right away; on show it is told after the animation ends,
        // and true only if the adapter holds items.
        if (!isShow) {
            mAlbumFragment.onBottomContentChanged(isShow && mSelectedAdapter.itemCount != 0)
        }
        AlbumAnimHelper.selectedLayoutShowOrHideAnim(
            mPickLayout,
            displayTop,
            adjustBottom,
            isShow,
            object : AlbumAnimListener {
                override fun animatorEndListener() {
                    if (isShow) {
                        mAlbumFragment.onBottomContentChanged(
                            isShow && mSelectedAdapter.itemCount != 0
                        )
                    }
                }
            })
    }

    fun setIsCurrentFragmentItemSelectable(isCurrentFragmentItemSelectable: Boolean) {
        this.isCurrentFragmentItemSelectable = isCurrentFragmentItemSelectable
    }

    /**
     * In preview the button takes its enabled look; otherwise half alpha and the narrow width mark
     * an empty selection.
     */
    private fun setNextStepClickable() {
        if (previewMode) {
            mNextStep?.alpha = 1f
            mNextStep?.minWidth = CommonUtil.dimen(R.dimen.ksa_next_button_selected_min_width)
        } else {
            if (mSelectedAdapter.isEmpty) {
                mNextStep?.alpha = 0.5f
                mNextStep?.minWidth = CommonUtil.dimen(R.dimen.ksa_next_button_empty_min_width)
            } else {
                mNextStep?.alpha = 1f
                mNextStep?.minWidth = CommonUtil.dimen(R.dimen.ksa_next_button_selected_min_width)
            }
        }
    }

    /**
     * Sets the next-step text. With the total shown, nextDes Next with 2 of 9 gives Next(2/9);
     * with the count only it gives Next(2), or just Next at 0. Unless the strip already
     * intercepts, it posts the non-intercept area setup so that it runs after layout.
     */
    @SuppressLint("SetTextI18n")
    private fun setNextStepShow() {
        RoundCornerHelper.setRoundCorner(mNextStep, CommonUtil.dimen(R.dimen.ksa_select_next_step_button_radius))
        mNextStep?.paint?.isFakeBoldText = true
        mNextStep?.isClickable = true

        if (!mAlbumFragment.isNextStepWithNumber()) {
            mNextStep?.text = mAlbumFragment.nextDes
        } else {
            if (mAlbumFragment.isNextStepWithTotal()) {
                mNextStep?.apply {
                    text = mAlbumFragment.nextDes + "(" + mSelectedAdapter.realCount + "/" + mAlbumFragment.maxSelectCount + ")"
                }
            } else {
                mNextStep?.apply {
                    text = mAlbumFragment.nextDes + (if (mSelectedAdapter.realCount == 0) "" else "(" + mSelectedAdapter.realCount + ")")
                }
            }
        }
        if (!mPickRecyclerView.isNeedIntercept) {
            val view = if (mNextStep != null && mNextStep?.visibility == View.VISIBLE) mNextStep else mCustomTitleArea
            mNextStep?.post(object : Runnable {
                override fun run() {
                    setRecyclerViewUnInterceptArea(view)
                }
            })
        }
    }

    /**
     * Builds the area in the parent's coordinates: x from 0 to the container's right plus 6 dp,
     * and y from its top minus 6 dp to its bottom plus 6 dp. A bottom of 0 falls back to the
     * switch layout's bottom. For example, a parent at (0, 100) with container right 300, top 10,
     * bottom 90 and 6 dp = 18 px gives x 0..318 and y 92..208.
     */
    private fun setRecyclerViewUnInterceptArea(view: View?) {
        val rightHeightContainer = mViewBinder.getRightHeightContainer()
        val singleMultiSelectSwitchLayout = mViewBinder.getMSingleMultiSelectSwitchLayout()
        (rightHeightContainer?.parent as? View)?.let {
            val l = it.left + rightHeightContainer.right.toFloat().plus(DisplayUtils.dip2px(AlbumSdkInner.appContext, UN_INTERCEPT_BUFFER))
            val t = it.top + rightHeightContainer.top.toFloat().minus(DisplayUtils.dip2px(AlbumSdkInner.appContext, UN_INTERCEPT_BUFFER))
            val bottom = if (rightHeightContainer.bottom > 0) {
                rightHeightContainer.bottom
            } else {
                singleMultiSelectSwitchLayout?.bottom ?: 0
            }
            val b = it.top + bottom.toFloat().plus(DisplayUtils.dip2px(AlbumSdkInner.appContext, UN_INTERCEPT_BUFFER))
            mPickRecyclerView.setPressUnInterceptArea(0f, t, l, b)
        }
    }

    /**
     * Returns when TextUtils.l(message) is true. Error type 1 shows a dialog on the activity, if
     * there is one; type 0, null info and any other type show a toast.
     */
    private fun showErrorTip(info: AlbumErrorInfo?, message: String?) {
        if (TextUtils.l(message)) {
            return
        }
        when (info?.mErrorType) {
            1 -> {
                mAlbumFragment.activity?.let {
                    com.kwai.library.widget.popup.dialog.DefaultDialogStyle.apply(
                        DialogHandle.Builder(it)
                            .A0(R.string.ksalbum_alert_info)
                            .m0(message!!)
                            .w0(R.string.ksalbum_know_already)
                    ).N(PopupInterface.p)
                }
            }
            0 -> {
                ToastUtil.j(message!!)
            }
            else -> {
                ToastUtil.j(message!!)
            }
        }
    }

    /**
     * Configures the builder once with the top position, the drag tip text,
     * KUAISHAN_DRAG_TIP_BUBBLE_DURATION and the 24 dp arrow offset; a click on the bubble goes
     * back through the same builder.
     */
    private fun constructKSDragBubble() {
        mKSDragBubbleBuilder = Bubble.b_2(mAlbumFragment.requireActivity()).apply {
            b0(BubbleInterface.Position.TOP)
                .c0(CommonUtil.string(R.string.kuaishan_album_drag_tips))
                .w(false)
                .L(KUAISHAN_DRAG_TIP_BUBBLE_DURATION)
                .I(true)
                .V(CommonUtil.dip2px(KUAISHAN_DRAG_BUBBLE_ARROW_OFFSET))
                .D(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        mKSDragBubbleBuilder!!.R().r()
                    }
                })
                .W(true)
        }
    }

    /**
     * Anchors the bubble above the preview image of strip position 0, shows it and stores false
     * under the key, so canShowKSDragBubble rejects it from then on. If that item or its image is
     * not laid out, nothing shows and the flag stays true.
     */
    private fun showKSDragBubble() {
        if (mKSDragBubbleBuilder == null) {
            return
        }
        val vh = mPickRecyclerView.findViewHolderForAdapterPosition(0)
        if (vh != null) {
            val view = vh.itemView
            val target = view.findViewById<ImageView>(R.id.media_preview)
            if (target != null) {
                val location = Bubble.b_2.Q(target, BubbleInterface.Position.TOP)
                mKSDragBubbleBuilder!!.T(location[0], location[1])
                PopupShowHelper.show(mKSDragBubbleBuilder!!)
                preference.edit().putBoolean(CAN_SHOW_KUAISHAN_DRAG_BUBBLE, false).apply()
            }
        }
    }

    fun dismissKSDragBubble() {
        if (mKSDragBubbleBuilder?.R()?.J() == true) {
            mKSDragBubbleBuilder?.R()?.r()
        }
    }

    /**
     * Reveals the last strip item once a scroll started by an add comes to rest.
     */
    inner class SelectRecyclerOnScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            Log.b(TAG, "onScrollStateChanged() called with: recyclerView = [$recyclerView], newState = [$newState]")
            // once scrolling stops, reveal the newly added item that was kept invisible
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mIsNeedScroll) {
                // The flag is cleared first so only the first idle after an add acts. Only the
                // last item is checked, and the add animation plays if its view is still hidden.
                mIsNeedScroll = false
                val lastPos = mSelectedAdapter.realCount - 1
                val holder = mPickRecyclerView.findViewHolderForAdapterPosition(lastPos)
                if (holder != null) {
                    val itemView = holder.itemView
                    val item = mSelectedAdapter.getItem(lastPos) as ISelectableData?
                    if (itemView.visibility != View.VISIBLE && item != null) {
                        invisibleSet.remove(item)
                        AlbumAnimHelper.albumAddAnim(itemView)
                    }
                }
            }
        }
    }

}
