/*
 * Base screen that lists bundles with a name search; subclasses supply the query and the type
 * label. onCreate builds the list, which runs a first search, and then wires the search box. Each
 * search filters queryBundles results by lowercase name substring, sorts them by name and passes
 * them to the adapter on the main thread. An adapter observer keeps the title count current.
 */
package com.kwai.kop.debug.page.bundle

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.kop.debug.base.KopDebugBaseActivity
import com.kwai.kop.debug.uicomponents.SearchBox
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kopbundle.BundleInfo
import kopdebug.R
import java.util.Locale

abstract class BundleListActivity : KopDebugBaseActivity() {

    abstract fun queryBundles(): Single<List<BundleInfo>>

    abstract fun getBundleType(): String

    /**
     * 错误处理 Consumer
     */
    private object ErrorConsumer : Consumer<Throwable> {

        override fun accept(e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * Set in setupRecyclerView, which must run before doSearch casts its adapter.
     */
    private lateinit var mRecyclerView: RecyclerView

    /**
     * Holds every search subscription so onDestroy can drop results that are still pending.
     */
    private val mDisposables = CompositeDisposable()

    @SuppressLint("CheckResult")
    fun setupRecyclerView() {
        mRecyclerView = findViewById(R.id.recycler_view)!!
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        val adapter = BundleListAdapter(mBizType)
        mRecyclerView.adapter = adapter

        // Only full changes and removals refresh the title, so a search with 3 matches ends the
        // title in (3); other notifications leave it unchanged.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {

            override fun onChanged() {
                updateTitle(adapter.itemCount)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                updateTitle(adapter.itemCount)
            }

        })

        // Initial load; with an empty box every bundle is listed.
        doSearch()
    }

    fun setupSearch() {
        val searchBox = findViewById<SearchBox>(R.id.search_box)!!
        searchBox.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                doSearch()
                return@setOnEditorActionListener true
            }

            return@setOnEditorActionListener false
        }
    }

    fun updateTitle(count: Int) {
        supportActionBar?.let {
            // With mDisplayBizName "A", getBundleType "B" and 5 items, the title reads "A-B(5)".
            it.title = "${mDisplayBizName}-${getBundleType()}($count)"
        }
    }

    @SuppressLint("CheckResult")
    fun doSearch() {
        // Only observeOn is set, so queryBundles decides the worker thread; results land on the
        // main thread because they touch views.
        mDisposables.add(queryBundles()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { bundles: List<BundleInfo> ->
                val adapter = mRecyclerView.adapter as BundleListAdapter
                adapter.querySource(bundles.filter { bundle ->
                    val keywords = findViewById<SearchBox>(R.id.search_box)!!.text.lowercase(Locale.ENGLISH)

                    keywords.isBlank() || bundle.name().lowercase(Locale.ENGLISH).contains(keywords)
                }.sortedWith(Comparator { i1, i2 ->
                    i1.name().lowercase(Locale.ENGLISH).compareTo(i2.name().lowercase(Locale.ENGLISH))
                }))
            }, ErrorConsumer ))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kop_debug_activity_bundle_list)

        setupRecyclerView()
        setupSearch()
    }

    override fun onDestroy() {
        // Cleared before super, so no result reaches the adapter after teardown.
        mDisposables.clear()
        super.onDestroy()
    }

}
