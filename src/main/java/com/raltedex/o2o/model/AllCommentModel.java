/*
 * Holds one comment as received: its text, time and images, its score, the reply to it, and the
 * commenter's name and avatar. Every field is null until set.
 */
package com.raltedex.o2o.model;

import java.util.List;

/**
 * One comment row of a coupon, event or store.
 */
public class AllCommentModel {

    private String content;
    /**
     * The time is kept as the received text, not as a date.
     */
    private String create_time;
    /**
     * Image addresses of the comment. The list is null until set, not empty.
     */
    private List<String> images;
    /**
     * A numeric string; it is parsed for the rating and the average score.
     */
    private String point;
    /**
     * The reply to the comment, kept apart from the commenter's own content.
     */
    private String reply_content;
    private String user_avatar;
    private String user_name;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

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
}
