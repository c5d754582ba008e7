/*
 * Builds an Intent that opens this activity for the given context, and leaves the first fragment
 * to whatever BaseCommonActivity does when getFirstFragment returns null.
 */
package com.valrino.live.module.videochat.list;

import android.content.Context;
import android.content.Intent;

import com.valrino.live.base.BaseCommonActivity;
import com.valrino.live.base.BaseFragment;

/**
 * 视频主播列表
 */

public class VCListActivity  extends BaseCommonActivity {

  public static Intent createIntent(Context context){
    return new Intent(context, VCListActivity.class);
  }

  @Override protected BaseFragment getFirstFragment() {
    return null;
  }
}
