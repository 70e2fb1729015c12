/*
 * Wraps a string key, with an optional int or string parameter, in a MessageEvent and posts it on
 * EventBus's default instance, where any subscriber registered for MessageEvent receives it.
 */
package com.ds.winner.util;

import com.eb.baselibrary.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送EventBus事件
 */

public class PostEventBus {
    public static void postMsg(String msg){
        EventBus.getDefault().post(new MessageEvent(msg));
    }

    public static void postMsg(String msg,int parameter){
        MessageEvent messageEvent=new MessageEvent(msg);
        messageEvent.setParameter(parameter);
        EventBus.getDefault().post(messageEvent);
    }

    public static void postMsg(String msg,String parameter){
        MessageEvent messageEvent=new MessageEvent(msg);
        messageEvent.setParameterStr(parameter);
        EventBus.getDefault().post(messageEvent);
    }
}
