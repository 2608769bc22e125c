/*
 * Builds and parses a question-list message whose content is a JSON object with title, questions
 * and bizContent. The sending constructor fills the private Content holder from its arguments and
 * serialises it with the shared Gson. handleContent goes the other way and copies the parsed
 * fields back. The getters read whatever the last of these left.
 */
package com.kwai.imsdk.msg.question;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.KwaiMsg;

import app.net.model.NetworkResponse;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A customer-service message offering a list of questions under a title; the content travels as
 * UTF-8 JSON.
 */
public class KwaiIMCSQuestionListMessage extends KwaiMsg {
    public static final int MSG_TYPE_CS_QUESTION_LIST = 1401;

    private static final Gson GSON = new Gson();

    private String questionTitle;
    private List<NetworkResponse> questions = new ArrayList<>();
    private byte[] bizContent;

    public KwaiIMCSQuestionListMessage(IMessageData data) {
        super(data);
    }

    public KwaiIMCSQuestionListMessage(int targetType, String target, String questionTitle,
            @Nullable List<NetworkResponse> questions, @Nullable byte[] extra) {
        super(targetType, target);
        setMsgType(MSG_TYPE_CS_QUESTION_LIST);
        this.questionTitle = questionTitle;
        if (questions != null) {
            // Copied, so later changes to the caller's list don't reach this message or its
            // encoded content.
            this.questions = new ArrayList<>(questions);
        }
        Content content = new Content();
        content.title = questionTitle;
        content.questions = this.questions;
        // bizContent is not set on this path, and Gson by default leaves null fields out of the
        // JSON, so the outgoing content has only title and questions.
        setContentBytes(GSON.toJson(content).getBytes(StandardCharsets.UTF_8));
        if (extra != null) {
            setExtra(extra);
        }
    }

    @Override
    public void handleContent(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        try {
            Content content = GSON.fromJson(new String(bytes, StandardCharsets.UTF_8), Content.class);
            // fromJson answers null for a JSON null, which leaves every field as it was.
            if (content != null) {
                questionTitle = content.title;
                // A missing questions field becomes an empty list. Together with the field's
                // initial value, this means getQuestions does not return null.
                questions = content.questions != null ? content.questions : new ArrayList<>();
                bizContent = content.bizContent;
            }
        } catch (JsonSyntaxException e) {
            // Malformed content keeps the title and questions as they were.
        }
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public List<NetworkResponse> getQuestions() {
        return questions;
    }

    /** The business payload the list carries; a pick from the list sends it back. Null when absent. */
    public byte[] getBizContent() {
        return bizContent;
    }

    @Override
    public String getName() {
        return "imsdk_cs_question_list_msg";
    }

    private static final class Content {
        @SerializedName("title")
        String title;
        @SerializedName("questions")
        List<NetworkResponse> questions;
        @SerializedName("bizContent")
        byte[] bizContent;
    }
}
