/*
 * Chooses the ChatMessage2 subclass from the type of element 0: Text becomes DraftSummary, Image
 * becomes FileMessage and Custom becomes CustomMessage. A message with no elements, or with any
 * other type, gives null, so callers must check for null.
 */
package com.valrino.live.suixinbo.model;

import com.tencent.TIMMessage;

/**
 * 按第一个元素的类型创建聊天消息；不认识的类型返回 null
 */
public class MessageFactory {

    public static ChatMessage2 createMessage(TIMMessage message) {
        if (message.getElementCount() == 0) {
            return null;
        }
        switch (message.getElement(0).getType()) {
            case Text:
                return new DraftSummary(message);
            case Image:
                return new FileMessage(message);
            case Custom:
                return new CustomMessage(message);
            default:
                return null;
        }
    }
}
