/*
 * Fills the five view fields of a ChatRoomAdapter holder from an inflated chat row, and clears
 * them again. bind looks up each id under source, casts the view to the field's declared type and
 * stores it. unbind sets the same five fields back to null, so the holder keeps no views
 * afterwards.
 */
package com.valrino.live.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valrino.live.R;

public class ChatRoomAdapter$ViewHolder$$ViewBinder<T extends ChatRoomAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field if the row has no view with that id.
    view = finder.findRequiredView(source, R.id.mi_other_head, "field 'miOtherHead'");
    target.miOtherHead = finder.castView(view, R.id.mi_other_head, "field 'miOtherHead'");
    view = finder.findRequiredView(source, R.id.tv_chat_time, "field 'tvChatTime'");
    target.tvChatTime = finder.castView(view, R.id.tv_chat_time, "field 'tvChatTime'");
    view = finder.findRequiredView(source, R.id.rl_letter_left, "field 'rlLetterLeft'");
    target.rlLetterLeft = finder.castView(view, R.id.rl_letter_left, "field 'rlLetterLeft'");
    view = finder.findRequiredView(source, R.id.mi_chat_head, "field 'miChatHead'");
    target.miChatHead = finder.castView(view, R.id.mi_chat_head, "field 'miChatHead'");
    view = finder.findRequiredView(source, R.id.rl_letter_right, "field 'rlLetterRight'");
    target.rlLetterRight = finder.castView(view, R.id.rl_letter_right, "field 'rlLetterRight'");
  }

  @Override
  public void unbind(T target) {
    target.miOtherHead = null;
    target.tvChatTime = null;
    target.rlLetterLeft = null;
    target.miChatHead = null;
    target.rlLetterRight = null;
  }
}
