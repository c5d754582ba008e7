/*
 * Looks up the activity's video root view and control layout by resource id and stores them in its
 * package-visible fields; unbind clears both so the activity keeps no view references afterwards.
 */
package com.valrino.live.module.videochat.activies;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.valrino.live.R;
import com.tencent.ilivesdk.view.AVRootView;

public class BaseLiveChatActivity$$ViewBinder<T extends BaseLiveChatActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws when the id is missing from the layout, naming the field in its
		// message.
		view = finder.findRequiredView(source, R.id.av_root_view, "field 'mAvView'");
		target.mAvView = finder.castView(view, R.id.av_root_view, "field 'mAvView'");
		view = finder.findRequiredView(source, R.id.rl_control, "field 'mLayControl'");
		target.mLayControl = finder.castView(view, R.id.rl_control, "field 'mLayControl'");
	}

	@Override
	public void unbind(T target) {
		target.mAvView = null;
		target.mLayControl = null;
	}
}
