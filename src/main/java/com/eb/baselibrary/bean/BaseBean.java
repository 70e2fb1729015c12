package com.eb.baselibrary.bean;

/**
 * The envelope of every server reply. Controllers parse each reply into this first and only parse
 * it again into a typed bean when code is the success code.
 */
public class BaseBean {

    public int code;
    /**
     * The text shown to the user on failure and on several success toasts.
     */
    public String message;
    /**
     * The same kind of text; the login calls read this one instead of message.
     */
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }
}
