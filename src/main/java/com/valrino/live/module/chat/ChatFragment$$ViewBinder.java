/*
 * Binds ChatFragment's message list and input panel by id in bind; findRequiredView throws if
 * either view is missing. unbind clears both references so the fragment keeps no stale views.
 */
package com.valrino.live.module.chat;

import butterknife.ButterKnife;

import com.valrino.live.R;

public class ChatFragment$$ViewBinder<T extends ChatFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.listView = finder.castView(finder.findRequiredView(source, R.id.list, "field 'listView'"), R.id.list, "field 'listView'");
        target.mChatInput = finder.castView(finder.findRequiredView(source, R.id.input_panel, "field 'mChatInput'"), R.id.input_panel, "field 'mChatInput'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.mChatInput = null;
    }
}
