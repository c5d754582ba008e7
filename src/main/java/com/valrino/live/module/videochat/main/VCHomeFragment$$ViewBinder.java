/*
 * Connects VCHomeFragment's home RecyclerView field to R.id.rv_home, throwing if that view is
 * missing, and clears the field again in unbind.
 */
package com.valrino.live.module.videochat.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.valrino.live.R;

public class VCHomeFragment$$ViewBinder<T extends VCHomeFragment> implements ButterKnife.ViewBinder<T>{
  
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mHomeRecycleView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_home, "field 'mHomeRecycleView'"), R.id.rv_home, "field 'mHomeRecycleView'");
  }
  
  @Override 
  public void unbind(T target) {
    target.mHomeRecycleView= null;
  }
}
