/*
 * Holds a four-part structure: version and charset strings, a VariablesEntity and a MessageEntity,
 * each stored by a setter and returned unchanged by its getter. VariablesEntity repeats the
 * member, notice and ismoderator fields of RegisterData.VariablesEntity and adds a list of
 * SpaceEntity and an ExtCreditsEntity. No accessor copies, checks or defaults its value, so every
 * field is null until set, and callers handle nulls themselves.
 */
package com.telsalia.discuz.data;

import com.telsalia.discuz.entity.ExtCreditsEntity;
import com.telsalia.discuz.entity.MessageEntity;
import com.telsalia.discuz.entity.NoticeEntity;
import com.telsalia.discuz.entity.SpaceEntity;

import java.util.List;

public class UserInfoData {
    private String Version;
    private String Charset;
    /**
     * getVariables returns null until setVariables runs, so a chained read such as
     * getVariables().getSpace() needs a null check at each step.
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
     * This class is separate from RegisterData.VariablesEntity despite the shared fields, so
     * adding a field to one leaves the other untouched.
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
         * Held as Object, so the stored value is returned uncast and callers must check its
         * runtime type.
         */
        private Object ismoderator;
        private String readaccess;
        private NoticeEntity notice;
        /**
         * setSpace stores the caller's list reference and getSpace returns that same reference.
         * Changes made to the list through either side are therefore seen by both.
         */
        private List<SpaceEntity> space;
        /**
         * Groups up to eight CreditsEntity slots, keyed as described in ExtCreditsEntity.
         */
        private ExtCreditsEntity extcredits;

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

        public void setSpace(List<SpaceEntity> space) {
            this.space = space;
        }

        public void setExtcredits(ExtCreditsEntity extcredits) {
            this.extcredits = extcredits;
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

        public List<SpaceEntity> getSpace() {
            return space;
        }

        public ExtCreditsEntity getExtcredits() {
            return extcredits;
        }
    }
}
