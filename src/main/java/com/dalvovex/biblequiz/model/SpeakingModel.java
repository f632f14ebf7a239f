/*
 * Holds an int id and three strings, videolink, title and imagelink, with plain getters and
 * setters and two constructors.
 */
package com.dalvovex.biblequiz.model;

public class SpeakingModel {
    private int id;
    private String videolink;
    private String title;
    private String imagelink;

    /**
     * The no-argument constructor leaves all three strings null and id at 0, because these fields
     * have no initialisers.
     */
    public SpeakingModel(){}

    public int getId() {
        return id;
    }

    public String getImagelink() {
        return imagelink;
    }

    public String getTitle() {
        return title;
    }

    public String getVideolink() {
        return videolink;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImagelink(String imagelink) {
        this.imagelink = imagelink;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideolink(String videolink) {
        this.videolink = videolink;
    }

    /**
     * Sets the three strings but not id, which stays 0 until setId is called.
     */
    public SpeakingModel(String videolink, String title, String imagelink) {
        this.videolink = videolink;
        this.title = title;
        this.imagelink = imagelink;
    }
}
