/*
 * Describes a service-list reply made of BaseActModel fields and two nested classes. Neither the
 * outer class nor LocationListBean declares a field. ListBean is the only type here that carries
 * data: a name, an image, a sales count and two price strings.
 */
package com.raltedex.o2o.model;

/**
 * Only the nested service row is read by the app.
 */
public class ServiceListActModel extends BaseActModel {

    /**
     * Declares no fields of its own; it only encloses ListBean.
     */
    public static class LocationListBean {

        public static class ListBean {

            private String name;
            private String img;
            /**
             * Kept as text, so it must be parsed before any arithmetic.
             */
            private String buy_count;
            /**
             * Both prices are Strings, not numbers, so no sums can be done on them without
             * parsing.
             */
            private String current_price_format;
            private String origin_price_format;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getBuy_count() {
                return buy_count;
            }

            public void setBuy_count(String buy_count) {
                this.buy_count = buy_count;
            }

            public String getCurrent_price_format() {
                return current_price_format;
            }

            public void setCurrent_price_format(String current_price_format) {
                this.current_price_format = current_price_format;
            }

            public String getOrigin_price_format() {
                return origin_price_format;
            }

            public void setOrigin_price_format(String origin_price_format) {
                this.origin_price_format = origin_price_format;
            }
        }
    }
}
