/*
 * Carries the user center data: profile values, counts of unread, unpaid, pending and new items,
 * flags kept as text, the menus in a MobileuccenterBean and the coupons of a registration pack.
 * The menus nest three deep: MobileuccenterBean holds four groups. Two groups hold menu entries
 * (MenuBean, or MenuBeanX, which adds nothing to it), and two hold rows of the shared ListBeanX
 * type. No method here derives anything; each getter returns the stored value or reference. A
 * caller reads a menu by walking from getMobileuccenter through a group down to its list, checking
 * each step for null.
 */
package com.raltedex.o2o.model;

import java.util.List;

/**
 * The user center. orderManager is a camelCase key.
 */
public class UserCenterActModel extends BaseActModel {

    private String user_name;
    private String user_avatar;
    /**
     * Money is text while user_score is an int, so the two need different handling: "12.50" parses
     * with new BigDecimal, and a score reads 0 when unset.
     */
    private String user_money;
    private int user_score;
    private String user_group;
    /**
     * 1 when the user has no mobile number bound.
     */
    private int user_mobile_empty;
    /**
     * The counts from here to new_event are text. Integer.parseInt turns "3" into 3 but throws
     * NumberFormatException on null, on empty text or on "3.0".
     */
    private String not_read_msg;
    private String not_pay_order_count;
    private String wait_confirm;
    private String wait_dp_count;
    private String new_ecv;
    private String new_coupon;
    private String new_youhui;
    private String new_event;
    /**
     * Flags such as is_user_fx and is_show_register_pack are text too. A test needs a string
     * comparison like "1".equals(value), which gives false, not an error, when the value is null.
     */
    private String is_user_fx;
    private String coupon_name;
    private String is_show_register_pack;
    /**
     * Null until set, and every menu read starts here.
     */
    private MobileuccenterBean mobileuccenter;
    /**
     * No method ties this list to is_show_register_pack, so the list can be set or null whatever
     * that flag holds.
     */
    private List<Youhui_list> youhui_list;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public int getUser_score() {
        return user_score;
    }

    public void setUser_score(int user_score) {
        this.user_score = user_score;
    }

    public String getUser_group() {
        return user_group;
    }

    public void setUser_group(String user_group) {
        this.user_group = user_group;
    }

    /**
     * Returns 0 when the field was never set, which by the field's comment reads the same as a
     * bound number.
     */
    public int getUser_mobile_empty() {
        return user_mobile_empty;
    }

    public void setUser_mobile_empty(int user_mobile_empty) {
        this.user_mobile_empty = user_mobile_empty;
    }

    public String getNot_read_msg() {
        return not_read_msg;
    }

    public void setNot_read_msg(String not_read_msg) {
        this.not_read_msg = not_read_msg;
    }

    public String getNot_pay_order_count() {
        return not_pay_order_count;
    }

    public void setNot_pay_order_count(String not_pay_order_count) {
        this.not_pay_order_count = not_pay_order_count;
    }

    public String getWait_confirm() {
        return wait_confirm;
    }

    public void setWait_confirm(String wait_confirm) {
        this.wait_confirm = wait_confirm;
    }

    public String getWait_dp_count() {
        return wait_dp_count;
    }

    public void setWait_dp_count(String wait_dp_count) {
        this.wait_dp_count = wait_dp_count;
    }

    public String getNew_ecv() {
        return new_ecv;
    }

    public void setNew_ecv(String new_ecv) {
        this.new_ecv = new_ecv;
    }

    public String getNew_coupon() {
        return new_coupon;
    }

    public void setNew_coupon(String new_coupon) {
        this.new_coupon = new_coupon;
    }

    public String getNew_youhui() {
        return new_youhui;
    }

    public void setNew_youhui(String new_youhui) {
        this.new_youhui = new_youhui;
    }

    public String getNew_event() {
        return new_event;
    }

    public void setNew_event(String new_event) {
        this.new_event = new_event;
    }

    public String getIs_user_fx() {
        return is_user_fx;
    }

    public void setIs_user_fx(String is_user_fx) {
        this.is_user_fx = is_user_fx;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getIs_show_register_pack() {
        return is_show_register_pack;
    }

    public void setIs_show_register_pack(String is_show_register_pack) {
        this.is_show_register_pack = is_show_register_pack;
    }

    public MobileuccenterBean getMobileuccenter() {
        return mobileuccenter;
    }

    public void setMobileuccenter(MobileuccenterBean mobileuccenter) {
        this.mobileuccenter = mobileuccenter;
    }

    public List<Youhui_list> getYouhui_list() {
        return youhui_list;
    }

    public void setYouhui_list(List<Youhui_list> youhui_list) {
        this.youhui_list = youhui_list;
    }

    /**
     * The menus of the user center.
     */
    public static class MobileuccenterBean {

        /**
         * Kept camelCase to match its key, so renaming it to the underscored form of its siblings
         * would no longer match.
         */
        private OrderManagerBean orderManager;
        private FxNavBean fx_nav;
        private ServiceBean service;
        private AdministrationBean administration;

        public OrderManagerBean getOrderManager() {
            return orderManager;
        }

        public void setOrderManager(OrderManagerBean orderManager) {
            this.orderManager = orderManager;
        }

        public FxNavBean getFx_nav() {
            return fx_nav;
        }

        public void setFx_nav(FxNavBean fx_nav) {
            this.fx_nav = fx_nav;
        }

        public ServiceBean getService() {
            return service;
        }

        public void setService(ServiceBean service) {
            this.service = service;
        }

        public AdministrationBean getAdministration() {
            return administration;
        }

        public void setAdministration(AdministrationBean administration) {
            this.administration = administration;
        }

        public static class OrderManagerBean {

            /**
             * Entries keep list order, and each carries a name, an image, badge text, an int type
             * and a url.
             */
            private List<MenuBean> menu;

            public List<MenuBean> getMenu() {
                return menu;
            }

            public void setMenu(List<MenuBean> menu) {
                this.menu = menu;
            }

            /**
             * A menu entry with an icon and a badge.
             */
            public static class MenuBean {

                private String name;
                private String img;
                /**
                 * Empty, "0" or "false" shows no badge.
                 */
                private String num;
                /**
                 * Reads 0 when unset, so an entry without a type can't be told apart from one set
                 * to 0; url is text and may be null.
                 */
                private int type;
                private String url;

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

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        public static class FxNavBean {

            /**
             * Entries are MenuBeanX, which declares no members of its own. Each entry therefore
             * has exactly the five fields of MenuBean and can be passed wherever a MenuBean is
             * taken.
             */
            private List<MenuBeanX> menu;

            public List<MenuBeanX> getMenu() {
                return menu;
            }

            public void setMenu(List<MenuBeanX> menu) {
                this.menu = menu;
            }

            /**
             * A menu entry of the distribution menu.
             */
            public static class MenuBeanX extends OrderManagerBean.MenuBean {
            }
        }

        public static class ServiceBean {

            /**
             * Rows carry tip text in place of the image and badge of menu entries.
             */
            private List<ListBeanX> list;

            public List<ListBeanX> getList() {
                return list;
            }

            public void setList(List<ListBeanX> list) {
                this.list = list;
            }

            /**
             * A menu row.
             */
            public static class ListBeanX {

                private String name;
                private String tip;
                /**
                 * Reads 0 when unset; nothing in the row links it to url, so both are read as
                 * given.
                 */
                private int type;
                private String url;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getTip() {
                    return tip;
                }

                public void setTip(String tip) {
                    this.tip = tip;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * Its rows share the type of ServiceBean rows.
         */
        public static class AdministrationBean {

            private List<ServiceBean.ListBeanX> list;

            public List<ServiceBean.ListBeanX> getList() {
                return list;
            }

            /**
             * The list is stored by reference, so a list also set on a ServiceBean would show the
             * same rows in both groups.
             */
            public void setList(List<ServiceBean.ListBeanX> list) {
                this.list = list;
            }
        }
    }

    /**
     * A coupon given with the registration pack.
     */
    public static class Youhui_list {

        /**
         * All three coupon texts are kept as given. youhui_value is text, not a number, so "10"
         * and "10.00" compare unequal with equals.
         */
        private String youhui_value;
        private String use_info;
        private String time_info;

        public String getYouhui_value() {
            return youhui_value;
        }

        public void setYouhui_value(String youhui_value) {
            this.youhui_value = youhui_value;
        }

        public String getUse_info() {
            return use_info;
        }

        public void setUse_info(String use_info) {
            this.use_info = use_info;
        }

        public String getTime_info() {
            return time_info;
        }

        public void setTime_info(String time_info) {
            this.time_info = time_info;
        }
    }
}
