/** Stand-in for the WeChat SDK's BaseReq (old package com.tencent.mm.sdk; not served by any registry): the common part of every request handed to WeChat. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
