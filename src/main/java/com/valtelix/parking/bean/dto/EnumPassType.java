/*
 * Picker option for a pass type that pairs an integer code with a label. The picker displays the
 * label through getPickerViewText.
 */
package com.valtelix.parking.bean.dto;

import com.contrarywind.interfaces.IPickerViewData;

import lombok.Data;

@Data
public class EnumPassType implements IPickerViewData {
    private int type;
    private String name;

    public EnumPassType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return this.name;
    }
}
