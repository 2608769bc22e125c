/*
 * Turns a failure into a TaskState. An exception gives a response code for Retrofit or HTTP
 * errors, a retry flag for Cronet network errors, and is wrapped as it is otherwise. A bare code
 * builds the state directly.
 */
package net.elrarix

import aegon.chrome.net.NetworkException
import cdn.TaskState
import com.velbeno.retrofit.model.RetrofitException
import retrofit2.HttpException

class FailureResult{

    val result: TaskState
    var exception: Exception? = null
    constructor(exception: Exception){
        this.exception = exception
        // The branches are checked in order, so an exception matching several types takes the
        // first branch that fits.
        result = when(exception){
            is RetrofitException->{
                TaskState(exception.mResponseCode)
            }
            is HttpException->{
                TaskState(exception.code())
            }
            is NetworkException->{
                // A network error is retried unless its Cronet internal error code is listed in
                // noRetryCodes.
                val shouldRetry = !noRetryCodes.contains(exception.cronetInternalErrorCode)
                TaskState(
                    exception,
                    shouldRetry
                )
            }
            else ->{
                TaskState(exception)
            }
        }
    }
    /**
     * On this path the exception field stays null and only the code reaches the TaskState.
     */
    constructor(code: Int){
        result = TaskState(
            code = code
        )
    }

    companion object{
        /**
         * The list is exposed as a static field so Java callers can read it directly.
         */
        @JvmField
        val noRetryCodes = listOf(-3,-106)
    }
}
