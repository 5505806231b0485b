/*
 * Carries one page of the user's messages as a PageModel plus a list of MessageModel entries. Each
 * entry is a plain holder of an id, title, content, creation time and read flag.
 */
package com.raltedex.o2o.model;

import java.util.List;

/**
 * A page of the user's messages, newest first.
 */
public class UcMsgActModel extends BaseActModel {

    private PageModel page;
    private List<MessageModel> list;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<MessageModel> getList() {
        return list;
    }

    public void setList(List<MessageModel> list) {
        this.list = list;
    }

    public static class MessageModel {

        /**
         * The id and create_time are text, so comparing two of them with compareTo orders them by
         * characters: "9" sorts after "10".
         */
        private String id;
        private String title;
        private String content;
        private String create_time;
        /**
         * Read flag as an int. It reads 0 when never set, so a message without the flag looks the
         * same as one stored with 0.
         */
        private int is_read;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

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

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }
    }
}
