/*
 * Holds a flat list of questions with the same fields as QuestionDetailBean, but as a separate
 * nested type.
 */
package com.ds.winner.bean;

import java.util.List;

public class QuestionListBean {

    public Integer code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String title;
        public String content;
    }
}
