/*
 * General picker option used by EnumList's tables, pairing an integer code with the label that
 * getPickerViewText shows.
 */
package com.valtelix.parking.bean.dto;

import com.contrarywind.interfaces.IPickerViewData;

import lombok.Data;

@Data
public class EnumType implements IPickerViewData {
    private int type;
    private String name;

    public EnumType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return this.name;
    }
}
