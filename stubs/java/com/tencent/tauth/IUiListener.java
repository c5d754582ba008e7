/** Stand-in for the Tencent QQ SDK's IUiListener (not served by any registry): the answer to a sign-in, user-info or share request. */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
