/*
 * Refills the later NumberPicker columns whenever an earlier one changes. fill turns a list into
 * display texts, using getPickerViewText for IPickerViewData items, and turns a null or empty list
 * into one blank entry so the wheel keeps a valid 0..0 range. Without linkage, columns two and
 * three always come from entry 0 of the lists above them.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the bigkoo Android-PickerView library (not served by Maven Central):
 * a picker of one to three linked columns. Column two lists the entries of the item picked in
 * column one, column three those of the items picked in columns one and two. 确定 hands the
 * three picked indexes (0 for a column not shown) to the listener.
 */
public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private ArrayList<T> items1;
    private ArrayList<ArrayList<T>> items2;
    private ArrayList<ArrayList<ArrayList<T>>> items3;
    private boolean linkage;
    private boolean cyclic1, cyclic2, cyclic3;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        super(context);
        wheel1 = addColumn();
        wheel2 = addColumn();
        wheel3 = addColumn();
        NumberPicker.OnValueChangeListener relink = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == wheel1) {
                    fillWheel2(0);
                }
                fillWheel3(0);
            }
        };
        wheel1.setOnValueChangedListener(relink);
        wheel2.setOnValueChangedListener(relink);
    }

    public void setPicker(ArrayList<T> options1Items) {
        setPicker(options1Items, null, null, false);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        setPicker(options1Items, options2Items, null, linkage);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        this.items1 = options1Items;
        this.items2 = options2Items;
        this.items3 = options3Items;
        this.linkage = linkage;
        fill(wheel1, options1Items, 0, cyclic1);
        wheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        fillWheel2(0);
        fillWheel3(0);
    }

    public void setCyclic(boolean cyclic) {
        setCyclic(cyclic, cyclic, cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        this.cyclic1 = cyclic1;
        this.cyclic2 = cyclic2;
        this.cyclic3 = cyclic3;
        wheel1.setWrapSelectorWheel(cyclic1);
        wheel2.setWrapSelectorWheel(cyclic2);
        wheel3.setWrapSelectorWheel(cyclic3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSubmit() {
        if (listener != null && items1 != null) {
            listener.onOptionsSelect(wheel1.getValue(),
                    items2 == null ? 0 : wheel2.getValue(),
                    items3 == null ? 0 : wheel3.getValue());
        }
    }

    private int linked1() {
        return linkage ? wheel1.getValue() : 0;
    }

    private void fillWheel2(int selected) {
        if (items2 != null) {
            fill(wheel2, linked1() < items2.size() ? items2.get(linked1()) : null, selected, cyclic2);
        }
    }

    private void fillWheel3(int selected) {
        if (items3 != null) {
            int i2 = linkage ? wheel2.getValue() : 0;
            List<T> column = null;
            if (linked1() < items3.size() && i2 < items3.get(linked1()).size()) {
                column = items3.get(linked1()).get(i2);
            }
            fill(wheel3, column, selected, cyclic3);
        }
    }

    private void fill(NumberPicker wheel, List<T> items, int selected, boolean cyclic) {
        int count = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(selected, texts.length - 1));
        wheel.setWrapSelectorWheel(cyclic);
    }
}
