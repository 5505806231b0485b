/*
 * Carries one response of comments for a door-to-door service: the average score and comment count
 * as strings, a PageModel for paging, and the comments in ListBean entries. Each ListBean is one
 * comment with its author's name and avatar, a display date, the text and its own score. No value
 * is parsed or checked here, so the reader turns the scores and counts into numbers.
 */
package com.raltedex.o2o.model;

import java.util.List;

/**
 * Comments of a door-to-door service. Unrelated to DealCommentModel on purpose: EInitComment has
 * one constructor for each.
 */
public class CommentServiceModel extends BaseActModel {

    /**
     * The average score is the raw string from the response, so parse it before doing arithmetic;
     * it is null when the key is absent.
     */
    private String avg_point;
    private String dp_count;
    private PageModel page;
    /**
     * Null until setList is called or the key is present, so check it before iterating.
     */
    private List<ListBean> list;

    public String getAvg_point() {
        return avg_point;
    }

    public void setAvg_point(String avg_point) {
        this.avg_point = avg_point;
    }

    public String getDp_count() {
        return dp_count;
    }

    public void setDp_count(String dp_count) {
        this.dp_count = dp_count;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String user_avatar;
        private String user_name;
        private String format_show_date;
        private String content;
        /**
         * The score of this one comment, kept as a string like avg_point on the outer model.
         */
        private String point;

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getFormat_show_date() {
            return format_show_date;
        }

        public void setFormat_show_date(String format_show_date) {
            this.format_show_date = format_show_date;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }
    }
}
