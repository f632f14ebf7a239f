/*
 * Plain mutable holder of configuration values: an int id, a set of string fields and several int
 * flags and counters. Each field has a matching getter and setter that read it or replace it
 * directly, with no check or conversion. Every string field starts as "" and every int as 0, so a
 * fresh instance returns "" or 0 from each getter until a setter changes it. A getter returns null
 * only if null was passed to its setter.
 */
package com.dalvovex.biblequiz.model;

public class AppData {
    private int id=0;
    private String v_Name="";
    private String v_Code="";
    private String app_ad_id = "";
    private String reward_id = "";
    private String banner_id="";
    private String interstial_id="";

    /**
     * The int fields start at 0. Their setters accept any int, negatives included, because nothing
     * in this class checks a range.
     */
    private int is_require_update=0;
    private int ads_interval=0;
    private String dev_name="";
    private String pro_ver="";
    private String paid_app="";
    private String fb_url="";
    private String app_url="";
    /**
     * is_blocked and isAdmob are stored as ints rather than booleans. Any value can be stored, and
     * how a nonzero value is read is left to the code that calls the getters.
     */
    private int is_blocked=0;
    private String block_msg="";
    private int isAdmob=0;
    private String fbbanner="";

    public int getAds_interval() {
        return ads_interval;
    }

    public String getApp_ad_id() {
        return app_ad_id;
    }

    public String getApp_url() {
        return app_url;
    }

    public String getBanner_id() {
        return banner_id;
    }

    public String getBlock_msg() {
        return block_msg;
    }

    public String getDev_name() {
        return dev_name;
    }

    public String getFb_url() {
        return fb_url;
    }

    public String getFbbanner() {
        return fbbanner;
    }

    public int getId() {
        return id;
    }

    public String getInterstial_id() {
        return interstial_id;
    }

    public int getIsAdmob() {
        return isAdmob;
    }

    public int getIs_blocked() {
        return is_blocked;
    }

    public int getIs_require_update() {
        return is_require_update;
    }

    public String getPaid_app() {
        return paid_app;
    }

    public String getPro_ver() {
        return pro_ver;
    }

    public String getReward_id() {
        return reward_id;
    }

    public String getV_Code() {
        return v_Code;
    }

    public String getV_Name() {
        return v_Name;
    }

    /**
     * Each setter overwrites its field exactly as given. Passing null stores null, and the getter
     * then returns null in place of the default.
     */
    public void setAds_interval(int ads_interval) {
        this.ads_interval = ads_interval;
    }

    public void setApp_ad_id(String app_ad_id) {
        this.app_ad_id = app_ad_id;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public void setBlock_msg(String block_msg) {
        this.block_msg = block_msg;
    }

    public void setDev_name(String dev_name) {
        this.dev_name = dev_name;
    }

    public void setFb_url(String fb_url) {
        this.fb_url = fb_url;
    }

    public void setFbbanner(String fbbanner) {
        this.fbbanner = fbbanner;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInterstial_id(String interstial_id) {
        this.interstial_id = interstial_id;
    }

    public void setIsAdmob(int isAdmob) {
        this.isAdmob = isAdmob;
    }

    public void setIs_blocked(int is_blocked) {
        this.is_blocked = is_blocked;
    }

    public void setIs_require_update(int is_require_update) {
        this.is_require_update = is_require_update;
    }

    public void setPaid_app(String paid_app) {
        this.paid_app = paid_app;
    }

    public void setPro_ver(String pro_ver) {
        this.pro_ver = pro_ver;
    }

    public void setReward_id(String reward_id) {
        this.reward_id = reward_id;
    }

    public void setV_Code(String v_Code) {
        this.v_Code = v_Code;
    }

    public void setV_Name(String v_Name) {
        this.v_Name = v_Name;
    }
}
