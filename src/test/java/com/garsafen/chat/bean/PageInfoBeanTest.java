/*
 * Checks PageInfoBean's page counter: a new instance starts on page 1 as the first page, two
 * nextPage calls reach page 3, which is no longer the first page, and reset brings it back to the
 * first page.
 */
package com.garsafen.chat.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PageInfoBeanTest {

    @Test
    public void pagesFromOneAndResetsToTheFirstPage() {
        PageInfoBean pageInfo = new PageInfoBean();
        assertEquals(1, pageInfo.getPage());
        assertTrue(pageInfo.isFirstPage());

        pageInfo.nextPage();
        pageInfo.nextPage();
        assertEquals(3, pageInfo.getPage());
        assertFalse(pageInfo.isFirstPage());

        pageInfo.reset();
        assertTrue(pageInfo.isFirstPage());
        assertEquals(20, pageInfo.PAGE_SIZE);
    }
}
