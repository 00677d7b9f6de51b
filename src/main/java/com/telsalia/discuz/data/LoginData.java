/*
 * Mirrors the reply of the login request: a version and charset string, a Variables block with the
 * member's identity and session values, and a Message entity. The field names Version, Charset,
 * Variables and Message are capitalized as declared. Their setters take parameters with the same
 * names and assign through this. Every field is null until set.
 */
package com.telsalia.discuz.data;

import com.telsalia.discuz.entity.MessageEntity;
import com.telsalia.discuz.entity.NoticeEntity;

/**
 * 用户登录返回数据
 */
public class LoginData {
    private String Version;
    private String Charset;
    private VariablesEntity Variables;
    private MessageEntity Message;

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public void setCharset(String Charset) {
        this.Charset = Charset;
    }

    public void setVariables(VariablesEntity Variables) {
        this.Variables = Variables;
    }

    public void setMessage(MessageEntity Message) {
        this.Message = Message;
    }

    public String getVersion() {
        return Version;
    }

    public String getCharset() {
        return Charset;
    }

    public VariablesEntity getVariables() {
        return Variables;
    }

    public MessageEntity getMessage() {
        return Message;
    }

    /**
     * Holds the session block of the login reply; member_uid, member_username and the other fields
     * keep their underscores and lowercase as declared.
     */
    public static class VariablesEntity {
        private String cookiepre;
        private String saltkey;
        /**
         * member_uid and groupid are strings, so numeric checks on them need parsing, and equality
         * should use equals.
         */
        private String member_uid;
        private String member_username;
        private String member_avatar;
        private String groupid;
        private String formhash;
        /**
         * Declared as Object rather than a fixed type, so it can hold any value; callers must test
         * its runtime type before casting, and it may be null.
         */
        private Object ismoderator;
        private String readaccess;
        /**
         * Both notice and the outer Message come from the entity package; this class only stores
         * references to them.
         */
        private NoticeEntity notice;

        public void setCookiepre(String cookiepre) {
            this.cookiepre = cookiepre;
        }

        public void setSaltkey(String saltkey) {
            this.saltkey = saltkey;
        }

        public void setMember_uid(String member_uid) {
            this.member_uid = member_uid;
        }

        public void setMember_username(String member_username) {
            this.member_username = member_username;
        }

        public void setMember_avatar(String member_avatar) {
            this.member_avatar = member_avatar;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }

        public void setFormhash(String formhash) {
            this.formhash = formhash;
        }

        public void setIsmoderator(Object ismoderator) {
            this.ismoderator = ismoderator;
        }

        public void setReadaccess(String readaccess) {
            this.readaccess = readaccess;
        }

        public void setNotice(NoticeEntity notice) {
            this.notice = notice;
        }

        public String getCookiepre() {
            return cookiepre;
        }

        public String getSaltkey() {
            return saltkey;
        }

        public String getMember_uid() {
            return member_uid;
        }

        public String getMember_username() {
            return member_username;
        }

        public String getMember_avatar() {
            return member_avatar;
        }

        public String getGroupid() {
            return groupid;
        }

        public String getFormhash() {
            return formhash;
        }

        public Object getIsmoderator() {
            return ismoderator;
        }

        public String getReadaccess() {
            return readaccess;
        }

        /**
         * Returns the stored NoticeEntity itself, so changes made through it are seen by every
         * holder of this object.
         */
        public NoticeEntity getNotice() {
            return notice;
        }
    }
}
