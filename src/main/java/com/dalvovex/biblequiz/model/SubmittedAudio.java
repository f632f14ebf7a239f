/*
 * Stores seven private string fields, each defaulting to "", with getters and setters that read or
 * replace them as given. expbandScore is a string here, while UserInfo keeps expBandScore as an
 * int, so moving a value between the two needs an explicit conversion.
 */
package com.dalvovex.biblequiz.model;

public class SubmittedAudio {
    private String Id = "";
    private String UserId ="";
    private String Status="";

    private String creationDate = "";
    private String audioUrl = "";

    private String expbandScore = "";
    private String Comment = "";

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getComment() {
        return Comment;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getExpbandScore() {
        return expbandScore;
    }

    public String getId() {
        return Id;
    }

    public String getStatus() {
        return Status;
    }

    public String getUserId() {
        return UserId;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    /**
     * The capitalised fields Id, UserId, Status and Comment differ from their parameter names only
     * by case. That is why these setters assign without this.
     */
    public void setComment(String comment) {
        Comment = comment;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setExpbandScore(String expbandScore) {
        this.expbandScore = expbandScore;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
