/*
 * Stores one record of named values as a mutable holder, with no behaviour beyond storing and
 * returning them. Most values are kept as text, alongside one list of strings and three nested
 * holder types for privacy and two group descriptions. Data flows in one direction: a caller
 * builds an instance through the implicit no-argument constructor and fills it with setters, and
 * readers pull values back out through the matching getters. Calls can come in any order, but a
 * getter returns null until its setter has run. Nested objects and the list are shared by
 * reference with whoever supplied or reads them.
 */
package com.telsalia.discuz.entity;

import java.util.List;

/**
 * Every member is a private field paired with a public setter that assigns it and a public getter
 * that returns it, with no checks, conversions or defaults. The class declares no constructor, so
 * the implicit no-argument one yields an instance whose fields are all null. It does not override
 * equals or hashCode, so two instances with identical values are still unequal and hash
 * separately. Nothing is synchronized, so threads that share an instance must coordinate writes
 * and reads themselves.
 */
public class SpaceEntity {
    /**
     * Starts as null, and nothing here requires it to be set or unique. Two instances carrying the
     * same uid are still treated as different objects by collections, because identity equality is
     * inherited from Object.
     */
    private String uid;
    private String username;
    private String status;
    private String emailstatus;
    private String avatarstatus;
    private String videophotostatus;
    private String adminid;
    private String groupid;
    private String groupexpiry;
    private String extgroupids;
    private String regdate;
    /**
     * Held as text even where the content looks numeric, so ordering or arithmetic needs parsing
     * first. Compared as strings, "10".compareTo("9") is negative, which puts 10 before 9. A
     * caller that parses with Integer.parseInt must also handle null and non-numeric text, since
     * nothing here guarantees either.
     */
    private String credits;
    private String notifysound;
    private String timeoffset;
    private String newpm;
    private String newprompt;
    private String accessmasks;
    private String allowadmincp;
    private String onlyacceptfriendpm;
    private String conisbind;
    private String freeze;
    private String self;
    /**
     * The eight extcredits values are separate fields rather than an array, so code that visits
     * all of them must call each getter by name. Adding another slot means a new field plus its
     * own setter and getter.
     */
    private String extcredits1;
    private String extcredits2;
    private String extcredits3;
    private String extcredits4;
    private String extcredits5;
    private String extcredits6;
    private String extcredits7;
    private String extcredits8;
    private String friends;
    private String posts;
    private String threads;
    private String digestposts;
    private String doings;
    private String blogs;
    private String albums;
    private String sharings;
    private String attachsize;
    private String views;
    private String oltime;
    private String todayattachs;
    private String todayattachsize;
    private String feeds;
    private String follower;
    private String following;
    private String newfollower;
    private String blacklist;
    private String videophoto;
    private String spacename;
    private String spacedescription;
    private String domain;
    private String addsize;
    private String addfriend;
    private String menunum;
    private String theme;
    private String spacecss;
    private String blockposition;
    private String recentnote;
    private String spacenote;
    /**
     * One of the few fields whose type is not String, so it holds a nested object graph rather
     * than text. It stays null until setPrivacy is called. A chained call such as
     * getPrivacy().getFeed() throws NullPointerException on an instance that never received one.
     */
    private PrivacyEntity privacy;
    private String feedfriend;
    private String magicgift;
    private String stickblogs;
    private String publishfeed;
    private String customshow;
    private String customstatus;
    private String medals;
    private String sightml;
    private String groupterms;
    private String authstr;
    private String groups;
    private String attentiongroup;
    private String realname;
    private String gender;
    private String birthyear;
    private String birthmonth;
    private String birthday;
    private String constellation;
    private String zodiac;
    private String telephone;
    private String mobile;
    private String idcardtype;
    private String idcard;
    private String address;
    private String zipcode;
    private String nationality;
    private String birthprovince;
    private String birthcity;
    private String birthdist;
    private String birthcommunity;
    private String resideprovince;
    private String residecity;
    private String residedist;
    private String residecommunity;
    private String residesuite;
    private String graduateschool;
    private String company;
    private String education;
    private String occupation;
    private String position;
    private String revenue;
    private String affectivestatus;
    private String lookingfor;
    private String bloodtype;
    private String height;
    private String weight;
    private String alipay;
    private String icq;
    private String qq;
    private String yahoo;
    private String msn;
    private String taobao;
    private String site;
    private String bio;
    private String interest;
    /**
     * Like the extcredits group, the eight field values are parallel slots with individual
     * accessors and no shared indexing. A loop over them has to list each getter explicitly.
     */
    private String field1;
    private String field2;
    private String field3;
    private String field4;
    private String field5;
    private String field6;
    private String field7;
    private String field8;
    private String port;
    private String lastvisit;
    private String lastactivity;
    private String lastpost;
    private String lastsendmail;
    private String invisible;
    private String buyercredit;
    private String sellercredit;
    private String favtimes;
    private String sharetimes;
    private String profileprogress;
    /**
     * Typed as AdmingroupEntity, which declares the same fields as GroupEntity but is a separate
     * class. A GroupEntity value cannot be passed to setAdmingroup, and the compiler rejects such
     * a swap.
     */
    private AdmingroupEntity admingroup;
    /**
     * Independent of admingroup; setting one never touches the other, and either may be null while
     * the other is filled.
     */
    private GroupEntity group;
    private String lastactivitydb;
    private String buyerrank;
    private String sellerrank;
    private String verify1;
    private String verify2;
    private String verify3;
    private String verify4;
    private String verify5;
    private String verify6;
    private String verify7;
    /**
     * The only top-level collection field. It keeps whatever list reference the setter received,
     * including null. Readers therefore need to distinguish null (never set, or set to null) from
     * an empty list.
     */
    private List<String> acceptemail;

    /**
     * Setters such as this one assign the argument straight to the field and accept null or empty
     * text without complaint. Calling a setter twice keeps only the later value, and nothing
     * records that a value was replaced.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setEmailstatus(String emailstatus) {
        this.emailstatus = emailstatus;
    }

    public void setAvatarstatus(String avatarstatus) {
        this.avatarstatus = avatarstatus;
    }

    public void setVideophotostatus(String videophotostatus) {
        this.videophotostatus = videophotostatus;
    }

    public void setAdminid(String adminid) {
        this.adminid = adminid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setGroupexpiry(String groupexpiry) {
        this.groupexpiry = groupexpiry;
    }

    public void setExtgroupids(String extgroupids) {
        this.extgroupids = extgroupids;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public void setNotifysound(String notifysound) {
        this.notifysound = notifysound;
    }

    public void setTimeoffset(String timeoffset) {
        this.timeoffset = timeoffset;
    }

    public void setNewpm(String newpm) {
        this.newpm = newpm;
    }

    public void setNewprompt(String newprompt) {
        this.newprompt = newprompt;
    }

    public void setAccessmasks(String accessmasks) {
        this.accessmasks = accessmasks;
    }

    public void setAllowadmincp(String allowadmincp) {
        this.allowadmincp = allowadmincp;
    }

    public void setOnlyacceptfriendpm(String onlyacceptfriendpm) {
        this.onlyacceptfriendpm = onlyacceptfriendpm;
    }

    public void setConisbind(String conisbind) {
        this.conisbind = conisbind;
    }

    public void setFreeze(String freeze) {
        this.freeze = freeze;
    }

    public void setSelf(String self) {
        this.self = self;
    }

    /**
     * Each extcredits setter writes only its own slot; there is no aggregate setter, so filling
     * all eight takes eight calls.
     */
    public void setExtcredits1(String extcredits1) {
        this.extcredits1 = extcredits1;
    }

    public void setExtcredits2(String extcredits2) {
        this.extcredits2 = extcredits2;
    }

    public void setExtcredits3(String extcredits3) {
        this.extcredits3 = extcredits3;
    }

    public void setExtcredits4(String extcredits4) {
        this.extcredits4 = extcredits4;
    }

    public void setExtcredits5(String extcredits5) {
        this.extcredits5 = extcredits5;
    }

    public void setExtcredits6(String extcredits6) {
        this.extcredits6 = extcredits6;
    }

    public void setExtcredits7(String extcredits7) {
        this.extcredits7 = extcredits7;
    }

    public void setExtcredits8(String extcredits8) {
        this.extcredits8 = extcredits8;
    }

    /**
     * Count-like values from here onward (friends, posts, threads and the rest) are stored
     * verbatim as strings. A value such as "-1" or "abc" is accepted exactly as given.
     */
    public void setFriends(String friends) {
        this.friends = friends;
    }

    public void setPosts(String posts) {
        this.posts = posts;
    }

    public void setThreads(String threads) {
        this.threads = threads;
    }

    public void setDigestposts(String digestposts) {
        this.digestposts = digestposts;
    }

    public void setDoings(String doings) {
        this.doings = doings;
    }

    public void setBlogs(String blogs) {
        this.blogs = blogs;
    }

    public void setAlbums(String albums) {
        this.albums = albums;
    }

    public void setSharings(String sharings) {
        this.sharings = sharings;
    }

    public void setAttachsize(String attachsize) {
        this.attachsize = attachsize;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setOltime(String oltime) {
        this.oltime = oltime;
    }

    public void setTodayattachs(String todayattachs) {
        this.todayattachs = todayattachs;
    }

    public void setTodayattachsize(String todayattachsize) {
        this.todayattachsize = todayattachsize;
    }

    public void setFeeds(String feeds) {
        this.feeds = feeds;
    }

    public void setFollower(String follower) {
        this.follower = follower;
    }

    public void setFollowing(String following) {
        this.following = following;
    }

    public void setNewfollower(String newfollower) {
        this.newfollower = newfollower;
    }

    public void setBlacklist(String blacklist) {
        this.blacklist = blacklist;
    }

    public void setVideophoto(String videophoto) {
        this.videophoto = videophoto;
    }

    public void setSpacename(String spacename) {
        this.spacename = spacename;
    }

    public void setSpacedescription(String spacedescription) {
        this.spacedescription = spacedescription;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setAddsize(String addsize) {
        this.addsize = addsize;
    }

    public void setAddfriend(String addfriend) {
        this.addfriend = addfriend;
    }

    public void setMenunum(String menunum) {
        this.menunum = menunum;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setSpacecss(String spacecss) {
        this.spacecss = spacecss;
    }

    public void setBlockposition(String blockposition) {
        this.blockposition = blockposition;
    }

    public void setRecentnote(String recentnote) {
        this.recentnote = recentnote;
    }

    public void setSpacenote(String spacenote) {
        this.spacenote = spacenote;
    }

    /**
     * Stores the reference it is given without copying, so later changes made to that
     * PrivacyEntity through another reference show up when this record's privacy is read.
     */
    public void setPrivacy(PrivacyEntity privacy) {
        this.privacy = privacy;
    }

    public void setFeedfriend(String feedfriend) {
        this.feedfriend = feedfriend;
    }

    public void setMagicgift(String magicgift) {
        this.magicgift = magicgift;
    }

    public void setStickblogs(String stickblogs) {
        this.stickblogs = stickblogs;
    }

    public void setPublishfeed(String publishfeed) {
        this.publishfeed = publishfeed;
    }

    public void setCustomshow(String customshow) {
        this.customshow = customshow;
    }

    public void setCustomstatus(String customstatus) {
        this.customstatus = customstatus;
    }

    public void setMedals(String medals) {
        this.medals = medals;
    }

    public void setSightml(String sightml) {
        this.sightml = sightml;
    }

    public void setGroupterms(String groupterms) {
        this.groupterms = groupterms;
    }

    public void setAuthstr(String authstr) {
        this.authstr = authstr;
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }

    public void setAttentiongroup(String attentiongroup) {
        this.attentiongroup = attentiongroup;
    }

    /**
     * Personal-detail setters from here through the residence and contact fields behave like the
     * rest: plain assignment, no trimming, format check or length limit.
     */
    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBirthyear(String birthyear) {
        this.birthyear = birthyear;
    }

    public void setBirthmonth(String birthmonth) {
        this.birthmonth = birthmonth;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setIdcardtype(String idcardtype) {
        this.idcardtype = idcardtype;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setBirthprovince(String birthprovince) {
        this.birthprovince = birthprovince;
    }

    public void setBirthcity(String birthcity) {
        this.birthcity = birthcity;
    }

    public void setBirthdist(String birthdist) {
        this.birthdist = birthdist;
    }

    public void setBirthcommunity(String birthcommunity) {
        this.birthcommunity = birthcommunity;
    }

    public void setResideprovince(String resideprovince) {
        this.resideprovince = resideprovince;
    }

    public void setResidecity(String residecity) {
        this.residecity = residecity;
    }

    public void setResidedist(String residedist) {
        this.residedist = residedist;
    }

    public void setResidecommunity(String residecommunity) {
        this.residecommunity = residecommunity;
    }

    public void setResidesuite(String residesuite) {
        this.residesuite = residesuite;
    }

    public void setGraduateschool(String graduateschool) {
        this.graduateschool = graduateschool;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRevenue(String revenue) {
        this.revenue = revenue;
    }

    public void setAffectivestatus(String affectivestatus) {
        this.affectivestatus = affectivestatus;
    }

    public void setLookingfor(String lookingfor) {
        this.lookingfor = lookingfor;
    }

    public void setBloodtype(String bloodtype) {
        this.bloodtype = bloodtype;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public void setIcq(String icq) {
        this.icq = icq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setYahoo(String yahoo) {
        this.yahoo = yahoo;
    }

    public void setMsn(String msn) {
        this.msn = msn;
    }

    public void setTaobao(String taobao) {
        this.taobao = taobao;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    /**
     * The field setters each target one fixed slot. Swapping which slot a value goes into changes
     * what the matching getter returns, with no error to signal a mismatch.
     */
    public void setField1(String field1) {
        this.field1 = field1;
    }

    public void setField2(String field2) {
        this.field2 = field2;
    }

    public void setField3(String field3) {
        this.field3 = field3;
    }

    public void setField4(String field4) {
        this.field4 = field4;
    }

    public void setField5(String field5) {
        this.field5 = field5;
    }

    public void setField6(String field6) {
        this.field6 = field6;
    }

    public void setField7(String field7) {
        this.field7 = field7;
    }

    public void setField8(String field8) {
        this.field8 = field8;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setLastvisit(String lastvisit) {
        this.lastvisit = lastvisit;
    }

    public void setLastactivity(String lastactivity) {
        this.lastactivity = lastactivity;
    }

    public void setLastpost(String lastpost) {
        this.lastpost = lastpost;
    }

    public void setLastsendmail(String lastsendmail) {
        this.lastsendmail = lastsendmail;
    }

    public void setInvisible(String invisible) {
        this.invisible = invisible;
    }

    public void setBuyercredit(String buyercredit) {
        this.buyercredit = buyercredit;
    }

    public void setSellercredit(String sellercredit) {
        this.sellercredit = sellercredit;
    }

    public void setFavtimes(String favtimes) {
        this.favtimes = favtimes;
    }

    public void setSharetimes(String sharetimes) {
        this.sharetimes = sharetimes;
    }

    public void setProfileprogress(String profileprogress) {
        this.profileprogress = profileprogress;
    }

    /**
     * Keeps the caller's AdmingroupEntity reference as is. Mutating that object afterwards changes
     * what getAdmingroup returns, because both refer to the same instance.
     */
    public void setAdmingroup(AdmingroupEntity admingroup) {
        this.admingroup = admingroup;
    }

    /**
     * Same by-reference behaviour as setAdmingroup, but for the GroupEntity slot.
     */
    public void setGroup(GroupEntity group) {
        this.group = group;
    }

    public void setLastactivitydb(String lastactivitydb) {
        this.lastactivitydb = lastactivitydb;
    }

    public void setBuyerrank(String buyerrank) {
        this.buyerrank = buyerrank;
    }

    public void setSellerrank(String sellerrank) {
        this.sellerrank = sellerrank;
    }

    /**
     * The verify values are seven parallel slots with individual setters, mirroring the extcredits
     * and field groups.
     */
    public void setVerify1(String verify1) {
        this.verify1 = verify1;
    }

    public void setVerify2(String verify2) {
        this.verify2 = verify2;
    }

    public void setVerify3(String verify3) {
        this.verify3 = verify3;
    }

    public void setVerify4(String verify4) {
        this.verify4 = verify4;
    }

    public void setVerify5(String verify5) {
        this.verify5 = verify5;
    }

    public void setVerify6(String verify6) {
        this.verify6 = verify6;
    }

    public void setVerify7(String verify7) {
        this.verify7 = verify7;
    }

    /**
     * Stores the list reference itself. If the caller keeps adding to or clearing that list after
     * this call, getAcceptemail reflects those changes. Passing null leaves the field null rather
     * than empty.
     */
    public void setAcceptemail(List<String> acceptemail) {
        this.acceptemail = acceptemail;
    }

    /**
     * Getters return the field as stored, with no lazy default, so an unset value comes back as
     * null and never as empty text.
     */
    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getStatus() {
        return status;
    }

    public String getEmailstatus() {
        return emailstatus;
    }

    public String getAvatarstatus() {
        return avatarstatus;
    }

    public String getVideophotostatus() {
        return videophotostatus;
    }

    public String getAdminid() {
        return adminid;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getGroupexpiry() {
        return groupexpiry;
    }

    public String getExtgroupids() {
        return extgroupids;
    }

    public String getRegdate() {
        return regdate;
    }

    /**
     * Returns the credit text unparsed; for example a stored "0050" comes back as "0050", not as
     * 50. Normalising it is up to the caller.
     */
    public String getCredits() {
        return credits;
    }

    public String getNotifysound() {
        return notifysound;
    }

    public String getTimeoffset() {
        return timeoffset;
    }

    public String getNewpm() {
        return newpm;
    }

    public String getNewprompt() {
        return newprompt;
    }

    public String getAccessmasks() {
        return accessmasks;
    }

    public String getAllowadmincp() {
        return allowadmincp;
    }

    public String getOnlyacceptfriendpm() {
        return onlyacceptfriendpm;
    }

    public String getConisbind() {
        return conisbind;
    }

    public String getFreeze() {
        return freeze;
    }

    public String getSelf() {
        return self;
    }

    /**
     * Returns exactly what setExtcredits1 stored. The other seven extcredits getters follow the
     * same one-to-one pairing with their setters.
     */
    public String getExtcredits1() {
        return extcredits1;
    }

    public String getExtcredits2() {
        return extcredits2;
    }

    public String getExtcredits3() {
        return extcredits3;
    }

    public String getExtcredits4() {
        return extcredits4;
    }

    public String getExtcredits5() {
        return extcredits5;
    }

    public String getExtcredits6() {
        return extcredits6;
    }

    public String getExtcredits7() {
        return extcredits7;
    }

    public String getExtcredits8() {
        return extcredits8;
    }

    public String getFriends() {
        return friends;
    }

    public String getPosts() {
        return posts;
    }

    public String getThreads() {
        return threads;
    }

    public String getDigestposts() {
        return digestposts;
    }

    public String getDoings() {
        return doings;
    }

    public String getBlogs() {
        return blogs;
    }

    public String getAlbums() {
        return albums;
    }

    public String getSharings() {
        return sharings;
    }

    public String getAttachsize() {
        return attachsize;
    }

    public String getViews() {
        return views;
    }

    public String getOltime() {
        return oltime;
    }

    public String getTodayattachs() {
        return todayattachs;
    }

    public String getTodayattachsize() {
        return todayattachsize;
    }

    public String getFeeds() {
        return feeds;
    }

    public String getFollower() {
        return follower;
    }

    public String getFollowing() {
        return following;
    }

    public String getNewfollower() {
        return newfollower;
    }

    public String getBlacklist() {
        return blacklist;
    }

    public String getVideophoto() {
        return videophoto;
    }

    public String getSpacename() {
        return spacename;
    }

    public String getSpacedescription() {
        return spacedescription;
    }

    public String getDomain() {
        return domain;
    }

    public String getAddsize() {
        return addsize;
    }

    public String getAddfriend() {
        return addfriend;
    }

    public String getMenunum() {
        return menunum;
    }

    public String getTheme() {
        return theme;
    }

    public String getSpacecss() {
        return spacecss;
    }

    public String getBlockposition() {
        return blockposition;
    }

    public String getRecentnote() {
        return recentnote;
    }

    public String getSpacenote() {
        return spacenote;
    }

    /**
     * Returns the same PrivacyEntity instance that was set, not a copy, so changes made through
     * the returned object alter this record's privacy data too.
     */
    public PrivacyEntity getPrivacy() {
        return privacy;
    }

    public String getFeedfriend() {
        return feedfriend;
    }

    public String getMagicgift() {
        return magicgift;
    }

    public String getStickblogs() {
        return stickblogs;
    }

    public String getPublishfeed() {
        return publishfeed;
    }

    public String getCustomshow() {
        return customshow;
    }

    public String getCustomstatus() {
        return customstatus;
    }

    public String getMedals() {
        return medals;
    }

    public String getSightml() {
        return sightml;
    }

    public String getGroupterms() {
        return groupterms;
    }

    public String getAuthstr() {
        return authstr;
    }

    public String getGroups() {
        return groups;
    }

    public String getAttentiongroup() {
        return attentiongroup;
    }

    /**
     * From here through the contact getters, values come back exactly as supplied, including any
     * surrounding whitespace or empty strings.
     */
    public String getRealname() {
        return realname;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthyear() {
        return birthyear;
    }

    public String getBirthmonth() {
        return birthmonth;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getZodiac() {
        return zodiac;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdcardtype() {
        return idcardtype;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getAddress() {
        return address;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getNationality() {
        return nationality;
    }

    public String getBirthprovince() {
        return birthprovince;
    }

    public String getBirthcity() {
        return birthcity;
    }

    public String getBirthdist() {
        return birthdist;
    }

    public String getBirthcommunity() {
        return birthcommunity;
    }

    public String getResideprovince() {
        return resideprovince;
    }

    public String getResidecity() {
        return residecity;
    }

    public String getResidedist() {
        return residedist;
    }

    public String getResidecommunity() {
        return residecommunity;
    }

    public String getResidesuite() {
        return residesuite;
    }

    public String getGraduateschool() {
        return graduateschool;
    }

    public String getCompany() {
        return company;
    }

    public String getEducation() {
        return education;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getPosition() {
        return position;
    }

    public String getRevenue() {
        return revenue;
    }

    public String getAffectivestatus() {
        return affectivestatus;
    }

    public String getLookingfor() {
        return lookingfor;
    }

    public String getBloodtype() {
        return bloodtype;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getAlipay() {
        return alipay;
    }

    public String getIcq() {
        return icq;
    }

    public String getQq() {
        return qq;
    }

    public String getYahoo() {
        return yahoo;
    }

    public String getMsn() {
        return msn;
    }

    public String getTaobao() {
        return taobao;
    }

    public String getSite() {
        return site;
    }

    public String getBio() {
        return bio;
    }

    public String getInterest() {
        return interest;
    }

    /**
     * Each field getter reads only its own slot; getField1 here is unrelated to
     * ProfileEntity.getField1, which belongs to a different object.
     */
    public String getField1() {
        return field1;
    }

    public String getField2() {
        return field2;
    }

    public String getField3() {
        return field3;
    }

    public String getField4() {
        return field4;
    }

    public String getField5() {
        return field5;
    }

    public String getField6() {
        return field6;
    }

    public String getField7() {
        return field7;
    }

    public String getField8() {
        return field8;
    }

    public String getPort() {
        return port;
    }

    public String getLastvisit() {
        return lastvisit;
    }

    public String getLastactivity() {
        return lastactivity;
    }

    public String getLastpost() {
        return lastpost;
    }

    public String getLastsendmail() {
        return lastsendmail;
    }

    public String getInvisible() {
        return invisible;
    }

    public String getBuyercredit() {
        return buyercredit;
    }

    public String getSellercredit() {
        return sellercredit;
    }

    public String getFavtimes() {
        return favtimes;
    }

    public String getSharetimes() {
        return sharetimes;
    }

    public String getProfileprogress() {
        return profileprogress;
    }

    /**
     * Returns null if setAdmingroup was never called, so callers chaining further getters must
     * check for null first.
     */
    public AdmingroupEntity getAdmingroup() {
        return admingroup;
    }

    /**
     * Returns the stored GroupEntity reference, or null, independently of getAdmingroup.
     */
    public GroupEntity getGroup() {
        return group;
    }

    public String getLastactivitydb() {
        return lastactivitydb;
    }

    public String getBuyerrank() {
        return buyerrank;
    }

    public String getSellerrank() {
        return sellerrank;
    }

    /**
     * Verify getters pair one-to-one with the verify setters; reading verify1 never reflects what
     * was set on verify2 and so on.
     */
    public String getVerify1() {
        return verify1;
    }

    public String getVerify2() {
        return verify2;
    }

    public String getVerify3() {
        return verify3;
    }

    public String getVerify4() {
        return verify4;
    }

    public String getVerify5() {
        return verify5;
    }

    public String getVerify6() {
        return verify6;
    }

    public String getVerify7() {
        return verify7;
    }

    /**
     * Hands back the live list held by this record, not a copy. If the list is modifiable, adding
     * through the returned reference changes the record's state for every other reader.
     */
    public List<String> getAcceptemail() {
        return acceptemail;
    }

    /**
     * Static nested class, so it can be created on its own without an enclosing SpaceEntity. It
     * groups three parts: a FeedEntity, a ViewEntity and a list of ProfileEntity, each null until
     * its setter runs.
     */
    public static class PrivacyEntity {
        private FeedEntity feed;
        /**
         * A list rather than a single object, so several ProfileEntity entries can be held, in the
         * order of the supplied list. Duplicates are kept, since a List allows them.
         */
        private List<ProfileEntity> profile;
        private ViewEntity view;

        /**
         * Stores the given FeedEntity reference; a null argument clears the feed part.
         */
        public void setFeed(FeedEntity feed) {
            this.feed = feed;
        }

        public void setView(ViewEntity view) {
            this.view = view;
        }

        /**
         * Keeps the supplied list reference itself, so later edits to that list by its owner
         * appear when getProfile is read.
         */
        public void setProfile(List<ProfileEntity> profile) {
            this.profile = profile;
        }

        public FeedEntity getFeed() {
            return feed;
        }

        public ViewEntity getView() {
            return view;
        }

        /**
         * Returns the live profile list, or null if never set. An empty list and null are distinct
         * cases that a reader must handle separately.
         */
        public List<ProfileEntity> getProfile() {
            return profile;
        }

        /**
         * Holds five independent text values with no relation among them enforced. Its doing and
         * blog fields share names with ViewEntity's but are entirely separate storage.
         */
        public static class FeedEntity {
            private String doing;
            private String blog;
            private String upload;
            private String poll;
            private String newthread;

            /**
             * Assigns directly; setting doing here does not affect ViewEntity.doing, even when
             * both objects hang off the same PrivacyEntity.
             */
            public void setDoing(String doing) {
                this.doing = doing;
            }

            public void setBlog(String blog) {
                this.blog = blog;
            }

            public void setUpload(String upload) {
                this.upload = upload;
            }

            public void setPoll(String poll) {
                this.poll = poll;
            }

            public void setNewthread(String newthread) {
                this.newthread = newthread;
            }

            public String getDoing() {
                return doing;
            }

            public String getBlog() {
                return blog;
            }

            public String getUpload() {
                return upload;
            }

            public String getPoll() {
                return poll;
            }

            public String getNewthread() {
                return newthread;
            }
        }

        /**
         * Eight independent text values, each with a plain setter and getter. It has no defaults,
         * so a ViewEntity built without setters reports null for all of them.
         */
        public static class ViewEntity {
            private String index;
            private String friend;
            private String wall;
            private String home;
            private String doing;
            private String blog;
            private String album;
            private String share;

            public void setIndex(String index) {
                this.index = index;
            }

            public void setFriend(String friend) {
                this.friend = friend;
            }

            public void setWall(String wall) {
                this.wall = wall;
            }

            public void setHome(String home) {
                this.home = home;
            }

            /**
             * Writes ViewEntity's own doing slot only, not the one in FeedEntity with the same
             * name.
             */
            public void setDoing(String doing) {
                this.doing = doing;
            }

            public void setBlog(String blog) {
                this.blog = blog;
            }

            public void setAlbum(String album) {
                this.album = album;
            }

            public void setShare(String share) {
                this.share = share;
            }

            /**
             * Returns the stored index text unchanged; it is just a string, not a numeric position
             * or list index.
             */
            public String getIndex() {
                return index;
            }

            public String getFriend() {
                return friend;
            }

            public String getWall() {
                return wall;
            }

            public String getHome() {
                return home;
            }

            public String getDoing() {
                return doing;
            }

            public String getBlog() {
                return blog;
            }

            public String getAlbum() {
                return album;
            }

            public String getShare() {
                return share;
            }
        }

        /**
         * Declares seven fields named like some top-level SpaceEntity fields (alipay, gender,
         * birthday, realname, field1, mobile, qq). No code links them, so setting SpaceEntity's
         * mobile leaves every ProfileEntity's mobile untouched, and vice versa.
         */
        public static class ProfileEntity {
            private String alipay;
            private String gender;
            private String birthday;
            private String realname;
            private String field1;
            private String mobile;
            private String qq;

            public void setAlipay(String alipay) {
                this.alipay = alipay;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public void setField1(String field1) {
                this.field1 = field1;
            }

            /**
             * Only this ProfileEntity's mobile changes; other entries in the same profile list are
             * unaffected.
             */
            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setQq(String qq) {
                this.qq = qq;
            }

            public String getAlipay() {
                return alipay;
            }

            public String getGender() {
                return gender;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getRealname() {
                return realname;
            }

            public String getField1() {
                return field1;
            }

            public String getMobile() {
                return mobile;
            }

            public String getQq() {
                return qq;
            }
        }
    }

    /**
     * Same twelve text fields as GroupEntity, declared separately, so the two types are not
     * interchangeable and neither extends the other. A change to one class's fields does not carry
     * over to the other.
     */
    public static class AdmingroupEntity {
        private String type;
        private String grouptitle;
        private String stars;
        private String color;
        private String icon;
        private String readaccess;
        private String allowgetattach;
        private String allowgetimage;
        private String allowmediacode;
        private String maxsigsize;
        private String allowbegincode;
        private String userstatusby;

        public void setType(String type) {
            this.type = type;
        }

        public void setGrouptitle(String grouptitle) {
            this.grouptitle = grouptitle;
        }

        public void setStars(String stars) {
            this.stars = stars;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setReadaccess(String readaccess) {
            this.readaccess = readaccess;
        }

        public void setAllowgetattach(String allowgetattach) {
            this.allowgetattach = allowgetattach;
        }

        public void setAllowgetimage(String allowgetimage) {
            this.allowgetimage = allowgetimage;
        }

        public void setAllowmediacode(String allowmediacode) {
            this.allowmediacode = allowmediacode;
        }

        /**
         * Stores the text as given; any size limit it may carry is neither parsed nor enforced
         * here.
         */
        public void setMaxsigsize(String maxsigsize) {
            this.maxsigsize = maxsigsize;
        }

        public void setAllowbegincode(String allowbegincode) {
            this.allowbegincode = allowbegincode;
        }

        public void setUserstatusby(String userstatusby) {
            this.userstatusby = userstatusby;
        }

        /**
         * Returns the raw type text; nothing here restricts it to a fixed set of values.
         */
        public String getType() {
            return type;
        }

        public String getGrouptitle() {
            return grouptitle;
        }

        public String getStars() {
            return stars;
        }

        public String getColor() {
            return color;
        }

        public String getIcon() {
            return icon;
        }

        public String getReadaccess() {
            return readaccess;
        }

        public String getAllowgetattach() {
            return allowgetattach;
        }

        public String getAllowgetimage() {
            return allowgetimage;
        }

        public String getAllowmediacode() {
            return allowmediacode;
        }

        public String getMaxsigsize() {
            return maxsigsize;
        }

        public String getAllowbegincode() {
            return allowbegincode;
        }

        public String getUserstatusby() {
            return userstatusby;
        }
    }

    /**
     * Field-for-field twin of AdmingroupEntity. Code that copies between the two must do so getter
     * by getter, because there is no shared interface or copy method.
     */
    public static class GroupEntity {
        private String type;
        private String grouptitle;
        private String stars;
        private String color;
        private String icon;
        private String readaccess;
        private String allowgetattach;
        private String allowgetimage;
        private String allowmediacode;
        private String maxsigsize;
        private String allowbegincode;
        private String userstatusby;

        public void setType(String type) {
            this.type = type;
        }

        public void setGrouptitle(String grouptitle) {
            this.grouptitle = grouptitle;
        }

        public void setStars(String stars) {
            this.stars = stars;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setReadaccess(String readaccess) {
            this.readaccess = readaccess;
        }

        public void setAllowgetattach(String allowgetattach) {
            this.allowgetattach = allowgetattach;
        }

        public void setAllowgetimage(String allowgetimage) {
            this.allowgetimage = allowgetimage;
        }

        public void setAllowmediacode(String allowmediacode) {
            this.allowmediacode = allowmediacode;
        }

        /**
         * As in AdmingroupEntity, the value stays text; a reader comparing sizes must parse it and
         * handle null or non-numeric input.
         */
        public void setMaxsigsize(String maxsigsize) {
            this.maxsigsize = maxsigsize;
        }

        public void setAllowbegincode(String allowbegincode) {
            this.allowbegincode = allowbegincode;
        }

        public void setUserstatusby(String userstatusby) {
            this.userstatusby = userstatusby;
        }

        public String getType() {
            return type;
        }

        public String getGrouptitle() {
            return grouptitle;
        }

        public String getStars() {
            return stars;
        }

        public String getColor() {
            return color;
        }

        public String getIcon() {
            return icon;
        }

        public String getReadaccess() {
            return readaccess;
        }

        public String getAllowgetattach() {
            return allowgetattach;
        }

        public String getAllowgetimage() {
            return allowgetimage;
        }

        public String getAllowmediacode() {
            return allowmediacode;
        }

        public String getMaxsigsize() {
            return maxsigsize;
        }

        public String getAllowbegincode() {
            return allowbegincode;
        }

        /**
         * The last accessor pair in the file, following the same rule as all others: it returns
         * whatever setUserstatusby stored, or null if it was never called.
         */
        public String getUserstatusby() {
            return userstatusby;
        }
    }
}
