/*
 * Gift panel that builds its rows on demand. refreshGoods pulls the list from a GoodsProvider and
 * inflates one item per entry, four to a row with equal widths. A click keeps the selection single
 * by clearing the previous item's selected state, then reports the entity to the listener. Nothing
 * is shown unless setGoodsSource is called before refreshGoods.
 */
package com.valrino.live.widgets.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrino.live.R;
import com.valrino.live.callback.GoodsProvider;
import com.valrino.live.model.entity.GoodsEntity;
import com.valrino.live.utils.common.AppUtil;

import java.util.List;

/**
 * 礼物面板：按每行 4 个排出礼物（图片、名称、价格），点选的礼物高亮并告诉监听者。
 */
public class GoodsLayout extends LinearLayout {

    private static final int COLUMNS = 4;

    public interface OnGoodsClickListener {
        void onGoodsSelected(GoodsEntity goods);
    }

    private GoodsProvider goodsSource;
    private OnGoodsClickListener listener;
    /**
     * The one item currently selected; refreshGoods resets it because the old item views are
     * removed.
     */
    private View selectedView;

    public GoodsLayout(Context context) {
        this(context, null);
    }

    public GoodsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnGoodsClickListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    public void setGoodsSource(GoodsProvider goodsSource) {
        this.goodsSource = goodsSource;
    }

    /**
     * Rebuilds the items from the source; the earlier selection is dropped.
     */
    public void refreshGoods() {
        removeAllViews();
        selectedView = null;
        List<GoodsEntity> goodsList = goodsSource == null ? null : goodsSource.getGoods();
        // A missing source or a null list leaves the panel empty once it has been cleared.
        if (goodsList == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout row = null;
        for (int i = 0; i < goodsList.size(); i++) {
            // A new row starts at indices 0, 4, 8 and so on; e.g. 6 goods give one full row and a
            // second row with two items. Because index 0 always creates a row, row is set before
            // any item is added.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                // The weight sum of 4 keeps each item a quarter wide, even in a last row with
                // fewer items.
                row.setWeightSum(COLUMNS);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final GoodsEntity goods = goodsList.get(i);
            final View item = inflater.inflate(R.layout.item_goods, row, false);
            ((TextView) item.findViewById(R.id.tv_goods_name)).setText(goods.getGoodsName());
            ((TextView) item.findViewById(R.id.tv_goods_price)).setText(goods.getFreeCoin());
            // Image paths go through AppUtil.toFullImageUrl; the default drawable shows while
            // loading and when loading fails.
            Glide.with(getContext()).load(AppUtil.toFullImageUrl(goods.getGoodsImg()))
                    .placeholder(R.drawable.goods_default)
                    .error(R.drawable.goods_default)
                    .into((ImageView) item.findViewById(R.id.iv_goods_img));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The previous item is cleared first, so at most one item is selected.
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                    }
                    selectedView = item;
                    item.setSelected(true);
                    if (listener != null) {
                        listener.onGoodsSelected(goods);
                    }
                }
            });
            // Zero width with weight 1 gives each item an equal share of the row.
            row.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
