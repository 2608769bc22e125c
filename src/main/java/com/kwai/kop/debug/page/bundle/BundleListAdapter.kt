package com.kwai.kop.debug.page.bundle

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kopbundle.BundleInfo

/**
 * The rows of a bundle list page: one line per bundle of the business type, its name and version.
 * [querySource] replaces the rows with a new search result.
 */
class BundleListAdapter(private val bizType: String) : RecyclerView.Adapter<BundleListAdapter.BundleViewHolder>() {

    private val bundles = ArrayList<BundleInfo>()

    fun querySource(source: List<BundleInfo>) {
        bundles.clear()
        bundles.addAll(source)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = bundles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BundleViewHolder {
        val text = TextView(parent.context)
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return BundleViewHolder(text)
    }

    override fun onBindViewHolder(holder: BundleViewHolder, position: Int) {
        val bundle = bundles[position]
        holder.text.text = "${bundle.name()}  ${bundle.version()} (${bundle.versionCode()})"
        holder.text.tag = bizType
    }

    class BundleViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
