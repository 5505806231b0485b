package com.raltedex.o2o.model;

import java.util.List;

/**
 * The banner and HTML blocks shared by the door-to-door service home and the pre-sell home.
 */
public class ParentModel extends BaseActModel {

    private List<BaseAdvsBean> advs;
    private String zt_html3;
    private String zt_html4;
    private String zt_html5;
    private String zt_html6;
    private String xzt_html;

    public List<BaseAdvsBean> getAdvs() {
        return advs;
    }

    public void setAdvs(List<BaseAdvsBean> advs) {
        this.advs = advs;
    }

    public String getZt_html3() {
        return zt_html3;
    }

    public void setZt_html3(String zt_html3) {
        this.zt_html3 = zt_html3;
    }

    public String getZt_html4() {
        return zt_html4;
    }

    public void setZt_html4(String zt_html4) {
        this.zt_html4 = zt_html4;
    }

    public String getZt_html5() {
        return zt_html5;
    }

    public void setZt_html5(String zt_html5) {
        this.zt_html5 = zt_html5;
    }

    public String getZt_html6() {
        return zt_html6;
    }

    public void setZt_html6(String zt_html6) {
        this.zt_html6 = zt_html6;
    }

    public String getXzt_html() {
        return xzt_html;
    }

    public void setXzt_html(String xzt_html) {
        this.xzt_html = xzt_html;
    }

    /**
     * A banner ad.
     */
    public static class BaseAdvsBean {

        /**
         * Numeric text: "0" opens data.url, any other type builds a wap URL from ctl and
         * data.cate_id.
         */
        private String type;
        private String ctl;
        /**
         * The banner image.
         */
        private String img;
        private DataBean data;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCtl() {
            return ctl;
        }

        public void setCtl(String ctl) {
            this.ctl = ctl;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {

            private String url;
            /**
             * Integer text when not empty.
             */
            private String cate_id;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getCate_id() {
                return cate_id;
            }

            public void setCate_id(String cate_id) {
                this.cate_id = cate_id;
            }
        }
    }
}
