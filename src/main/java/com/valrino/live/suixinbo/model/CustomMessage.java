/*
 * A custom chat message whose first element's data is parsed as UTF-8 JSON. A "userAction" of 14
 * marks it as a typing notice. Any other value, or data that is not valid JSON, leaves it INVALID,
 * and its summary is always empty.
 */
package com.valrino.live.suixinbo.model;

import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * 自定义消息（{"userAction": ..}）：正在输入的提示，其他命令在聊天里无效
 */
public class CustomMessage extends ChatMessage2 {

    private static final int ACTION_TYPING = 14;

    public enum CustomMessageType {
        TYPING, INVALID
    }

    private CustomMessageType type = CustomMessageType.INVALID;

    public CustomMessage(TIMMessage message) {
        this.message = message;
        try {
            // Assumes element 0 is a TIMCustomElem, which is how MessageFactory chooses this
            // class.
            JSONObject json = new JSONObject(new String(((TIMCustomElem) message.getElement(0)).getData(), StandardCharsets.UTF_8));
            if (json.optInt("userAction") == ACTION_TYPING) {
                type = CustomMessageType.TYPING;
            }
        } catch (JSONException e) {
            type = CustomMessageType.INVALID;
        }
    }

    public CustomMessageType getType() {
        return type;
    }

    @Override
    public String getSummary() {
        return "";
    }
}
