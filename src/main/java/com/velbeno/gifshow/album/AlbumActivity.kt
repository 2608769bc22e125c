/*
 * Hosts the album picker fragment and turns its pick callbacks into an activity result. onCreate
 * reads the animation options from the intent extras, sets the layout and calls init. init passes
 * the same extras to the fragment as arguments, installs the listener and runs the subclass hook,
 * then attaches the fragment. Each pick path ends in finishMeWithData with RESULT_OK, and a back
 * press that the fragment does not consume ends with RESULT_CANCELED.
 */
package com.velbeno.gifshow.album

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.kwai.robust.PatchProxy
import com.velbeno.gifshow.album.home.AlbumFragment
import com.velbeno.gifshow.album.util.Util
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData
import com.velbeno.gifshow.base.BaseKsaActivity
import com.velbeno.gifshow.models.QMedia

open class AlbumActivity : BaseKsaActivity() {
    val mAlbumMainFragment = AlbumFragment()

    private var activityOption: AlbumActivityOption? = null

    override fun finish() {
        // When PatchProxy handles the call, it returns true and the body below is skipped; the
        // same guard opens the other methods.
        if (PatchProxy.applyVoid(null, this, AlbumActivity::class.java, "5")) {
            return
        }
        super.finish()
        // The close always slides down, whatever enter and exit animations the options chose at
        // open.
        overridePendingTransition(0, R.anim.ksa_slide_out_to_bottom);
    }

    fun finishMeWithData(data: List<ISelectableData>?) {
        if (PatchProxy.applyVoidOneRefs(data, this, AlbumActivity::class.java, "6")) {
            return
        }

        val intent = Intent()
        // A null list still gives RESULT_OK, only without the album_data_list extra.
        if (data != null) {
            intent.putExtra("album_data_list", ArrayList<ISelectableData>(data))
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun init() {
        if (PatchProxy.applyVoid(null, this, AlbumActivity::class.java, "2")) {
            return
        }

        mAlbumMainFragment.arguments = intent.extras
        mAlbumMainFragment.setFragmentEventListener(object : IMainEventListener {
            override fun onClickNextStep(data: List<ISelectableData>?, passThough: Boolean, kwaiPickerFrom: String?, resultType: String?, cameraText: String?) {
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoid(arrayOf<Any?>(data, passThough, kwaiPickerFrom, resultType, cameraText), this, javaClass, "1")) {
                    return
                }
                finishMeWithData(data)
            }

            override fun onPickResult(media: QMedia?, from: String?) {
                if (PatchProxy.applyVoidTwoRefs(media, from, this, javaClass, "2")) {
                    return
                }
                // A null media gives an empty list, not a missing extra.
                finishMeWithData(ArrayList<ISelectableData>().apply { if (media != null) add(media) })
            }

            // the pick goes back to the page that opened the album
            override fun onSelectedDataAsResult(data: List<ISelectableData>?, activity: Activity?) {
                finishMeWithData(data)
            }
        })

        // The subclass hook runs after the listener is set and before the fragment is attached.
        initAlbumFragment(mAlbumMainFragment)

        // commitAllowingStateLoss lets the transaction run even after the activity state has been
        // saved.
        supportFragmentManager.beginTransaction().replace(R.id.ksa_container_layout, mAlbumMainFragment).commitAllowingStateLoss()
    }

    open fun initAlbumFragment(albumFragment: IAlbumMainFragment) {
        if (PatchProxy.applyVoidOneRefs(albumFragment, this, AlbumActivity::class.java, "7")) {
            return
        }
    }


    override fun onBackPressed() {
        if (PatchProxy.applyVoid(null, this, AlbumActivity::class.java, "3")) {
            return
        }
        // The fragment gets the back press first; true means it consumed it, and the activity
        // stays open.
        if (!mAlbumMainFragment.onBackPressed()) {
            setResult(Activity.RESULT_CANCELED)
            super.onBackPressed()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, AlbumActivity::class.java, "1")) {
            return
        }

        super.onCreate(savedInstanceState)
        // If this check fails, onCreate stops here with no layout, no options and no fragment.
        if (!Util.checkIsInit(this)) {
          return
        }

        intent.extras?.let {
            activityOption =AlbumActivityOption.fromBundle(it)
        }

        // With no options, or no extras at all, the activity falls back to sliding in from the
        // bottom and scaling down.
        overridePendingTransition(activityOption?.enterAnim ?: R.anim.ksa_slide_in_from_bottom,
            activityOption?.exitAnim ?: R.anim.ksa_scale_down);
        setContentView(R.layout.ksa_container_activity)
        init()
    }

    public override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, AlbumActivity::class.java, "4")) {
            return
        }

        super.onDestroy()
    }
}
