/*
 * Tests compareEcpm as a descending comparator: a list sorted with it puts the largest eCPM first,
 * as in 12.5, 80, 3, 40 becoming 80, 40, 12.5, 3.
 */
package com.talratra.guang.adcore.ad.cache;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class EcpmSorterTest {
    private final EcpmSorter sorter = new EcpmSorter();

    @Test
    public void ordersHighestEcpmFirst() {
        List<Double> ecpms = new ArrayList<>(Arrays.asList(12.5, 80.0, 3.0, 40.0));
        ecpms.sort(sorter::compareEcpm);
        assertEquals(Arrays.asList(80.0, 40.0, 12.5, 3.0), ecpms);
    }

    @Test
    public void equalEcpmsCompareAsOne() {
        // Equal values return 1, the same as a smaller first value, so the comparator never
        // reports equality.
        assertEquals(1, sorter.compareEcpm(5.0, 5.0));
        assertEquals(-1, sorter.compareEcpm(6.0, 5.0));
        assertEquals(1, sorter.compareEcpm(4.0, 5.0));
    }
}
