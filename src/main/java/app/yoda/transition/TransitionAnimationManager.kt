/*
 * Drives a two-phase Lottie transition on one view: show loads an animation from a .zip file or
 * from a directory holding data.json, makes the view visible and starts it over 0 to 0.5, and hide
 * starts it over 0.52 to 1.0. The integer transitionState decides which calls are accepted. One
 * cached animator listener advances it when a phase ends and notifies the stored show or hide
 * event. Lottie failures reset the state to idle, record the message, notify the active event and
 * hide the view. Rejected calls throw YodaException with a numeric code.
 */
package app.yoda.transition

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieListener
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.yoda.bridge.YodaException
import com.kwai.yoda.manager.HideTransitionEvent
import com.kwai.yoda.manager.ShowTransitionEvent
import e0.c_2
import e0.h_2
import logging.Logger
import utils.Preconditions
import java.io.File

class TransitionAnimationManager(private val lottieAnimationView: LottieAnimationView) {

  // 0: idle, 1: showing, 2: shown, 3: hiding, 4: hidden
  var transitionState = 0
  /**
   * Path of the last show that started. Hide compares its filePath argument against this with
   * TextUtils.equals, unless the reason is autoHide or loadFailed.
   */
  private var currentFilePath: String? = null
  /**
   * Recorded only after a show passes every check and starts, so a rejected show leaves the
   * previous value in place.
   */
  var transitionId: String? = null
    private set
  private var updateListener: ValueAnimator.AnimatorUpdateListener? = null
  private var animatorListener: Animator.AnimatorListener? = null
  var showEvent: ShowTransitionEvent? = null
    private set
  var hideEvent: HideTransitionEvent? = null
    private set
  /**
   * Stays null until a show starts; a hide with reason autoHide throws 125301 unless this is
   * exactly true.
   */
  private var autoHide: Boolean? = null
  /**
   * Set by each accepted hide and passed to hideTransitionFinished when the hide phase ends.
   */
  var hideReason: String? = null
    private set
  /**
   * Cleared whenever a new failure listener is installed and set by onLottieFailure; show reads it
   * right after preparing the file to turn a failure already reported by then into an exception.
   */
  private var playFailed = false
  private var failureMessage: String? = null

  /**
   * Builds the listener once and caches it in animatorListener, so show and hide hand the same
   * instance to the view. Whenever the patch proxy returns anything other than PatchProxyResult's
   * class, that value is returned and the body is skipped; the same guard opens every method here.
   */
  private fun getAnimatorListener(): Animator.AnimatorListener? {
    val result = PatchProxy.apply(null, this, TransitionAnimationManager::class.java, "3")
    if (result != PatchProxyResult::class.java) {
      return result as Animator.AnimatorListener
    }
    if (animatorListener == null) {
      animatorListener =
        object : Animator.AnimatorListener {
          override fun onAnimationRepeat(animation: Animator) {
            if (PatchProxy.applyVoidOneRefs(animation, this, javaClass, "4")) {
              return
            }
            Logger.log(TAG, "getAnimatorListener, onAnimationRepeat")
          }

          // Only the two in-progress states advance: 1 becomes 2 and notifies showEvent; 3 becomes
          // 4, hides the view and notifies hideEvent. An end seen in any other state, such as 0
          // after a failure reset, is only logged.
          override fun onAnimationEnd(animation: Animator) {
            if (PatchProxy.applyVoidOneRefs(animation, this, javaClass, "2")) {
              return
            }
            Logger.log(TAG, "getAnimatorListener, onAnimationEnd，mCurrentTransitionState:" + transitionState)
            if (transitionState == 1) {
              Logger.log(TAG, "showTransitionAnimation, finished")
              transitionState = 2
              showEvent?.showTransitionFinished()
            } else if (transitionState == 3) {
              Logger.log(TAG, "hideTransitionAnimation, finished")
              transitionState = 4
              Preconditions.runOnUiThread(
                object : Runnable {
                  override fun run() {
                    if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                      return
                    }
                    lottieAnimationView.visibility = View.GONE
                    Logger.log(TAG, "hideTransitionAnimation, set GONE")
                  }
                }
              )
              // Falls back to "bridge" when no hide reason has been stored.
              hideEvent?.hideTransitionFinished(hideReason ?: "bridge")
            }
          }

          override fun onAnimationCancel(animation: Animator) {
            if (PatchProxy.applyVoidOneRefs(animation, this, javaClass, "3")) {
              return
            }
            Logger.log(TAG, "getAnimatorListener, onAnimationCancel")
          }

          override fun onAnimationStart(animation: Animator) {
            if (PatchProxy.applyVoidOneRefs(animation, this, javaClass, "1")) {
              return
            }
            Logger.log(TAG, "getAnimatorListener, onAnimationStart")
          }
        }
    }
    return animatorListener
  }

  /**
   * Rejects a show while one is in progress (state 1, 125204) or while hiding (state 3, 125205);
   * from states 0, 2 or 4 it validates and loads the file, then stores the event, starts the show
   * range and records path, id, autoHide and state 1. A rejection by canTransition or by the file
   * checks in prepareAnimationFile leaves transitionState, path, id and autoHide unchanged.
   */
  @Throws(YodaException::class)
  fun showTransitionAnimation(
    transitionId: String?,
    filePath: String?,
    autoHide: Boolean,
    isWebLoading: Boolean,
    event: ShowTransitionEvent?
  ) {
    if (PatchProxy.isSupport(TransitionAnimationManager::class.java) &&
      PatchProxy.applyVoid(
        arrayOf<Any?>(transitionId, filePath, autoHide, isWebLoading, event),
        this,
        TransitionAnimationManager::class.java,
        "1"
      )
    ) {
      return
    }
    Logger.log(TAG, "--- showTransitionAnimation, filePath:$filePath, nativeAutoHide:$autoHide, mCurrentTransitionState: $transitionState")

    when (transitionState) {
      1 -> throw YodaException(YODA_ERROR_SHOW_REPEAT, "show transition repeat")
      3 -> throw YodaException(YODA_ERROR_IS_HIDING, "is hiding transition")
      else -> {
        if (!canTransition(filePath, isWebLoading)) {
          return
        }
        prepareAnimationFile(filePath)
        // prepareAnimationFile clears playFailed before installing its listener, so this is true
        // only if that listener fired since then; onLottieFailure has by then reset the state to 0
        // and hidden the view.
        if (playFailed == true) {
          throw YodaException(YODA_ERROR_PLAY_FAILED, "play failed message:$failureMessage")
        }
        Preconditions.runOnUiThread(object : Runnable {
          override fun run() {
            if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
              return
            }
            lottieAnimationView.visibility = View.VISIBLE
            Logger.log(TAG, "showTransitionAnimation, set visible")
          }
        })
        // Stored before starting so that onAnimationEnd and onLottieFailure(true, ...) report to
        // this event.
        this.showEvent = event
        lottieAnimationView.e(getAnimatorListener())
        // The first half of the animation is the show part
        lottieAnimationView.A(0f, 0.5f)
        lottieAnimationView.r()
        currentFilePath = filePath
        this.transitionId = transitionId
        // Later calls see 1 until onAnimationEnd moves it to 2.
        transitionState = 1
        this.autoHide = autoHide
      }
    }
  }

  /**
   * Accepts two layouts: a regular file whose path ends in lowercase ".zip", or a directory
   * containing data.json. The suffix check is case-sensitive, so "anim.ZIP" falls through to
   * 125202 unless it is a directory. Both an empty path and a missing file use 125201. Both
   * branches clear playFailed and install a listener that reports a failure as a show failure
   * before loading. Apart from a patch proxy result it never returns false, since every other case
   * throws.
   */
  @Throws(YodaException::class)
  private fun prepareAnimationFile(filePath: String?): Boolean {
    val result = PatchProxy.applyOneRefs(filePath, this, TransitionAnimationManager::class.java, "5")
    if (result != PatchProxyResult::class.java) {
      return result as Boolean
    }
    if (filePath.isNullOrEmpty()) {
      throw YodaException(YODA_ERROR_FILE_PATH_EMPTY, "filePath is empty")
    }
    // If constructing the File throws, the message is logged and the null result is treated as a
    // missing file.
    val file = try {
      File(filePath)
    } catch (e: Exception) {
      Logger.log(TAG, "new file fail, message:${e.message}")
      null
    }
    if (file == null || !file.exists()) {
      throw YodaException(YODA_ERROR_FILE_NOT_EXIST, "file not exist:$filePath")
    }
    if (file.isFile && filePath.endsWith(".zip", false)) {
      playFailed = false
      lottieAnimationView.setFailureListener(object : LottieListener<Throwable> {
        override fun onResult(result: Throwable) {
          if (PatchProxy.applyVoidOneRefs(result, this, javaClass, "1")) {
            return
          }
          onLottieFailure(true, result)
        }
      })
      lottieAnimationView.setAnimationFromFile(filePath)
      return true
    }
    // Example: for "/cache/anim" the animation is loaded from "/cache/anim/data.json" and images
    // are checked for under "/cache/anim/images".
    if (file.isDirectory) {
      val dataJson = try {
        File(filePath + dataJsonSuffix)
      } catch (e: Exception) {
        Logger.log(TAG, "new file fail, message:${e.message}")
        null
      }
      if (dataJson == null || !dataJson.exists()) {
        throw YodaException(YODA_ERROR_JSON_FILE_NOT_EXIST, "json file not exist")
      }
      playFailed = false
      lottieAnimationView.setFailureListener(object : LottieListener<Throwable> {
        override fun onResult(result: Throwable) {
          if (PatchProxy.applyVoidOneRefs(result, this, javaClass, "1")) {
            return
          }
          onLottieFailure(true, result)
        }
      })
      lottieAnimationView.setAnimationFromFile(filePath + dataJsonSuffix)
      val lottieImageFile = try {
        File(filePath + imagesSuffix)
      } catch (e: Exception) {
        Logger.log(TAG, "new file fail, message:${e.message}")
        null
      }
      // A missing images folder is not an error; it only means no image delegate is set.
      if (lottieImageFile == null || !lottieImageFile.exists()) {
        Logger.log(TAG, "lottieImageFile not exists")
      } else {
        lottieAnimationView.setImageAssetDelegate(LottieImageAssetLoader(filePath))
      }
      return true
    }
    throw YodaException(YODA_ERROR_FILE_NOT_MATCH, "file not match")
  }

  /**
   * Rejects a hide while hiding (125204) or when nothing is showing or shown (state 0 or 4,
   * 125208), so only states 1 and 2 proceed. Reason autoHide needs the show to have set autoHide
   * true (125301). loadFailed skips the path check, and any other reason needs a non-empty
   * filePath equal to the shown one (125207). Example: after show("/a/x.zip"), hide("/a/y.zip",
   * "bridge") throws 125207, while hide(null, "loadFailed") proceeds.
   */
  @Throws(YodaException::class)
  fun hideTransitionAnimation(
    filePath: String?,
    hideReason: String,
    event: HideTransitionEvent?
  ) {
    if (PatchProxy.applyVoidThreeRefs(filePath, hideReason, event, this, TransitionAnimationManager::class.java, "2")) {
      return
    }
    Logger.log(TAG, "--- hideTransitionAnimation, filePath:$filePath, mCurrentTransitionState:$transitionState, hideReason:$hideReason")
    when (transitionState) {
      3 -> throw YodaException(YODA_ERROR_HIDE_IS_REPEAT, "is hiding transition, repeat")
      0, 4 -> throw YodaException(YODA_ERROR_ANIMATION_NOT_EXIST, "showing animation not exist")
      else -> {
        if (hideReason == "autoHide") {
          if (autoHide != true) {
            throw YodaException(YODA_ERROR_SHOW_NOT_AUTO_HIDE, "show animation not auto hide")
          }
        } else if (hideReason != "loadFailed" && (filePath.isNullOrEmpty() || !TextUtils.equals(filePath, currentFilePath))) {
          throw YodaException(YODA_ERROR_HIDE_PATH_NOT_MATCH, "hide url not match, filePath:$filePath, mCurrentTransitionFilePath：$currentFilePath")
        }
        this.hideReason = hideReason
        this.hideEvent = event
        playFailed = false
        // This listener reports failures as hide failures and replaces the show listener installed
        // in prepareAnimationFile.
        lottieAnimationView.setFailureListener(
          object : LottieListener<Throwable> {
            override fun onResult(result: Throwable) {
              if (PatchProxy.applyVoidOneRefs(result, this, javaClass, "1")) {
                return
              }
              onLottieFailure(false, result)
            }
          }
        )
        // A show still in progress is reported finished with reason hideBridge here, because once
        // the state becomes 3 the show's own end callback would no longer notify it.
        if (transitionState == 1) {
          showEvent?.showTransitionFinished("hideBridge")
        }
        lottieAnimationView.e(getAnimatorListener())
        // The second half of the animation is the hide part
        lottieAnimationView.A(0.52f, 1.0f)
        lottieAnimationView.r()
        transitionState = 3
      }
    }
  }

  /**
   * Resolves each image asset by decoding the file at filePath, a separator, then the asset's b()
   * and c() joined with no separator between them. A decode exception is logged and yields a null
   * bitmap.
   */
  private class LottieImageAssetLoader(private val filePath: String) : c_2 {
    override fun a(lottieImageAsset: h_2): Bitmap? {
      val result = PatchProxy.applyOneRefs(lottieImageAsset, this, LottieImageAssetLoader::class.java, "1")
      if (result != PatchProxyResult::class.java) {
        return result as Bitmap?
      }
      Logger.log(TAG, "setImageAssetDelegate, ${lottieImageAsset.b()},  ${lottieImageAsset.c()}, ${lottieImageAsset.d()}, ${lottieImageAsset.f()}")
      return try {
        val options = BitmapFactory.Options()
        options.inScaled = true
        BitmapFactory.decodeFile("${filePath}${File.separator}${lottieImageAsset.b()}${lottieImageAsset.c()}", options)
      } catch (e: Exception) {
        Logger.log(TAG, "setImageAssetDelegate fail: e:${e.message}")
        null
      }
    }
  }

  /**
   * Some codes are shared: 125204 covers both a repeated show and a repeated hide, 125201 both an
   * empty path and a missing file, and 125202 both an unmatched file type and a missing data.json.
   */
  companion object {
    const val TAG = "YodaTransitionAnimationManager"
    const val dataJsonSuffix = "/data.json"
    const val imagesSuffix = "/images"
    private const val YODA_ERROR_SHOW_REPEAT = 125204
    private const val YODA_ERROR_IS_HIDING = 125205
    private const val YODA_ERROR_HIDE_IS_REPEAT = 125204
    private const val YODA_ERROR_IS_SHOWING_LOADING = 125206
    private const val YODA_ERROR_FILE_PATH_EMPTY = 125201
    private const val YODA_ERROR_FILE_NOT_EXIST = 125201
    private const val YODA_ERROR_PLAY_FAILED = 125203
    private const val YODA_ERROR_FILE_NOT_MATCH = 125202
    private const val YODA_ERROR_JSON_FILE_NOT_EXIST = 125202
    private const val YODA_ERROR_ANIMATION_NOT_EXIST = 125208
    private const val YODA_ERROR_HIDE_PATH_NOT_MATCH = 125207
    private const val YODA_ERROR_SHOW_NOT_AUTO_HIDE = 125301
  }

  /**
   * Returns true unless isWebLoading is true, in which case it throws 125206. It never returns
   * false by itself, so the caller's early return is reached only through the patch proxy.
   */
  @Throws(YodaException::class)
  private fun canTransition(filePath: String?, isWebLoading: Boolean): Boolean {
    if (PatchProxy.isSupport(TransitionAnimationManager::class.java)) {
      val result =
        PatchProxy.applyTwoRefs(filePath, isWebLoading, this, TransitionAnimationManager::class.java, "4")
      if (result != PatchProxyResult::class.java) {
        return result as Boolean
      }
    }
    Logger.log(TAG, "--- canTransition, filePath:$filePath")
    if (isWebLoading == true) {
      throw YodaException(YODA_ERROR_IS_SHOWING_LOADING, "is showing loading")
    } else {
      return true
    }
  }

  /**
   * Shared failure path for both phases. Resetting to state 0 lets a new show start and makes a
   * later hide fail with 125208. The Throwable's toString is kept as failureMessage, the event
   * matching isShow gets reason playFailed, and the view is hidden on the UI thread.
   */
  private fun onLottieFailure(isShow: Boolean, result: Throwable) {
    if (PatchProxy.isSupport(TransitionAnimationManager::class.java) &&
      PatchProxy.applyVoidTwoRefs(isShow, result, this, TransitionAnimationManager::class.java, "6")
    ) {
      return
    }
    Logger.log(TAG, "onLottieFailure, isShow:${isShow}，message:$result")
    transitionState = 0
    playFailed = true
    val message = result.toString()
    failureMessage = message
    if (isShow) {
      showEvent?.showTransitionFinished("playFailed", message)
    } else {
      hideEvent?.hideTransitionFinished("playFailed", message)
    }
    Preconditions.runOnUiThread(object : Runnable {
      override fun run() {
        if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
          return
        }
        lottieAnimationView.visibility = View.GONE
        Logger.log(TAG, "showTransitionAnimation, FailureListener, set GONE")
      }
    })
  }
}
