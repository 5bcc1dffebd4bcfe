/*
 * Fixed option tables for pickers, such as pass direction, LED type, on/off and volume, plus
 * generated hour and minute entries. The getters return the shared static lists themselves rather
 * than copies, so a change made through any caller is seen by every other caller.
 */
package com.valtelix.parking.bean.dto;

import com.blankj.utilcode.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class EnumList {
    public static List<EnumType> passTypeList = CollectionUtils.newArrayList(new EnumType(0, "入口"),
            new EnumType(1, "出口"));
    public static List<EnumType> passLEDTypeList = CollectionUtils.newArrayList(new EnumType(0, "001普通"),
            new EnumType(1, "001万能"),
            new EnumType(2, "002普通"));
    public static List<EnumType> typeList = CollectionUtils.newArrayList(new EnumType(0, "关闭"), new EnumType(1, "开启"));
    /**
     * Each volume entry's type equals its label, so an entry's index is always one less than its
     * type.
     */
    public static List<EnumType> volumeList = CollectionUtils.newArrayList(
            new EnumType(1, "1"),
            new EnumType(2, "2"),
            new EnumType(3, "3"),
            new EnumType(4, "4"),
            new EnumType(5, "5"),
            new EnumType(6, "6"),
            new EnumType(7, "7"),
            new EnumType(8, "8"),
            new EnumType(9, "9"),
            new EnumType(10, "10")
    );

    public static List<EnumType> getPassType() {
        return passTypeList;
    }

    /**
     * The index is a list position, not a type code, and an out-of-range index throws.
     */
    public static EnumType getPassType(int index) {
        return passTypeList.get(index);
    }

    /**
     * The name is matched against the labels. An unmatched name falls back to the first entry,
     * code 0, and a null name throws because equals is called on it.
     */
    public static EnumType getPassType(String name) {
        for (int i = 0; i < passTypeList.size(); i++) {
            if (name.equals(passTypeList.get(i).getName()))
                return passTypeList.get(i);
        }
        return passTypeList.get(0);
    }

    public static List<EnumType> getLEDTypeList() {
        return passLEDTypeList;
    }

    public static EnumType getLEDType(int index) {
        return passLEDTypeList.get(index);
    }

    /**
     * Same lookup and fallback as for pass types; an unknown label yields the entry with code 0.
     */
    public static EnumType getLEDType(String name) {
        for (int i = 0; i < passLEDTypeList.size(); i++) {
            if (name.equals(passLEDTypeList.get(i).getName()))
                return passLEDTypeList.get(i);
        }
        return passLEDTypeList.get(0);
    }


    public static List<EnumType> getEnumTypeList() {
        return typeList;
    }

    public static EnumType getEnumType(int index) {
        return typeList.get(index);
    }

    /**
     * Same lookup and fallback rule; an unknown label yields the first entry, code 0.
     */
    public static EnumType getEnumType(String name) {
        for (int i = 0; i < typeList.size(); i++) {
            if (name.equals(typeList.get(i).getName()))
                return typeList.get(i);
        }
        return typeList.get(0);
    }


    public static List<EnumType> getEnumVolumeList() {
        return volumeList;
    }

    public static EnumType getEnumVolumeList(int index) {
        return volumeList.get(index);
    }

    /**
     * This overload returns a position, not an entry. For example, "3" gives 2, while an unknown
     * label also gives 0, the same result as "1".
     */
    public static int getEnumVolumeList(String name) {
        for (int i = 0; i < volumeList.size(); i++) {
            if (name.equals(volumeList.get(i).getName()))
                return i;
        }
        return 0;
    }

    /**
     * A new 24-entry list is built on each call, with types and labels running from 0 to 23.
     */
    public static List<EnumType> getEnumHourList() {
        List<EnumType> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            list.add(new EnumType(i, i + ""));
        }
        return list;
    }

    /**
     * The entry at index i of getEnumHourList(): type and label i.
     */
    public static EnumType getEnumHourList(int index) {
        return new EnumType(index, index + "");
    }

    /**
     * The entry is shifted by one, so index 0 gives type 1 with label "1".
     */
    public static EnumType getEnumMinuteList(int index) {
        return new EnumType(index + 1, (index + 1) + "");
    }


}
