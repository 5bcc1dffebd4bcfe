/*
 * Row model for a multi-type list, built through the Lombok builder. It can carry a car owner, car
 * type or department record taken from the HTTP result classes.
 */
package com.valtelix.parking.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valtelix.parking.bean.http.CarOwnerListResult;
import com.valtelix.parking.bean.http.CarTypeResult;
import com.valtelix.parking.bean.http.DepartmentListResult;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class MonthCardBean implements MultiItemEntity {
    /**
     * 列表类型
     */
    public int itemType;
    /**
     * 车主
     */
    private CarOwnerListResult.DataDTO.RecordsDTO carOwner;
    /**
     * 车型
     */
    private CarTypeResult.DataDTO.RecordsDTO carType;
    /**
     * 部门类型
     */
    private DepartmentListResult.DataDTO.RecordsDTO departmentType;

    /**
     * The multi-item adapter reads this value to choose the row layout, so itemType must be set
     * when the row is built.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
