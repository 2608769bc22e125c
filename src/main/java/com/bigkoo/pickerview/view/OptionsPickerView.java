package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;

import ui.picker.PickerConfig;

/**
 * The options picker: up to three columns of items, either linked (each column's items depend on
 * the selection of the column before: {@link #setPicker}) or independent ({@link #setNPicker}).
 * The layout comes from the config; confirming ({@link #returnData}) hands the selected indexes to
 * the config's options listener.
 */
public class OptionsPickerView<T> extends CustomBasePickerView {

    @Nullable
    private List<T> options1Items;
    @Nullable
    private List<? extends List<T>> linkedOptions2Items;
    @Nullable
    private List<? extends List<? extends List<T>>> linkedOptions3Items;
    @Nullable
    private List<T> options2Items;
    @Nullable
    private List<T> options3Items;
    private boolean linked;
    private int option1;
    private int option2;
    private int option3;

    public OptionsPickerView(PickerConfig pickerConfig) {
        super(pickerConfig.context);
        this.config = pickerConfig;
        createView();
        if (pickerConfig.layoutRes != 0 && contentView != null) {
            View layout = LayoutInflater.from(context).inflate(pickerConfig.layoutRes, contentView);
            if (pickerConfig.customListener != null) {
                pickerConfig.customListener.customLayout(layout);
            }
        }
    }

    /** Linked columns: column two is options2Items[option1], column three options3Items[option1][option2]. */
    public void setPicker(@Nullable List<T> options1Items, @Nullable List<? extends List<T>> options2Items,
            @Nullable List<? extends List<? extends List<T>>> options3Items) {
        this.linked = true;
        this.options1Items = options1Items;
        this.linkedOptions2Items = options2Items;
        this.linkedOptions3Items = options3Items;
        setSelectOptions(option1, option2, option3);
    }

    /** Independent columns. */
    public void setNPicker(@Nullable List<T> options1Items, @Nullable List<T> options2Items,
            @Nullable List<T> options3Items) {
        this.linked = false;
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        setSelectOptions(option1, option2, option3);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    /** Selects these indexes, each kept within its column. */
    public void setSelectOptions(int option1, int option2, int option3) {
        this.option1 = clamp(option1, options1Items);
        List<?> column2 = linked ? itemAt(linkedOptions2Items, this.option1) : options2Items;
        this.option2 = clamp(option2, column2);
        List<?> column3 = linked ? itemAt(itemAt(linkedOptions3Items, this.option1), this.option2)
                : options3Items;
        this.option3 = clamp(option3, column3);
    }

    public int[] getCurrentItems() {
        return new int[]{option1, option2, option3};
    }

    /** Confirms the selection: the config's options listener gets the selected indexes. */
    public void returnData() {
        if (config != null && config.optionsSelectListener != null) {
            config.optionsSelectListener.onOptionsSelect(option1, option2, option3, null);
        }
    }

    private static int clamp(int index, @Nullable List<?> items) {
        if (items == null || items.isEmpty() || index < 0) {
            return 0;
        }
        return Math.min(index, items.size() - 1);
    }

    /** The list at {@code index} of a list of lists; null when there is none. */
    @Nullable
    private static List<?> itemAt(@Nullable List<?> items, int index) {
        if (items == null || index < 0 || index >= items.size()) {
            return null;
        }
        Object item = items.get(index);
        return item instanceof List ? (List<?>) item : null;
    }
}
