/*
 * Holds the reply for the app-share reward: a reward value and score, plus the title, body text,
 * image link and target link of the share. All six fields are Strings. Any numeric reading of
 * value or score needs parsing first, and a field the reply omits stays null.
 */
package com.raltedex.o2o.model;

/**
 * The reward for sharing the app.
 */
public class ShareCeremonyModel extends BaseActModel {

    private String value;
    /**
     * Text, not a number; parse it before comparing or adding.
     */
    private String score;
    private String share_title;
    private String share_content;
    private String img_url;
    /**
     * Kept as text; nothing here checks that it is a well-formed link.
     */
    private String share_url;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
