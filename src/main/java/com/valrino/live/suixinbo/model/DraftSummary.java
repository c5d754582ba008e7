/*
 * A text message whose summary joins the text of every Text element in order and skips all other
 * element types. It can be built from typed text, from a draft's elements, or by wrapping a
 * message that was received.
 */
package com.valrino.live.suixinbo.model;

import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMTextElem;

/**
 * 文本消息：由输入的文字、草稿或收到的 TIMMessage 构成
 */
public class DraftSummary extends ChatMessage2 {

    public DraftSummary(CharSequence text) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        // text must not be null; toString takes its current content.
        elem.setText(text.toString());
        message.addElement(elem);
    }

    public DraftSummary(TIMMessageDraft draft) {
        message = new TIMMessage();
        for (TIMElem elem : draft.getElems()) {
            message.addElement(elem);
        }
    }

    public DraftSummary(TIMMessage message) {
        this.message = message;
    }

    @Override
    public String getSummary() {
        StringBuilder summary = new StringBuilder();
        // For example, elements [Text "hi", Image, Text " there"] give the summary "hi there".
        for (int i = 0; i < message.getElementCount(); i++) {
            if (message.getElement(i).getType() == TIMElemType.Text) {
                summary.append(((TIMTextElem) message.getElement(i)).getText());
            }
        }
        return summary.toString();
    }
}
