/*
 * Checks that getEnumHourList(i) returns the full list's entry i, at both ends 0 and 23.
 */
package com.valtelix.parking.bean.dto;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class EnumListTest {

    @Test
    public void hourLookupGivesTheHourTheListShows() {
        assertEquals(EnumList.getEnumHourList().get(0), EnumList.getEnumHourList(0));
        assertEquals(EnumList.getEnumHourList().get(23), EnumList.getEnumHourList(23));
    }
}
