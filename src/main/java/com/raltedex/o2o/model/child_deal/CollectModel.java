/*
 * Holds the reply to a collect action: the BaseActModel fields, whether the item is now collected,
 * and the collect count as text.
 */
package com.raltedex.o2o.model.child_deal;

import com.raltedex.o2o.model.BaseActModel;

public class CollectModel extends BaseActModel {

    /**
     * 1 when collected.
     */
    private int is_collect;
    private String collect_count;

    /**
     * This is an int here but a String in DealDetailActModel, so the two values cannot be assigned
     * to each other directly; it is 0 when never set.
     */
    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }
}
