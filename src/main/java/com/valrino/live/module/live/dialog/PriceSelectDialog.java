/*
 * Lets the user pick a room price from a horizontal list and returns the updated RoomSetting to
 * the listener. The constructor picks the title and price list by room type, initView binds the
 * list to a RoomPriceAdapter, and each tap writes the chosen price into the setting and moves the
 * single selection. Confirm succeeds only when there is a listener and a price that
 * StringUtils.isValidPrice accepts.
 */
package com.valrino.live.module.live.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrino.live.R;
import com.valrino.live.model.AppModel;
import com.valrino.live.model.entity.PriceInfo;
import com.valrino.live.model.entity.RoomSetting;
import com.valrino.live.model.entity.TradeEntity;
import com.valrino.live.module.live.adapter.RoomPriceAdapter;
import com.valrino.live.ui.dialog.BaseRoomDialog;
import com.valrino.live.utils.common.StringUtils;
import com.valrino.live.utils.common.ToastUtil;

import java.util.List;

/**
 * ClassName PriceSelectDialog
 */

public class PriceSelectDialog extends BaseRoomDialog {

    private RoomSetting mRoomSetting;
    private TextView mTitleView;
    private String mTitle = "";
    private RecyclerView mRecyclerView;
    private List<PriceInfo> mPriceList;
    private RoomPriceAdapter mAdapter;

    public PriceSelectDialog(Context context, RoomSetting roomSetting) {
        super(context);
        mRoomSetting = roomSetting;
        TradeEntity tradeEntity = AppModel.getInstance().getTradeInfo();
        // Type 2 sets only the title, so mPriceList stays null; any other type leaves both the
        // title and the list at their defaults.
        if (roomSetting.getType() == 2) {
            mTitle = "私密";
        } else if (roomSetting.getType() == 3) {
            mTitle = "群播";
            mPriceList = tradeEntity.getLiveFrees();
        } else if (roomSetting.getType() == 4) {
            mTitle = "私播";
            mPriceList = tradeEntity.getTimeFress();
        }
        initView();
    }

    @Override
    protected View createContentView() {

        View view = inflater.inflate(R.layout.room_setting_select_layout, null);
        mTitleView = (TextView) view.findViewById(R.id.room_title_text);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.price_recycler_view);
        return view;
    }

    private void initView() {
        // The title format string receives the type label, for example "群播" for type 3.
        mTitleView.setText(context.getResources().getString(R.string.dialog_publish_room_title, mTitle));
        mAdapter = new RoomPriceAdapter(mPriceList);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag first keeps exactly one item selected.
                for (PriceInfo info : mPriceList) {
                    info.setSelect(false);
                }
                PriceInfo info = mPriceList.get(position);
                // The price is stored as a string, the form that onConfirm validates.
                mRoomSetting.setPrice(info.getPrice() + "");
                info.setSelect(true);
                // The whole list is redrawn so the previous selection loses its highlight as well.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onConfirm() {
        // A price already present in the incoming RoomSetting also passes, even without a tap
        // here.
        if (listener != null && (StringUtils.isValidPrice(mRoomSetting.getPrice()))) {
            listener.onConfirm(mRoomSetting);
            // The selection flags are reset on the PriceInfo objects taken from the trade info, so
            // they carry no selection afterward.
            for (PriceInfo info : mPriceList) {
                info.setSelect(false);
            }
            dismiss();
        } else {
            // This toast is also shown when no listener is set.
            ToastUtil.show("请选择付费金额!");
        }
    }
}
