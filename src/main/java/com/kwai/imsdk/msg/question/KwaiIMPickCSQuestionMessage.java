/*
 * Builds and parses a message naming one picked question by id and text. The sending constructor
 * serialises both into a JSON object with the shared Gson. handleContent reads such an object back
 * into the same fields, and malformed JSON leaves them untouched.
 */
package com.kwai.imsdk.msg.question;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.KwaiMsg;

import java.nio.charset.StandardCharsets;

/** The question a user picked from a customer-service question list; the content travels as UTF-8 JSON. */
public class KwaiIMPickCSQuestionMessage extends KwaiMsg {
    public static final int MSG_TYPE_PICK_CS_QUESTION = 1402;

    private static final Gson GSON = new Gson();

    private long questionId;
    private String questionText;

    public KwaiIMPickCSQuestionMessage(IMessageData data) {
        super(data);
    }

    public KwaiIMPickCSQuestionMessage(int targetType, String target, long questionId, String questionText,
            @Nullable byte[] extra) {
        super(targetType, target);
        setMsgType(MSG_TYPE_PICK_CS_QUESTION);
        this.questionId = questionId;
        this.questionText = questionText;
        Content content = new Content();
        content.id = questionId;
        content.text = questionText;
        // For id 12 and text "Refund" the content is {"id":12,"text":"Refund"}; Gson's default
        // leaves a null text out of the JSON.
        setContentBytes(GSON.toJson(content).getBytes(StandardCharsets.UTF_8));
        if (extra != null) {
            setExtra(extra);
        }
    }

    @Override
    public void handleContent(byte[] bytes) {
        // Null bytes keep the current id and text.
        if (bytes == null) {
            return;
        }
        try {
            Content content = GSON.fromJson(new String(bytes, StandardCharsets.UTF_8), Content.class);
            if (content != null) {
                // An object without "id" leaves Content.id at its default, so questionId becomes
                // 0; a missing "text" sets questionText to null.
                questionId = content.id;
                questionText = content.text;
            }
        } catch (JsonSyntaxException e) {
            // Malformed content keeps the question as it was.
        }
    }

    public String getQuestionText() {
        return questionText;
    }

    @Override
    public String getName() {
        return "imsdk_pick_cs_question_msg";
    }

    private static final class Content {
        @SerializedName("id")
        long id;
        @SerializedName("text")
        String text;
    }
}
