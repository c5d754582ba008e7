/**
 * Stand-in for AutoLayout's AutoLayoutActivity (the library is not served by any registry). The real
 * one swaps plain layouts for ones that scale px sizes to the screen; this app's layouts are sized
 * in dp, so the stand-in is the AppCompatActivity it builds on.
 */
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
