/*
 * Builds one question from a JSON object and keeps its answers in two lists that share indexes:
 * answer text in one, whether it is right in the other. content, showTime and the answers array
 * are required, and a missing one makes the constructor throw JSONException; the other keys fall
 * back to defaults.
 */
package com.belvitro.ccplayer.play.qa;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One in-video question as the video cloud delivers it: shown at showTime (seconds); backSecond
 * is where playback goes back to when it is closed unanswered; jump means it may be skipped.
 */
public class Question {
    private final String id;
    private final String content;
    private final int showTime;
    private final int backSecond;
    private final boolean jump;
    private final String explainInfo;
    private final List<String> answers = new ArrayList<>();
    private final List<Boolean> rights = new ArrayList<>();

    public Question(JSONObject object) throws JSONException {
        // optString gives "" for a missing id or explainInfo, so getExplainInfo never returns
        // null.
        id = object.optString("id");
        content = object.getString("content");
        showTime = object.getInt("showTime");
        // -1 when the object has no backSecond.
        backSecond = object.optInt("backSecond", -1);
        jump = object.optBoolean("jump", false);
        explainInfo = object.optString("explainInfo");
        JSONArray array = object.getJSONArray("answers");
        for (int i = 0; i < array.length(); i++) {
            JSONObject answer = array.getJSONObject(i);
            answers.add(answer.getString("content"));
            // An answer without "right" counts as wrong.
            rights.add(answer.optBoolean("right", false));
        }
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getShowTime() {
        return showTime;
    }

    public int getBackSecond() {
        return backSecond;
    }

    public boolean isJump() {
        return jump;
    }

    public String getExplainInfo() {
        return explainInfo;
    }

    public List<String> getAnswers() {
        return answers;
    }

    /**
     * answerIndex is the answer's position in getAnswers(); an index outside that list throws
     * IndexOutOfBoundsException.
     */
    public boolean isRight(int answerIndex) {
        return rights.get(answerIndex);
    }
}
