package com.garsafen.chat.bean;

/**
 * Paging state of a list screen: pages count from 1 and hold PAGE_SIZE items; a screen moves to
 * the next page after a full page and resets to the first after a short one.
 */
public final class PageInfoBean extends com.garsafen.base.bean.BaseBean {

    private static final int FIRST_PAGE = 1;

    public final int PAGE_SIZE = 20;

    private int page = FIRST_PAGE;

    public int getPage() {
        return page;
    }

    /**
     * Any value is accepted; isFirstPage is true only at 1.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public boolean isFirstPage() {
        return page == FIRST_PAGE;
    }

    /**
     * There is no upper bound; a screen moves on only after a full page of PAGE_SIZE items.
     */
    public void nextPage() {
        page++;
    }

    public void reset() {
        page = FIRST_PAGE;
    }
}
