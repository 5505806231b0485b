package com.raltedex.o2o.model;

/**
 * The paging info of a list response, and the page counter a list screen keeps. A new one stands
 * on page 1 with no known page_total, so a load-more is refused until a response has been taken in
 * with update.
 */
public class PageModel {

    private int page = 1;
    private int page_total;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage_total() {
        return page_total;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }

    /**
     * Takes page and page_total from the server's page object. A response without one (null)
     * changes nothing.
     */
    public void update(PageModel model) {
        if (model != null) {
            page = model.getPage();
            page_total = model.getPage_total();
        }
    }

    /**
     * Moves to the next page and returns true, or returns false and changes nothing when the last
     * page is already reached.
     */
    public boolean increment() {
        if (page >= page_total) {
            return false;
        }
        page++;
        return true;
    }

    /**
     * Back to the first page, as a pull-down reload does.
     */
    public void resetPage() {
        page = 1;
    }
}
