/*
 * Extends ReceiveHeader with a list of QuestionBean entries in data.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetQuestionBean extends ReceiveHeader {
    public List<QuestionBean> data;
}
