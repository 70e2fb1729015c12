/*
 * Holds one question with id, title and content under an Integer code envelope.
 */
package com.ds.winner.bean;

public class QuestionDetailBean {

    public Integer code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String id;
        public String title;
        public String content;
    }
}
