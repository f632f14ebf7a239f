/*
 * Holds one user's record: string fields for the id, status, creation date, name and other
 * details, plus four int fields. All are private, with plain getters and setters. Strings default
 * to "" and ints to 0, so an unset instance returns those values rather than null. No setter
 * validates or converts its input. creationDate and examDate are plain strings with no format
 * enforced here, and the int fields accept any value.
 */
package com.dalvovex.biblequiz.model;

public class UserInfo {
    // userId
    private String Id ="";
    private String status="";

    private String creationDate="";

    // user detail
    private String name="";
    private String emailID = "";
    private String socialID = "";
    private String gcmRegID = "";
    private String profileImage = "";
    private String examDate = "";

    /**
     * These four ints start at 0, and nothing here defines a range. This class alone therefore
     * cannot tell a stored 0 apart from a field that was never set.
     */
    private int expBandScore = 0;
    private  int englishLevel = 0;
    private  int lookingForEnLevel =0;
    private  int examModule=0;

    public String getCreationDate() {
        return creationDate;
    }

    public String getEmailID() {
        return emailID;
    }

    public int getEnglishLevel() {
        return englishLevel;
    }

    public String getExamDate() {
        return examDate;
    }

    public int getExamModule() {
        return examModule;
    }

    public int getExpBandScore() {
        return expBandScore;
    }

    public String getGcmRegID() {
        return gcmRegID;
    }

    public String getId() {
        return Id;
    }

    public int getLookingForEnLevel() {
        return lookingForEnLevel;
    }

    public String getName() {
        return name;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getSocialID() {
        return socialID;
    }

    public String getStatus() {
        return status;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public void setEnglishLevel(int englishLevel) {
        this.englishLevel = englishLevel;
    }

    public void setExamDate(String examDate) {
        this.examDate = examDate;
    }

    public void setExamModule(int examModule) {
        this.examModule = examModule;
    }

    public void setExpBandScore(int expBandScore) {
        this.expBandScore = expBandScore;
    }

    public void setGcmRegID(String gcmRegID) {
        this.gcmRegID = gcmRegID;
    }

    /**
     * The field Id differs from the parameter id only by case, so no this prefix is needed.
     * Passing null replaces the "" default with null.
     */
    public void setId(String id) {
        Id = id;
    }

    public void setLookingForEnLevel(int lookingForEnLevel) {
        this.lookingForEnLevel = lookingForEnLevel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setSocialID(String socialID) {
        this.socialID = socialID;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
