package com.kuaishou.biz_profile.sidebar.entry.model

import api2.SidebarDrawerApi
import api.config.NetworkUtils2
import app.result.Result2
import kotlin.coroutines.cancellation.CancellationException

class SidebarRepository {
    /**
     * Success can still carry a null list when data lacks itemList; a null data block or any
     * thrown Exception other than cancellation becomes Error.
     */
    suspend fun getSidebarEntries(): Result2<List<SidebarEntryModel>?> {
        return try {
            val response = NetworkUtils2.create(SidebarDrawerApi::class.java).getSidebarDrawer()
            val data = response?.data
            if (data != null) {
                Result2.Success(data.itemList)
            } else {
                Exception("response is null").asFailure()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.asFailure()
        }
    }

    /**
     * 把异常包装成 Result 失败态。
     */
    fun Exception.asFailure(): Result2<List<SidebarEntryModel>> {
        return Result2.Error(this)
    }

}
