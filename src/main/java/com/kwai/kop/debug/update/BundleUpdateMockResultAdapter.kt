/*
 * Shows install results in a list, newest on top. addData puts each result at position 0, and each
 * recycled row's holder fills title and status from it. For a successful install that names a
 * page, tapping the row opens that page within this app.
 */
package com.kwai.kop.debug.update

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The install results, newest first. A row of an installed bundle that names a page opens that
 * page when tapped.
 */
class BundleUpdateMockResultAdapter : RecyclerView.Adapter<BundleUpdateMockResultAdapter.ResultHolder>() {

    private val results = mutableListOf<MvvmOwner>()

    fun addData(result: MvvmOwner) {
        // Inserting at 0 and notifying just that row keeps the earlier rows in place below it.
        results.add(0, result)
        notifyItemInserted(0)
    }

    override fun getItemCount(): Int = results.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultHolder =
        ResultHolder(LayoutInflater.from(parent.context).inflate(R.layout.kop_mock_update_item, parent, false))

    override fun onBindViewHolder(holder: ResultHolder, position: Int) {
        holder.bind(results[position])
    }

    class ResultHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById<TextView>(R.id.mock_result_title)!!
        private val status: TextView = view.findViewById<TextView>(R.id.mock_result_status)!!

        fun bind(result: MvvmOwner) {
            title.text = "${result.bundle.bundleId} ${result.bundle.version}"
            status.text = if (result.isSuccess) "安装成功" else "安装失败: ${result.error?.message}"
            val scheme = result.packInfo.scheme
            // The listener is set or cleared on every bind because holders are reused; without the
            // null, a failed row could keep an earlier row's tap action.
            itemView.setOnClickListener(
                if (result.isSuccess && !scheme.isNullOrEmpty()) {
                    View.OnClickListener { openPage(it, scheme) }
                } else {
                    null
                }
            )
        }

        private fun openPage(view: View, scheme: String) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(scheme))
            // Limits the view intent to this app's own activities.
            intent.setPackage(view.context.packageName)
            // Starting an activity from a context that isn't an activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (view.context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            view.context.startActivity(intent)
        }
    }
}
