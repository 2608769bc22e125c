package app.verify.chain

import com.kuaishou.biz_account.verifysubaccount.VerifyManager

/**
 * One step of a verification chain run by [VerifyManager]. A step reads its input, does its work
 * in [execute] (or [runValidation]) and ends with [finish] (also reached through [onFinish],
 * [succeed] or [fail]): the finished step is published to the subject of its job, whose
 * subscribers read the output. [next] hands over to a following step of the same job.
 */
abstract class BaseStatus<I : BaseStatus.ChainInput, O : BaseStatus.ChainOutput> {

    /** Input of a step; the chain key is the id of the job the step belongs to. */
    open class ChainInput {
        @JvmField
        var mChainKey: String? = null

        var chainKey: String?
            get() = mChainKey
            set(value) {
                mChainKey = value
            }
    }

    /** Output of a step; error is set when the step failed. */
    open class ChainOutput {
        @JvmField
        var error: Throwable? = null
    }

    /** Run state shared with the manager: the id of the job. */
    class StatusContext {
        @JvmField
        var jobId: String? = null
    }

    private var inputData: I? = null
    private var outputData: O? = null
    private val context = StatusContext()

    /** The step that handed over to this one, if any. */
    var previous: BaseStatus<*, *>? = null

    /** Set once this step handed over to a next one, which then reports for the job. */
    private var handedOver = false

    /** A new, empty output of this step. */
    abstract fun createResult(): O

    /** Does the work of the step. The default runs [runValidation]. */
    open fun execute() {
        runValidation()
    }

    /** Work of a step that validates something; does nothing unless overridden. */
    open fun runValidation() {
    }

    open fun getName(): String = javaClass.simpleName

    fun getContext(): StatusContext {
        if (context.jobId.isNullOrEmpty()) {
            context.jobId = inputData?.mChainKey
        }
        return context
    }

    @Suppress("UNCHECKED_CAST")
    fun getInputData(): I = inputData as I

    fun setInputData(input: I?) {
        inputData = input
    }

    fun getInput(): I = getInputData()

    fun setInput(input: I?) {
        setInputData(input)
    }

    fun input(): I = getInputData()

    /** The output, or null before the step produced one. */
    fun getOutput(): O? = outputData

    @Suppress("UNCHECKED_CAST")
    fun getOutputData(): O = outputData as O

    fun output(): O = getOutputData()

    fun setOutput(output: O?) {
        outputData = output
    }

    /** Stores the result of a successful step; [onFinish] publishes it. */
    fun onSuccess(result: O) {
        outputData = result
    }

    /** Ends the step as failed with the message. */
    fun onError(message: String?) {
        fail(message)
    }

    fun onFinish() {
        finish()
    }

    fun succeed() {
        finish()
    }

    /** Ends the step as failed: the output (created when missing) carries the error. */
    fun fail(message: String?) {
        val result = outputData ?: createResult()
        result.error = Exception(message ?: "")
        outputData = result
        finish()
    }

    /**
     * Publishes the finished step to the subject of its job; a step that handed over without an
     * output of its own leaves that to the next one.
     */
    fun finish() {
        val jobId = getContext().jobId
        if (jobId.isNullOrEmpty() || (handedOver && outputData == null)) {
            return
        }
        val manager = VerifyManager.getInstance()
        if (manager.jobs[jobId] != null) {
            manager.getJobSubject(jobId).onNext(this)
        }
    }

    /** The id of the job this step belongs to. */
    fun chainKey(): String = getInputData().mChainKey ?: ""

    fun setNext(status: BaseStatus<*, *>) {
        next(status)
    }

    /** Hands over to the next step of the same job and runs it. */
    fun next(status: BaseStatus<*, *>) {
        status.previous = this
        handedOver = true
        VerifyManager.getInstance().execute(status)
    }
}
