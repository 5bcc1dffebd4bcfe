/*
 * Appends an all-caps filter after the field's existing input filters, so earlier filters such as
 * a length limit still apply first.
 */
package com.valtelix.parking.view.keyboard;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.Arrays;

/**
 * 车牌输入：字母自动转大写，文字仍留在 EditText 里正常读取
 */
public class VehicleKeyboardHelper {

    public static void bind(EditText editText) {
        InputFilter[] filters = editText.getFilters();
        InputFilter[] newFilters = Arrays.copyOf(filters, filters.length + 1);
        newFilters[filters.length] = new InputFilter.AllCaps();
        editText.setFilters(newFilters);
    }
}
