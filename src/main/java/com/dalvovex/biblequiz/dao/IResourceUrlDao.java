/*
 * Contract for turning a parsed JSON response into a list of SpeakingModel entries.
 */
package com.dalvovex.biblequiz.dao;

import com.dalvovex.biblequiz.model.SpeakingModel;

import java.util.ArrayList;

import org.json.JSONObject;

public interface IResourceUrlDao {

    public ArrayList<SpeakingModel> GetAllSpeakingAudioFromJSONObject(JSONObject jsonObject);
}
