/*
 * Shows a horizontal row of quick tabs in a chat screen and routes taps on them. On bind it
 * subscribes to reference-message events and requests the tab list. Fetched tabs go into the tabs
 * list and are drawn by renderTabs, which inflates the view stub and builds the adapter only the
 * first time. A ReferMsgNoneEvent redraws the stored tabs, while any other event hides the row.
 * Taps return through the adapter's listener to handleTabClick, which opens the tab's URL; for the
 * member-management component, it first loads the group members to build that URL.
 */
package com.kuaishou.merchant.message.chat.quicktab

import android.graphics.Rect
import android.view.View
import android.view.ViewStub
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import merchant.message.api.MessageApi
import collection.CollectionUtils2
import com.kuaishou.merchant.message.chat.AbstractCustomerServiceFragment
import com.kuaishou.merchant.message.chat.base.data.ReferMsgEvent
import com.kuaishou.merchant.message.chat.base.data.ReferMsgNoneEvent
import com.kuaishou.merchant.message.log.BusinessLogger
import com.kuaishou.merchant.message.network.response.CommonResponse
import com.kuaishou.merchant.message.network.response.GetMsgQuickTabRequest
import com.kuaishou.merchant.message.network.response.QuickTab
import com.kwai.chat.sdk.logreport.utils.GsonUtil
import com.kwai.robust.PatchProxy
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.velbeno.gifshow.message.group.GroupUserInfoManager
import com.velbeno.retrofit.consumer.ResponseConsumer
import observable.ValueObservable
import app.registry.ProviderRegistry
import res.DimenRes2
import app.config3.ViewIds
import app.resource2.ResourceUtils
import scheduler.SchedulerHolder
import app.util.StatLogger2
import app.util.UrlRouter
import app.util.ViewBinder
import java.net.URLEncoder

class MsgChatQuickTabsPresenter:PresenterV2() {
     companion object {    
      const val TAG:String="MsgChatQuickTabsPresenter"
      const val DEFAULT_TYPE:Int =0
     /**
      * handleTabClick checks for this text anywhere in actionUrl, not only at its start.
      */
     const val MANAGE_MEMBERS_COMPONENT:String="componentName=KwaishopBGroupChatManageMembers"
    }
    var quickTabAdapter: ChatQuickTabAdapter? = null
    lateinit var recyclerView:RecyclerView
    var mFragment:AbstractCustomerServiceFragment? = null
    var subBiz:String? = null
    var targetId:String? = null
    var quickTabRecyclerView: RecyclerView? = null
    /**
     * This is lateinit and set only in bindViews, but onBind's event handler and renderTabs both
     * read it, so bindViews must run before either.
     */
    lateinit var mChatQuickTabsViewStub:ViewStub
    var placeholderView : View? = null 

    var targetType:Int?=null
    var referMsgProvider:ValueObservable<ReferMsgEvent>?=null
    /**
     * Holds every tab fetched so far. The same list object is handed to the adapter, and a
     * ReferMsgNoneEvent redraws from it without a new request.
     */
    val tabs= mutableListOf<QuickTab>()
       override fun parseArguments() {
       // If PatchProxy handles this method, it returns true and the body is skipped; a similar
       // guard opens each method in this file.
       if (PatchProxy.applyVoid(null as Any?, this as PresenterV2, MsgChatQuickTabsPresenter::class.java as Class<*>, "5")) {
                 return
           }
           super.parseArguments();
        // Casts are to nullable types, so null injected values are accepted. A null subBiz later
        // stops onBind before anything is subscribed or requested.
        subBiz=getInjected("SUBBIZ") as String?
        targetType=getInjected("TARGET_TYPE")as Int?
        targetId=getInjected("TARGET_ID") as String?
        referMsgProvider=getInjected("REFERENCE_MESSAGE")as ValueObservable<ReferMsgEvent>?
        mFragment= getInjected("FRAGMENT") as AbstractCustomerServiceFragment?
    }
 override  fun bindViews( view:View?) {
     if (PatchProxy.applyVoidOneRefs(view, this as PresenterV2, MsgChatQuickTabsPresenter::class.java as Class<*>, "6")) {
                 return
           }
           super.bindViews(view);
         recyclerView=ViewBinder.findView(view,ViewIds.recycler_view)as RecyclerView
       mChatQuickTabsViewStub=ViewBinder.findView(view,ViewIds.chat_quick_tabs_view_stub) as ViewStub
       placeholderView=ViewBinder.findView(view,ViewIds.placeholder_view)  
    }
 override  fun onBind() {
       if (PatchProxy.applyVoid(null as Any?, this as PresenterV2, MsgChatQuickTabsPresenter::class.java as Class<*>, "7")) {
                 return
           }
        super.onBind()
        // Without subBiz, neither the reference-message subscription nor the request is set up, so
        // the row never appears.
        if(subBiz==null){
            return
        }
        referMsgProvider?.let { provider ->
          addDisposable(provider.observable().observeOn(SchedulerHolder.MAIN).subscribe {
              // Once the stub has been inflated, setting its visibility passes through to the
              // inflated RecyclerView. Before inflation, GONE simply keeps the stub uninflated.
              if (it is ReferMsgNoneEvent) {
                  renderTabs(tabs)
              } else {
                  mChatQuickTabsViewStub.visibility=View.GONE
              }
          })
        }
        
        // Each bind requests once and appends the result to tabs. The row is drawn when the
        // response arrives, or earlier by a ReferMsgNoneEvent if tabs already holds items.
        requestQuickTabs()

    }
    fun handleTabClick(tab:QuickTab?) {
             if (PatchProxy.applyVoidOneRefs(tab, this as PresenterV2, MsgChatQuickTabsPresenter::class.java as Class<*>, "10")) {
                 return
           }

            // A null tab is ignored. Failures in logging or routing are caught and only written to
            // the business log.
            tab?.let { 
                try {
                    val map =mutableMapOf<String,Any?>()
                    map["entry_name"] = tab.title
                    // Logs the tab title as entry_name under the fragment's page name, or under an
                    // empty page name when no fragment was injected.
                    StatLogger2.logEventWithMap(
                        mFragment?.pageName?:"",
                        "OFFICIALCONV_ENTRY_APP",map)

                    if (tab.actionUrl.contains(MANAGE_MEMBERS_COMPONENT)) {
                        //跳转管理群聊页面
                        openManageMemberPage(tab.actionUrl)
                    } else {
                        UrlRouter.openUrl(tab.actionUrl)
                    }
                } catch (e:Exception) {
                    BusinessLogger.logMessage(TAG,"hand Tab Click error: ${e.message}")
                }

            }
    }
    fun openManageMemberPage(actionUrl:String){
        if (PatchProxy.applyVoidOneRefs(actionUrl, this as PresenterV2, MsgChatQuickTabsPresenter::class.java as Class<*>, "11")) {
                    return
             }
        // With no targetId, nothing is opened or logged.
        targetId?.let { 
             addDisposable(GroupUserInfoManager.getInstance(subBiz).getMemberList(it)
                .observeOn(SchedulerHolder.MAIN)
                .subscribe({ list ->
                    var uidList = list
                        .filter { it.status == 1 }
                        .map { it.userId.toLong()}
                    // Only members with status 1 are kept. For example, targetId "88" and active
                    // userIds "5" and "9" give {"groupId":"88","uidList":[5,9]}. That JSON is
                    // URL-encoded in UTF-8 and appended to actionUrl with no separator added.
                    var map = mutableMapOf<String, Any>()
                    map["groupId"] = targetId ?:""
                    map["uidList"] = uidList
                    UrlRouter.openUrl("$actionUrl"+ URLEncoder.encode(GsonUtil.toJson(map), "UTF-8"))
            }, { throwable ->
                BusinessLogger.logException(TAG,throwable)
            }))
        }
         
    }
  fun requestQuickTabs() {
      if (PatchProxy.applyVoid(null as Any?, this as PresenterV2, MsgChatQuickTabsPresenter::class.java as Class<*>, "8")) {
                 return
           }
         // The request carries the default type 0 plus the injected target type, target id and
         // subBiz.
         val api=ProviderRegistry.get(1785634953) as MessageApi
          val request=GetMsgQuickTabRequest(DEFAULT_TYPE,targetType,targetId,subBiz)
         addDisposable(api.getQuickTabs(request)
             .map(ResponseConsumer<CommonResponse<MutableList<QuickTab>>>())
             .subscribe({ response ->
                response?.let {
                    // A null response or null mData is skipped silently.
                    response.mData?.let {
                            tabs.addAll(it)
                          renderTabs(tabs)
                    }
                }
            }, { throwable ->
                BusinessLogger.logException(TAG,throwable)
            }))
    }
    fun renderTabs(tabs:MutableList<QuickTab>) {
          if (PatchProxy.applyVoidOneRefs(tabs, this as PresenterV2, MsgChatQuickTabsPresenter::class.java as Class<*>, "9")) {
                 return
           }
        // Nothing is drawn for an empty list or when there is no activity, so an empty response
        // never inflates the stub.
        if(CollectionUtils2.isEmpty(tabs)||getActivity()==null){
            return
        }
         // The stub inflates only once. Later calls reuse the same RecyclerView and adapter and
         // only refresh the data.
         if (quickTabRecyclerView == null) {
            quickTabRecyclerView = mChatQuickTabsViewStub.inflate() as RecyclerView
            quickTabAdapter=ChatQuickTabAdapter(object:ChatQuickTabAdapter.OnTabClickListener{
                 override fun onTabClick(tab:QuickTab?) {
                    if (PatchProxy.applyVoidOneRefs(tab, this as ChatQuickTabAdapter.OnTabClickListener, this.javaClass as Class<*>, "1")) {
                        return
                       }
                     handleTabClick(tab)
                }
            })

            quickTabRecyclerView?.apply {
               this.layoutManager=LinearLayoutManager(this.context,LinearLayoutManager.HORIZONTAL,false)  
               this.addItemDecoration(TabSpacingDecoration())
                 adapter=quickTabAdapter
            }
         }
          // Every render makes both views visible, which also undoes the GONE set by a non-empty
          // reference event.
          placeholderView?.visibility = View.VISIBLE
          quickTabRecyclerView?.visibility = View.VISIBLE
          quickTabAdapter?.apply { 
           // The adapter receives the presenter's own list instance and then does a full refresh.
           this.setList(tabs)
          this.notifyDataSetChanged()
         }
    }
    /**
     * Puts the edge margin before the first tab and after the last, and tab spacing before every
     * other tab, so a single tab gets the edge margin on both sides.
     */
    class TabSpacingDecoration:RecyclerView.ItemDecoration() {
          override  fun getItemOffsets( outRect:Rect, view:View, parent:RecyclerView, state:RecyclerView.State) {
       if (PatchProxy.applyVoidFourRefs(outRect, view, parent, state, this as RecyclerView.ItemDecoration, TabSpacingDecoration::class.java as Class<*>, "1")) {
                 return
           }
            super.getItemOffsets(outRect, view, parent, state)
            // A view with no adapter position yields NO_POSITION (-1) and falls into the
            // tab-spacing branch.
            val position:Int=parent.getChildAdapterPosition(view)
            if(position==0){
                outRect.left=ResourceUtils.getDimensionPixelSize(DimenRes2.tab_edge_margin)
            }else {
                outRect.left=ResourceUtils.getDimensionPixelSize(DimenRes2.tab_spacing)
            }
            if (position==state.itemCount-1) {
                outRect.right=ResourceUtils.getDimensionPixelSize(DimenRes2.tab_edge_margin)
            }
        }
    }
}
