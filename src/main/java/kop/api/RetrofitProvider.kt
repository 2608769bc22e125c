package kop.api

import retrofit2.Retrofit as m_2

/**
 * 提供 retrofit2 实例。
 */
interface RetrofitProvider {

    /**
     * Returns the m_2 instance from the imported retrofit2 package.
     */
    fun getRetrofit(): m_2
}
