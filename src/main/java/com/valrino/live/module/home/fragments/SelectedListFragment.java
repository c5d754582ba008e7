/*
 * Shows a two-column grid of anchors built locally from a fixed array of nicknames, with no
 * network load. onCreateView inflates the layout, binds views, and fills and attaches the list.
 * onDestroyView unbinds them again.
 */
package com.valrino.live.module.home.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrino.live.R;
import com.valrino.live.model.AnchorInfo;
import com.valrino.live.ui.adapter.NewAddressAdapter;
import com.valrino.live.ui.base.TitleBarFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 新晋主播
 */

public class SelectedListFragment extends TitleBarFragment {

    @Bind(R.id.rv_new_list)
    RecyclerView rvNewList;
    /**
     * Rebuilt on each view creation; each entry carries only a nickname.
     */
    private List<AnchorInfo> anchors = new ArrayList<>();
    private NewAddressAdapter adapter;
    /**
     * One anchor is created per name, so the grid shows nine cells.
     */
    private String[] nicknames = {"果妹儿", "小魔女", "九妹儿", "小新", "翼虎", "死神", "阿古斯", "瓜娃子", "好娃娃"};


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selected, container, false);
        // Binding must precede initMiddleText because that method uses rvNewList.
        ButterKnife.bind(this, view);
        initMiddleText();
        return view;
    }


    private void initMiddleText() {

        // Clearing first keeps a recreated view from duplicating the nine entries in the list that
        // the fragment keeps.
        anchors.clear();
        for (int i = 0; i < nicknames.length; i++) {
            AnchorInfo anchor = new AnchorInfo();

            anchor.setNickName(nicknames[i]);
            anchors.add(anchor);
        }

        rvNewList.setFocusable(false);
        // With focus and nested scrolling turned off, the list does not scroll on its own and the
        // surrounding layout handles scrolling.
        rvNewList.setNestedScrollingEnabled(false);
        adapter = new NewAddressAdapter(getActivity(), anchors);
        rvNewList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvNewList.setAdapter(adapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed nulls rvNewList so the fragment stops referencing
        // the old view.
        ButterKnife.unbind(this);
    }
}
