/*
 * Checks that half-fen amounts round up: 1.005 yuan gives 101 fen, and two such amounts passed
 * together give 202.
 */
package com.valtelix.parking.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PriceToolsTest {

    @Test
    public void halfFenAmountsRoundUpAloneAndSummed() {
        assertEquals(Integer.valueOf(101), PriceTools.Yuan2Fen(1.005));
        assertEquals(Integer.valueOf(202), PriceTools.Yuan2Fen(1.005, 1.005));
    }
}
