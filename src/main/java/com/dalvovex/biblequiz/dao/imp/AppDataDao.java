/*
 * Flattens a JSON response into AppData records. It walks the top-level "posts" array, reads each
 * post's optional "data" array, and builds one AppData per entry by copying each named key through
 * its setter. Each key is read in its own try block, so an absent or mistyped key leaves only that
 * field unset while the rest of the entry is still filled. A failure at the outer level ends
 * parsing early but still returns the records built so far, so callers get a list, possibly empty,
 * instead of an exception.
 */
package com.dalvovex.biblequiz.dao.imp;

import android.content.Context;

import com.dalvovex.biblequiz.dao.IAppDataDao;
import com.dalvovex.biblequiz.model.AppData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppDataDao implements IAppDataDao {

    /**
     * The context is accepted but not stored; the parser keeps no state between calls.
     */
    public AppDataDao(Context ctx) {
    }

    @Override
    public ArrayList<AppData> GetAppdataFromJSONObject(JSONObject jsonObject) {
        // Returned even when parsing fails part way, holding every record completed before the
        // failure.
        ArrayList<AppData> objAppdatas = new ArrayList<>();
        try {

            // A missing or non-array "posts" key throws here, and the method returns an empty
            // list.
            JSONArray posts = jsonObject.getJSONArray("posts");

            for (int j = 0; j < posts.length(); j++) {
                // optJSONArray yields null instead of throwing when a post has no "data" array, so
                // such posts are skipped. Example: posts [{"data":[{"id":3}]}, {}] gives one
                // AppData with id 3, and the second post adds nothing.
                JSONArray innerObjArray = posts.getJSONObject(j).optJSONArray("data");

                if (innerObjArray == null || innerObjArray.equals(""))
                    continue;

                for (int k = 0; k < innerObjArray.length(); k++) {
                    // An element that is not a JSON object throws here. That escapes to the outer
                    // catch and drops this entry and every later one.
                    JSONObject innerObj = innerObjArray.getJSONObject(k);
                    AppData appData = new AppData();
                    // One missing or wrongly typed key, such as "id" sent as text that is not a
                    // number, leaves just that field at its default and moves on to the next key.
                    try {
                        appData.setId(innerObj.getInt("id"));
                    } catch (Exception ex) {
                    }
                    try {
                        appData.setV_Name(innerObj.getString("v_Name"));
                    } catch (Exception ex) {
                    }
                    try {
                        appData.setV_Code(innerObj.getString("v_Code"));
                    } catch (Exception ex) {
                    }
                    try {
                        appData.setApp_ad_id(innerObj.getString("app_ad_id"));
                    } catch (Exception ex) {
                    }
                    try {
                        appData.setBanner_id(innerObj.getString("banner_id"));
                    } catch (Exception ex) {
                    }

                    try {
                        appData.setInterstial_id(innerObj.getString("interstial_id"));
                    } catch (Exception ex) {
                    }
                    try {
                        appData.setReward_id(innerObj.getString("reward_id"));
                    } catch (Exception ex) {
                    }


                    try {
                        appData.setFbbanner(innerObj.getString("fbbanner"));
                    } catch (Exception ex) {
                    }

                    try {
                        appData.setIs_require_update(innerObj.getInt("is_require_update"));
                    } catch (Exception ex) {
                    }
                    try {
                        appData.setAds_interval(innerObj.getInt("ads_interval"));
                    } catch (Exception ex) {
                    }
                    try {
                        appData.setDev_name(innerObj.getString("dev_name"));
                    } catch (Exception ex) {
                    }
                    try {
                        appData.setPro_ver(innerObj.getString("pro_ver"));
                    } catch (Exception ex) {
                    }
                    try {
                        appData.setPaid_app(innerObj.getString("paid_app"));
                    } catch (Exception ex) {
                    }
                    try {
                        appData.setFb_url(innerObj.getString("fb_url"));
                    } catch (Exception ex) {
                    }
                    try {
                        appData.setApp_url(innerObj.getString("app_url"));
                    } catch (Exception ex) {
                    }
                    try {
                        appData.setIs_blocked(innerObj.getInt("is_blocked"));
                    } catch (Exception ex) {
                    }
                    try {
                        appData.setBlock_msg(innerObj.getString("block_msg"));
                    } catch (Exception ex) {
                    }

                    try {
                        appData.setIsAdmob(innerObj.getInt("isAdmob"));
                    } catch (Exception ex) {
                    }

                    // The record is added however many of its fields were filled, so an entry with
                    // none of the known keys still yields an AppData with default values.
                    objAppdatas.add(appData);
                }
            }

        } catch (Exception ex) {
        }

        return objAppdatas;
    }
}
