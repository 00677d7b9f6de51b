/*
 * Holds a version string, a charset string, a nested VariablesEntity and a MessageEntity, each set
 * and read through plain accessors. No setter checks or converts its argument, so every field
 * stays null until its setter runs, and each getter returns exactly what was last stored.
 * VariablesEntity groups member fields, a NoticeEntity and an untyped ismoderator value.
 * UserInfoData.VariablesEntity repeats this field set and adds two more, so a change to one shape
 * does not carry over to the other.
 */
package com.telsalia.discuz.data;

import com.telsalia.discuz.entity.MessageEntity;
import com.telsalia.discuz.entity.NoticeEntity;

public class RegisterData {
    private String Version;
    private String Charset;
    /**
     * getVariables returns null until setVariables is called, so callers reading member fields
     * through it must check for null first.
     */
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
     * Because it is a static nested class, it can be created without a RegisterData instance. Its
     * fields are independent of UserInfoData.VariablesEntity even where the names match.
     */
    public static class VariablesEntity {
        private String cookiepre;
        private String auth;
        private String saltkey;
        private String member_uid;
        private String member_username;
        private String member_avatar;
        private String groupid;
        private String formhash;
        /**
         * Typed as Object rather than String, so whatever value is set is kept as is and
         * getIsmoderator hands it back uncast. Callers must test its runtime type before use.
         */
        private Object ismoderator;
        private String readaccess;
        /**
         * NoticeEntity is also used by UserInfoData, so a change to that type affects both
         * structures.
         */
        private NoticeEntity notice;

        public void setCookiepre(String cookiepre) {
            this.cookiepre = cookiepre;
        }

        public void setAuth(String auth) {
            this.auth = auth;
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

        public String getAuth() {
            return auth;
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

        public NoticeEntity getNotice() {
            return notice;
        }
    }
}
