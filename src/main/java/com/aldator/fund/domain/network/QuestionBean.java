/*
 * One question with number, title, answer, myanswer and its QitemBean options.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class QuestionBean {
    public String qno;
    public String qanswer;
    public String qtitle;
    public String myanswer;
    public List<QitemBean> qitem;
}
