/*
 * Event object carrying a message string that identifies the event, plus optional int and String
 * parameters. The parameters are set after construction and stay 0 and null when unset.
 */
package com.eb.baselibrary.bean;

/**
 * EventBus事件：message区分事件，可附带一个int或String参数
 */
public class MessageEvent {
    private String message;
    private int parameter;
    private String parameterStr;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getParameter() {
        return parameter;
    }

    public void setParameter(int parameter) {
        this.parameter = parameter;
    }

    public String getParameterStr() {
        return parameterStr;
    }

    public void setParameterStr(String parameterStr) {
        this.parameterStr = parameterStr;
    }
}
