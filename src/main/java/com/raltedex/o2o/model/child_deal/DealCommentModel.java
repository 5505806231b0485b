/*
 * Holds one reply of deal comments: a total count as text, supplier info whose type comes from
 * CommentModel, and a list of DPBean entries. Each DPBean is one comment with its author, time,
 * text, a separate reply, image links and a point. The getters return the stored lists, not
 * copies, so a caller that edits them edits the model. A list that is never set stays null, so
 * list and images need a null check before iteration.
 */
package com.raltedex.o2o.model.child_deal;

import com.raltedex.o2o.model.BaseActModel;
import com.raltedex.o2o.model.CommentModel;

import java.util.List;

/**
 * Comments of a deal. Unrelated to CommentServiceModel on purpose: EInitComment has one constructor
 * for each.
 */
public class DealCommentModel extends BaseActModel {

    /**
     * This count is kept apart from list and is not recomputed from list.size(), so the two can
     * differ.
     */
    private String dp_count;
    /**
     * The type is CommentModel's nested bean, so a change to that bean changes what this model
     * holds too.
     */
    private CommentModel.SupplierInfoBean supplier_info;
    private List<DPBean> list;

    public String getDp_count() {
        return dp_count;
    }

    public void setDp_count(String dp_count) {
        this.dp_count = dp_count;
    }

    public CommentModel.SupplierInfoBean getSupplier_info() {
        return supplier_info;
    }

    public void setSupplier_info(CommentModel.SupplierInfoBean supplier_info) {
        this.supplier_info = supplier_info;
    }

    public List<DPBean> getList() {
        return list;
    }

    public void setList(List<DPBean> list) {
        this.list = list;
    }

    /**
     * One comment.
     */
    public static class DPBean {

        private String user_avatar;
        private String user_name;
        private String create_time;
        private String content;
        /**
         * The reply is stored apart from content, so the comment text and its reply are read and
         * set independently.
         */
        private String reply_content;
        private List<String> images;
        /**
         * A numeric string.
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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getReply_content() {
            return reply_content;
        }

        public void setReply_content(String reply_content) {
            this.reply_content = reply_content;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        /**
         * Returns the text as it is, so the caller must parse it; an empty string passed to
         * Integer.parseInt throws NumberFormatException.
         */
        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }
    }
}
