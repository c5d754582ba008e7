/*
 * Lists city names in a RecyclerView and reports a tapped city's name to a callback. Each row is
 * inflated from one layout with the stored context. Binding sets the name text and attaches a
 * click listener to the row container, and that listener calls the callback set through
 * setCityListener.
 */
package com.valrino.live.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrino.live.R;
import com.valrino.live.callback.StringCallback;
import com.valrino.live.model.CityModel;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {

    private Context context;
    private List<CityModel> cities;
    private StringCallback itemListener;

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_province)
        TextView tvProvince;
        @Bind(R.id.rl_city_item)
        RelativeLayout rlCityItem;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindCityItem(holder,position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; the constructor keeps the caller's reference, so changes to
        // it show only after the adapter is notified.
        return cities.size();
    }

    public CityAdapter(Context context,List<CityModel> cities) {
        this.cities = cities;
        this.context = context;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new CityAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.city_item,parent,false));
    }

    public void bindCityItem(ViewHolder holder,final int position) {
        holder.tvProvince.setText(cities.get(position).getName());

        // A new listener replaces the previous one on each bind, so a recycled row reports the
        // city for the position it was last bound to.
        holder.rlCityItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name goes to the callback's onError. itemListener must be set before any
                // tap, because it is called without a null check.
                itemListener.onError(cities.get(position).getName());
            }
        });
    }

    public void setCityListener(StringCallback listener) {
        itemListener = listener;
    }
}
