package com.raltedex.o2o.event;

public class EDealJump2GoodsDetail {
    /**
     * The constructor always overwrites the field's false initializer, so the flag is exactly the
     * value passed in.
     */
    public EDealJump2GoodsDetail(boolean shouldScrollToTop) {
        this.shouldScrollToTop = shouldScrollToTop;
    }

    public boolean isShouldScrollToTop() {
        return shouldScrollToTop;
    }

    public void setShouldScrollToTop(boolean shouldScrollToTop) {
        this.shouldScrollToTop = shouldScrollToTop;
    }

    private boolean shouldScrollToTop = false;
}
