/*
 * Builds and reads customer-service rating cards. The score and option list are held in fields and
 * stored as UTF-8 JSON in the message content, using the Content shape. The sending constructor
 * writes that JSON, and handleContent parses it back. Content that is not valid JSON leaves the
 * fields as they were.
 */
package com.kwai.imsdk.msg;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.kwai.imsdk.internal.dataobj.IMessageData;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.customerservice.EvaluationOption;

/**
 * A customer-service rating card: the score the user may give and the options offered with it.
 * Its content is the card as JSON.
 */
public class EvaluationMsg extends KwaiMsg {

    /**
     * One Gson instance is shared by every message, both for writing and for parsing the card.
     */
    private static final Gson GSON = new Gson();

    /** The card's content as stored in the message. */
    static final class Content {
        @SerializedName("evaluationScore")
        String evaluationScore;
        @SerializedName("evaluationOptions")
        List<EvaluationOption> evaluationOptions;
    }

    @Nullable
    private String evaluationScore;
    /**
     * Starts as an empty list, so the options are never null even when none are given.
     */
    private List<EvaluationOption> evaluationOptions = new ArrayList<>();

    public EvaluationMsg(int targetType, String target, String evaluationScore,
            List<EvaluationOption> evaluationOptions) {
        super(targetType, target);
        this.evaluationScore = evaluationScore;
        if (evaluationOptions != null) {
            // Copied so that later changes to the caller's list do not alter the card.
            this.evaluationOptions = new ArrayList<>(evaluationOptions);
        }
        Content content = new Content();
        content.evaluationScore = evaluationScore;
        content.evaluationOptions = this.evaluationOptions;
        // For example, a score of "5" with no options is written as
        // {"evaluationScore":"5","evaluationOptions":[]}. Gson leaves out a null score.
        setContentBytes(GSON.toJson(content).getBytes(StandardCharsets.UTF_8));
    }

    public EvaluationMsg(IMessageData data) {
        super(data);
    }

    @Override
    public void handleContent(byte[] content) {
        super.handleContent(content);
        // Null or empty content keeps the current score and options.
        if (content == null || content.length == 0) {
            return;
        }
        try {
            Content parsed = GSON.fromJson(new String(content, StandardCharsets.UTF_8), Content.class);
            if (parsed != null) {
                evaluationScore = parsed.evaluationScore;
                // A card without an options field gets an empty list, so the options stay
                // non-null.
                evaluationOptions = parsed.evaluationOptions != null
                        ? parsed.evaluationOptions : new ArrayList<>();
            }
        } catch (RuntimeException ignored) {
            // Content of another format leaves the card empty.
        }
    }
}
