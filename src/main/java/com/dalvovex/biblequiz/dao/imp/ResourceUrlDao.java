/*
 * Builds SpeakingModel entries from a JSON response by walking the "posts" array and each post's
 * optional "data" array, copying id, title, imagelink and videolink for each entry. Each key is
 * read separately, so a missing one leaves only that field unset. Any outer failure ends parsing
 * but returns the entries gathered so far.
 */
package com.dalvovex.biblequiz.dao.imp;

import android.content.Context;

import com.dalvovex.biblequiz.dao.IResourceUrlDao;
import com.dalvovex.biblequiz.model.SpeakingModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResourceUrlDao implements IResourceUrlDao {

    public ResourceUrlDao(Context ctx) {
    }

    @Override
    public ArrayList<SpeakingModel> GetAllSpeakingAudioFromJSONObject(JSONObject jsonObject) {
        ArrayList<SpeakingModel> objSpeakingModels = new ArrayList<>();
        try {

            JSONArray posts = jsonObject.getJSONArray("posts");


            for (int j = 0; j < posts.length(); j++) {
                // Posts without a "data" array give null here and are skipped rather than ending
                // the parse.
                JSONArray innerObjArray = posts.getJSONObject(j).optJSONArray("data");

                if (innerObjArray == null || innerObjArray.equals(""))
                    continue;

                for (int k = 0; k < innerObjArray.length(); k++) {
                    JSONObject innerObj = innerObjArray.getJSONObject(k);
                    SpeakingModel speakingModel = new SpeakingModel();
                    try {
                        speakingModel.setId(innerObj.getInt("id"));
                    } catch (Exception ex) {
                    }
                    try {
                        speakingModel.setTitle(innerObj.getString("title"));
                    } catch (Exception ex) {
                    }
                    try {
                        speakingModel.setImagelink(innerObj.getString("imagelink"));
                    } catch (Exception ex) {
                    }
                    try {
                        speakingModel.setVideolink(innerObj.getString("videolink"));
                    } catch (Exception ex) {
                    }
                    // Added even if every key was missing, giving an entry with default field
                    // values.
                    objSpeakingModels.add(speakingModel);
                }
            }

        } catch (Exception ex) {
        }
        return objSpeakingModels;
    }
}
