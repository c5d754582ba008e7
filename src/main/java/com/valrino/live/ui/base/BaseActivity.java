/*
 * Base activity that adds each instance to ActivityStack when it is created and gives every screen
 * the shared activity_base layout. On destroy it unregisters its receiver field, then hands itself
 * back to ActivityStack through finishActivity.
 */
package com.valrino.live.ui.base;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.widget.Toast;

import com.valrino.live.ActivityStack;
import com.valrino.live.R;
import com.zhy.autolayout.AutoLayoutActivity;

public class BaseActivity extends AutoLayoutActivity {

    private static long lastClickTime = 0;
    private Toast toast = null;

    private static long lastBackPressTime = 0;
    private BroadcastReceiver receiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ActivityStack.getInstance().push(this);

        setContentView(R.layout.activity_base);

    }





    @Override
    protected void onDestroy() {
        // 校验是否已被解绑定
        try {
            // unregisterReceiver throws when the receiver was never registered, which includes the
            // field still being null, so the exception is swallowed and onDestroy still reaches
            // super and the stack call.
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }
        super.onDestroy();
        ActivityStack.getInstance().finishActivity(this);
    }

}
