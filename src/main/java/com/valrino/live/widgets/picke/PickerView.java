/*
 * Bottom dialog, built in code, with a title bar and up to three NumberPicker wheels. setItems
 * loads either one flat list or three levels of options. With linkage on, the second wheel shows
 * the options2 entry at the first wheel's index, and the third shows the options3 entry picked by
 * both indices. The wheel listeners refill the later wheels when a value changes. Confirm
 * dismisses the dialog and reports the three wheel values as indices.
 */
package com.valrino.live.widgets.picke;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.valrino.live.R;

import java.util.List;

/**
 * 一到三列的滚轮选择对话框（三列联动：第二列随第一列、第三列随前两列变化），点"确定"回调选中的位置
 */
public class PickerView {
    private final Context context;
    private final Dialog dialog;
    private final TextView titleView;
    /**
     * Always three wheels; each stays GONE until updateWheel fills it, but all three are still
     * read on confirm.
     */
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<?> options1;
    private List<?> options2;
    private List<?> options3;
    private boolean linkage;
    private OnSelectListener listener;

    public PickerView(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = createButton("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        TextView confirm = createButton("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    // All three values are reported even when only one wheel is in use.
                    listener.onSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
                }
            }
        });
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheelRow = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
            // Blocking descendant focus keeps the wheel's inner edit field from taking focus and
            // raising the keyboard.
            wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setVisibility(View.GONE);
            wheelRow.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Without linkage, the lower wheels keep their lists when the first wheel changes.
                if (linkage) {
                    // The second wheel gets the sub-list at the new first index and resets to 0;
                    // the third wheel then follows it.
                    updateWheel(1, listAt(options2, newVal), 0);
                    updateThird();
                }
            }
        });
        wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    updateThird();
                }
            }
        });
        root.addView(wheelRow);
        dialog.setContentView(root);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setItems(List<? extends PickerItem> items) {
        this.options1 = items;
        // The flat form turns linkage off and refills only the first wheel; wheels 1 and 2 keep
        // whatever they showed before.
        this.linkage = false;
        updateWheel(0, items, 0);
    }

    public void setItems(List<?> options1, List<? extends List<?>> options2,
                         List<? extends List<? extends List<?>>> options3, boolean linkage) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        this.linkage = linkage;
        // Fills all wheels from index 0, so with linkage the second list is options2[0] and the
        // third is options3[0][0].
        setSelectedIndex(0, 0, 0);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setCyclic(boolean cyclic) {
        setCyclic(cyclic, cyclic, cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheels[0].setWrapSelectorWheel(cyclic1);
        wheels[1].setWrapSelectorWheel(cyclic2);
        wheels[2].setWrapSelectorWheel(cyclic3);
    }

    public void setSelectedIndex(int index) {
        // Changes only the first wheel; the lower wheels are not refilled.
        updateWheel(0, options1, index);
    }

    public void setSelectedIndex(int index1, int index2, int index3) {
        updateWheel(0, options1, index1);
        if (options2 != null) {
            // With linkage the list is options2[index1]; without it, every first-wheel value
            // shares options2[0].
            updateWheel(1, linkage ? listAt(options2, index1) : listAt(options2, 0), index2);
        }
        if (options3 != null) {
            // With linkage the list is options3[index1][index2]; otherwise it is always
            // options3[0][0].
            updateWheel(2, linkage ? listAt(listAt(options3, index1), index2) : listAt(listAt(options3, 0), 0), index3);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    private void updateThird() {
        if (options3 != null) {
            // The third list is chosen from the current first and second wheel values, and the
            // selection resets to 0.
            updateWheel(2, listAt(listAt(options3, wheels[0].getValue()), wheels[1].getValue()), 0);
        }
    }

    /**
     * 下一级的列表
     */
    private static List<?> listAt(List<?> list, int index) {
        // A null list or an index at or past its size gives null, which updateWheel shows as one
        // blank item.
        return list == null || index >= list.size() ? null : (List<?>) list.get(index);
    }

    /**
     * 换一列的内容；没有内容时显示一个空项
     */
    private void updateWheel(int column, List<?> items, int selected) {
        NumberPicker wheel = wheels[column];
        String[] values;
        // A null or empty list still produces one blank entry, so the wheel always has a valid
        // range of 0 to 0.
        if (items == null || items.isEmpty()) {
            values = new String[]{""};
        } else {
            values = new String[items.size()];
            for (int i = 0; i < values.length; i++) {
                Object item = items.get(i);
                // PickerItem entries show their picker text; any other object is shown with
                // String.valueOf.
                values[i] = item instanceof PickerItem ? ((PickerItem) item).getPickerViewText() : String.valueOf(item);
            }
        }
        // The old displayed values are cleared before the range changes, so an old array is never
        // paired with a larger new range.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        // The selection is capped at the last index; e.g. a selected index of 5 with 3 items lands
        // on 2.
        wheel.setValue(Math.min(selected, values.length - 1));
        wheel.setVisibility(View.VISIBLE);
    }

    private TextView createButton(String text) {
        TextView button = new TextView(context);
        button.setText(text);
        // Padding is in raw pixels, not dp.
        button.setPadding(32, 24, 32, 24);
        return button;
    }

    public interface OnSelectListener {
        void onSelect(int option1, int option2, int option3);
    }
}
