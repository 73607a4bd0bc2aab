/*
 * Holds one question and its current page of answers for a discussion detail screen. Later answer
 * pages are appended to, or cleared from, that same page's element list.
 */
package com.lanvonix.yxsanke_android.model;

import com.lanvonix.yxsanke_android.net.response.GetAnswersResponse;
import com.lanvonix.yxsanke_android.net.response.GetAsksResponse;

import java.util.ArrayList;

/**
 * 聊聊详情"问"和"答"的model
 */
public class AskAndAnswersBean extends BaseBean {
    private GetAsksResponse.Ask ask;
    private GetAnswersResponse.AnswerPage answerPage;

    public GetAsksResponse.Ask getAsk() {
        return ask;
    }

    public void setAsk(GetAsksResponse.Ask ask) {
        this.ask = ask;
    }

    public GetAnswersResponse.AnswerPage getAnswerPage() {
        return answerPage;
    }

    public void setAnswerPage(GetAnswersResponse.AnswerPage answerPage) {
        this.answerPage = answerPage;
    }

    /**
     * Adds to the existing page's elements, so setAnswerPage must be called first; otherwise
     * answerPage is null and this throws NullPointerException.
     */
    public void addAnswers(ArrayList<GetAnswersResponse.Answer> elements) {
        answerPage.elements.addAll(elements);
    }

    public void clearAnswers() {
        answerPage.elements.clear();
    }
}
