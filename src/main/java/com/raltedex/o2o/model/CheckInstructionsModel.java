/*
 * Holds a response whose only payload is the store payment explanation, nested one level down in
 * ExplainBean. Readers go through getExplain() and then getStore_pay_explain(), and either step is
 * null when it was never set.
 */
package com.raltedex.o2o.model;

public class CheckInstructionsModel extends BaseActModel {

    private ExplainBean explain;

    public ExplainBean getExplain() {
        return explain;
    }

    public void setExplain(ExplainBean explain) {
        this.explain = explain;
    }

    /**
     * store_pay_explain is HTML.
     */
    public static class ExplainBean {

        private String store_pay_explain;

        public String getStore_pay_explain() {
            return store_pay_explain;
        }

        public void setStore_pay_explain(String store_pay_explain) {
            this.store_pay_explain = store_pay_explain;
        }
    }
}
