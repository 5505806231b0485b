/*
 * Groups one page of comment data: a PageModel, a SupplierInfoBean summary, a city name, an
 * untyped ref_uidX value and a list of AllCommentModel entries. The nested bean keeps a supplier
 * name and two rating figures. Everything is plain accessors with no checks.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class CommentModel extends BaseActModel {

    private PageModel page;
    private SupplierInfoBean supplier_info;
    private String city_name;
    /**
     * Typed as Object, so readers must check its runtime type before casting it.
     */
    private Object ref_uidX;
    private List<AllCommentModel> dp_list;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public SupplierInfoBean getSupplier_info() {
        return supplier_info;
    }

    public void setSupplier_info(SupplierInfoBean supplier_info) {
        this.supplier_info = supplier_info;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public Object getRef_uidX() {
        return ref_uidX;
    }

    public void setRef_uidX(Object ref_uidX) {
        this.ref_uidX = ref_uidX;
    }

    public List<AllCommentModel> getDp_list() {
        return dp_list;
    }

    public void setDp_list(List<AllCommentModel> dp_list) {
        this.dp_list = dp_list;
    }

    /**
     * Static nested class, so it can be built without a CommentModel instance. avg_point is a
     * float and avg_point_percent a separate int, and nothing here keeps the two consistent.
     */
    public static class SupplierInfoBean {

        private String name;
        private float avg_point;
        private int avg_point_percent;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getAvg_point() {
            return avg_point;
        }

        public void setAvg_point(float avg_point) {
            this.avg_point = avg_point;
        }

        public int getAvg_point_percent() {
            return avg_point_percent;
        }

        public void setAvg_point_percent(int avg_point_percent) {
            this.avg_point_percent = avg_point_percent;
        }
    }
}
