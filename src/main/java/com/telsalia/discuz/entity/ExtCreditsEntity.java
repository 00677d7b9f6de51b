/*
 * Maps a JSON object keyed by the strings "1" to "8" onto eight CreditsEntity fields. Fastjson's
 * JSONField annotation binds each numeric key to one of credits1 through credits8. Each
 * CreditsEntity carries four strings and three untyped values, all stored and returned unchanged
 * by plain accessors. A key outside 1 to 8 has no matching field here, and a missing key leaves
 * its field null.
 */
package com.telsalia.discuz.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class ExtCreditsEntity {
    /**
     * The name attribute replaces the Java field name as the JSON key, so {"1": {...}} fills
     * credits1. The same pattern holds through "8" and credits8 below.
     */
    @JSONField(name = "1")
    private CreditsEntity credits1;
    @JSONField(name = "2")
    private CreditsEntity credits2;
    @JSONField(name = "3")
    private CreditsEntity credits3;
    @JSONField(name = "4")
    private CreditsEntity credits4;
    @JSONField(name = "5")
    private CreditsEntity credits5;
    @JSONField(name = "6")
    private CreditsEntity credits6;
    @JSONField(name = "7")
    private CreditsEntity credits7;
    /**
     * This is the last mapped slot, so any further key would need its own annotated field and
     * accessors.
     */
    @JSONField(name = "8")
    private CreditsEntity credits8;

    public void setCredits1(CreditsEntity credits1) {
        this.credits1 = credits1;
    }

    public void setCredits2(CreditsEntity credits2) {
        this.credits2 = credits2;
    }

    public void setCredits3(CreditsEntity credits3) {
        this.credits3 = credits3;
    }

    public void setCredits4(CreditsEntity credits4) {
        this.credits4 = credits4;
    }

    public void setCredits5(CreditsEntity credits5) {
        this.credits5 = credits5;
    }

    public void setCredits6(CreditsEntity credits6) {
        this.credits6 = credits6;
    }

    public void setCredits7(CreditsEntity credits7) {
        this.credits7 = credits7;
    }

    public void setCredits8(CreditsEntity credits8) {
        this.credits8 = credits8;
    }

    public CreditsEntity getCredits1() {
        return credits1;
    }

    public CreditsEntity getCredits2() {
        return credits2;
    }

    public CreditsEntity getCredits3() {
        return credits3;
    }

    public CreditsEntity getCredits4() {
        return credits4;
    }

    public CreditsEntity getCredits5() {
        return credits5;
    }

    public CreditsEntity getCredits6() {
        return credits6;
    }

    public CreditsEntity getCredits7() {
        return credits7;
    }

    public CreditsEntity getCredits8() {
        return credits8;
    }

    /**
     * A static nested class, so it can be built without an ExtCreditsEntity instance. All eight
     * slots share this one type.
     */
    public static class CreditsEntity {
        private String img;
        private String title;
        private String unit;
        /**
         * Kept as a string, so a caller wanting a number must parse it and handle a null or
         * non-numeric value.
         */
        private String ratio;
        /**
         * This field and the two below are Object, so whatever value is set is returned uncast.
         * Callers must check its runtime type before using it.
         */
        private Object showinthread;
        private Object allowexchangein;
        private Object allowexchangeout;

        public void setImg(String img) {
            this.img = img;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public void setShowinthread(Object showinthread) {
            this.showinthread = showinthread;
        }

        public void setAllowexchangein(Object allowexchangein) {
            this.allowexchangein = allowexchangein;
        }

        public void setAllowexchangeout(Object allowexchangeout) {
            this.allowexchangeout = allowexchangeout;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getUnit() {
            return unit;
        }

        public String getRatio() {
            return ratio;
        }

        public Object getShowinthread() {
            return showinthread;
        }

        public Object getAllowexchangein() {
            return allowexchangein;
        }

        public Object getAllowexchangeout() {
            return allowexchangeout;
        }
    }
}
