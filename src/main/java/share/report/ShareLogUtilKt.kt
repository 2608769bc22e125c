/*
 * Builds a JSON-like text record for one share stage and writes it to the Azeroth debug logger.
 * reportShareLocalLog starts the text with buildSharePayload, appends the fields chosen by the
 * node key through the two append helpers, closes the braces and passes the text to logShareDebug.
 * Each helper appends to and returns the same builder, so calls can be nested or chained.
 */
package share.report

import com.kwai.middleware.azeroth.Azeroth
import com.kwai.sharelib.exception.ForwardCancelException
import com.velbeno.utility.Log
import com.kwai.middleware.azeroth.Azeroth2.DebugLogger as c_2
import share3.ShareConfiguration

fun appendIntField(
    builder: StringBuilder,
    key: String,
    value: Int?
): StringBuilder {
    // The number is written unquoted, so a null value becomes the bare text null.
    return builder.append("\"$key\":$value,")
}

fun appendStringField(
    builder: StringBuilder,
    key: String,
    value: String?
): StringBuilder {
    // The value is always quoted, so a null value becomes the quoted text "null".
    return builder.append("\"$key\":\"$value\",")
}

fun buildSharePayload(
    nodeKey: String,
    shareContent: String?,
    shareObjectId: String?,
    subBiz: String?
): StringBuilder {
    val builder = StringBuilder()
    builder.append("{\"$nodeKey\":{")
    // Nesting runs innermost first, so fields come out as shareContent, shareObjectId, subBiz; for
    // example key social_share_start with content a starts the text as
    // {"social_share_start":{"shareContent":"a",.
    return appendStringField(
        appendStringField(
            appendStringField(builder, "shareContent", shareContent),
            "shareObjectId",
            shareObjectId
        ),
        "subBiz",
        subBiz
    )
}

fun logShareDebug(message: String, throwable: Throwable?): c_2 {
    val logger = Azeroth.get().i()
    if (throwable == null) {
        logger.i("ShareDebugLog", message)
    } else {
        // A throwable still selects error level, but for ForwardCancelException the throwable
        // itself is dropped, so no stack trace is recorded.
        if (throwable is ForwardCancelException) {
            //如果是用户取消行为，不发生异常
            logger.e("ShareDebugLog", message, null)

        } else {
            logger.e("ShareDebugLog", message, throwable)
        }
    }
    return logger
}

fun reportShareLocalLog(info: KsShareLocalLogKeyInfo, configuration: ShareConfiguration) {
    val builder = buildSharePayload(
        info.nodeKey,
        configuration.shareContent ?: "",
        configuration.subjectId,
        configuration.subBiz
    )
    // Node keys not listed here add no extra field, leaving only the three base fields.
    when (info.nodeKey) {
        "social_share_start" -> {
            appendStringField(builder, "actionUrl", info.actionUrl)
        }

        "social_share_request_share_init" -> {
            appendStringField(builder, "shareInitParams", info.shareInitParams)
        }

        "social_share_receive_share_init" -> {
            appendStringField(builder, "shareInitResponseJson", info.shareInitResponseJson)
        }

        "social_share_request_share_any" -> {
            appendStringField(builder, "shareAnyParams", info.shareAnyParams)
        }

        "social_share_receive_share_any" -> {
            appendStringField(builder, "shareAnyResponseJson", info.shareAnyResponseJson)
        }

        "social_share_pannel_will_appear" -> {
            appendStringField(builder, "extParams", info.extParams)
        }

        "social_share_user_select_element" -> {
            appendStringField(builder, "actionUrl", info.actionUrl)
        }

        "social_share_will_jump_third_app" -> {
            appendStringField(builder, "channelName", info.channelName)
        }

        "social_share_finish_succeed" -> {
            appendStringField(builder, "actionUrl", info.actionUrl)
        }

        "social_share_finish_failed" -> {
            appendIntField(builder, "result", info.resultCode)
            // Error details are added only when resultCode is 2; a null resultCode never matches.
            if (2 == info.resultCode) {
                appendStringField(builder, "errorClass", info.throwable?.javaClass?.name)
                appendStringField(builder, "errorMessage", info.throwable?.message)
                appendStringField(builder, "errorStackTrace", Log.getStackTraceString(info.throwable))
            }
            appendStringField(builder, "actionUrl", info.actionUrl)
        }
    }
    builder.append("}}")
    // Passing info.throwable makes any record that carries a throwable log at error level,
    // whatever its node key.
    logShareDebug(builder.toString(), info.throwable)
}
