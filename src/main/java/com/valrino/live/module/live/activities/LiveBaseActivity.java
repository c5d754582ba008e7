/*
 * Base for live screens: it keeps the screen on while open and registers each instance with the
 * app's ActivityStack from onCreate until onDestroy.
 */
package com.valrino.live.module.live.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.valrino.live.ActivityStack;
import com.zhy.autolayout.AutoLayoutActivity;

public class LiveBaseActivity extends AutoLayoutActivity {

    protected final int mDefaultState = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //防止息屏
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // The window flags are added before super.onCreate so they apply when the window is
        // created.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This removal mirrors the push in onCreate, so the stack does not keep destroyed
        // activities.
        ActivityStack.getInstance().remove(this);
    }
}
