/*
 * Holds the pre-sell home on top of ParentModel. It adds a second advert list and the first page
 * of pre-sell goods. Its DealListBean adds a name prefix and a pre-sell flag to DealListModel, and
 * PreSellLoadMoreModel reuses that bean for later pages.
 */
package com.raltedex.o2o.model;

import java.util.List;

/**
 * The pre-sell home.
 */
public class PreSellModel extends ParentModel {

    /**
     * Typed with ParentModel's own BaseAdvsBean, so advert rows share one bean type.
     */
    private List<ParentModel.BaseAdvsBean> advs2;
    private List<DealListBean> deal_list;

    public List<ParentModel.BaseAdvsBean> getAdvs2() {
        return advs2;
    }

    public void setAdvs2(List<ParentModel.BaseAdvsBean> advs2) {
        this.advs2 = advs2;
    }

    public List<DealListBean> getDeal_list() {
        return deal_list;
    }

    public void setDeal_list(List<DealListBean> deal_list) {
        this.deal_list = deal_list;
    }

    /**
     * A pre-sell goods item.
     */
    public static class DealListBean extends DealListModel {

        private NamePrefixModel name_prefix;
        /**
         * Kept as a String flag, so compare its text instead of testing a boolean.
         */
        private String is_presell;

        public NamePrefixModel getName_prefix() {
            return name_prefix;
        }

        public void setName_prefix(NamePrefixModel name_prefix) {
            this.name_prefix = name_prefix;
        }

        public String getIs_presell() {
            return is_presell;
        }

        public void setIs_presell(String is_presell) {
            this.is_presell = is_presell;
        }
    }
}
