/*
 * Bean for the forum home page reply, holding a list of notices and a list of slider items. Each
 * list holds a nested static class filled through setters by the JSON parser. Being static, the
 * nested classes can be created without a HomeData instance.
 */
package com.telsalia.discuz.data;

import java.util.List;

/**
 * 论坛首页数据
 */
public class HomeData {
    /**
     * Stays null when the reply lacks the key, as slider does.
     */
    private List<NoticeEntity> notice;
    private List<SliderEntity> slider;

    public void setNotice(List<NoticeEntity> notice) {
        this.notice = notice;
    }

    public void setSlider(List<SliderEntity> slider) {
        this.slider = slider;
    }

    public List<NoticeEntity> getNotice() {
        return notice;
    }

    public List<SliderEntity> getSlider() {
        return slider;
    }

    /**
     * 公告，type 为 1 时 message 是帖子地址
     */
    public static class NoticeEntity {
        private String subject;
        /**
         * A string, so it is compared with "1", not with a number.
         */
        private String type;
        private String message;

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getSubject() {
            return subject;
        }

        public String getType() {
            return type;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * 轮播
     */
    public static class SliderEntity {
        private String pic;
        private String title;
        private String url;

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
