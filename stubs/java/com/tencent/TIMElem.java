/** Stand-in for the Tencent IM SDK's TIMElem (not served by any registry): one part of a message. */
package com.tencent;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}
