/*
 * Contract for turning a parsed JSON response into a list of AppData records.
 */
package com.dalvovex.biblequiz.dao;

import com.dalvovex.biblequiz.model.AppData;

import java.util.ArrayList;

import org.json.JSONObject;

public interface IAppDataDao {

    public ArrayList<AppData> GetAppdataFromJSONObject(JSONObject jsonObject);

}
