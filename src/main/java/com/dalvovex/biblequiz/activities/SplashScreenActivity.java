/*
 * Shows a splash image while it fetches app configuration from a server, then either shows a block
 * message or opens HomeActivity. Each onResume starts a background thread that runs getAppData.
 * That method checks connectivity, posts a JSON body to an address produced by ConfigDecryptor,
 * and queues the request on the shared MyApplication queue under the tag string_req, which onPause
 * cancels. A reply with at least one AppData entry is saved to preferences by
 * saveintoSharedPreference, which also sends the user on; every failure path shows an alert whose
 * callback closes the activity. The stored ad ids and isAdmob flag are the values SettingActivity
 * reads.
 */
package com.dalvovex.biblequiz.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvovex.biblequiz.R;
import com.dalvovex.biblequiz.dao.IAppDataDao;
import com.dalvovex.biblequiz.dao.imp.AppDataDao;
import com.dalvovex.biblequiz.model.AppData;
import com.dalvovex.biblequiz.notifications.MyApplication;
import com.dalvovex.biblequiz.utils.ConfigDecryptor;
import com.dalvovex.biblequiz.utils.PreferenceConnector;
import com.dalvovex.biblequiz.utils.PublicMethods;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.sp);

        ImageView imageViewGif = findViewById(R.id.image);

        // Glide loads the drawable resource into the image view; animated image formats play when
        // loaded this way.
        Glide.with(this).
                load(R.drawable.img).
                into(imageViewGif);

    }

    /**
     * Set from the server reply only when the app is blocked, and read by openUrlAlertCallback
     * when that alert is confirmed.
     */
    public String appUrl = "";

    /**
     * Callback for every failure alert: it closes the splash screen.
     */
    public PublicMethods.alertinterface finishAlertCallback = new PublicMethods.alertinterface() {
        @Override
        public void callback() {
            finish();
        }
    };

    public PublicMethods.alertinterface openUrlAlertCallback = new PublicMethods.alertinterface() {
        @Override
        public void callback() {
            // If no activity can handle the address, startActivity throws. The exception is
            // ignored, so the splash screen simply stays open.
            try{
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)));
            }catch (Exception ex){

            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // The work runs off the main thread. Each resume starts a new thread and a new request,
        // and the alerts it raises are posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                SplashScreenActivity.loadAppData(SplashScreenActivity.this);
            }
        }).start();

    }

    @Override
    public void onPause() {
        // A request still pending is cancelled, so only the one the next resume starts answers.
        MyApplication.getInstance().cancelPendingRequests("string_req");
        super.onPause();
    }

    /**
     * Static bridge that lets the anonymous Runnable reach the private getAppData.
     */
    public static void loadAppData(SplashScreenActivity splashScreenActivity) {
        splashScreenActivity.getAppData();
    }


    private void getAppData() {
        // With no connection, no request is made and the alert closes the activity.
        if (!PublicMethods.isConnected(this)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PublicMethods.NewAlert(SplashScreenActivity.this, "No internet connection!. Please try again later", finishAlertCallback);
                }
            });
            return;
        }

        try {

            // The request body holds the single field tag, set to bible_qz.
            JSONObject postMap = new JSONObject();
            try {
                postMap.put("tag", "bible_qz");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The request URL is produced at run time by ConfigDecryptor from this encrypted
            // string.
            String finalUrl = new ConfigDecryptor().decrypt(this, "GiHUtfPtOjSBWDmhLZ5Rz5Q5zb/vDyVr86QtcHpj5sRGGxZHkLa5PwnHSkLOT96xgaWMtIskT5QG943//EtmG1xqZCZDHr36BXxmN+7E46Y=");
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
                    finalUrl, postMap,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.i("LOG_VOLLEY", response.toString());

                            IAppDataDao dao = new AppDataDao(SplashScreenActivity.this);
                            try {

                                // Only the first parsed entry is used; a null or empty list is
                                // handled as a failure.
                                ArrayList<AppData> listData = dao.GetAppdataFromJSONObject(response);

                                if (listData != null && listData.size() > 0) {
                                    AppData data = listData.get(0);
                                    storeAppData(SplashScreenActivity.this, data);

                                } else {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            PublicMethods.NewAlert(SplashScreenActivity.this, "Something went wrong!. Please try again", finishAlertCallback);
                                        }
                                    });
                                }

                            } catch (Exception e) {
                                // Errors from parsing or from saving the entry end up here and
                                // show the same failure alert.
                                e.printStackTrace();

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        PublicMethods.NewAlert(SplashScreenActivity.this, "Something went wrong!. Please try again", finishAlertCallback);
                                    }
                                });
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("LOG_VOLLEY", error.toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    PublicMethods.NewAlert(SplashScreenActivity.this, "Something went wrong!. Please try again", finishAlertCallback);
                                }
                            });
                        }
                    }
            ) {
                @Override
                public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                    return super.parseNetworkResponse(response);
                }

                // Declares the JSON body as UTF-8 for the server.
                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

            };

            // 60 second timeout, no retries.
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // This tag must match the one onPause cancels, so a request still pending when the
            // screen pauses is dropped.
            MyApplication.getInstance().addToRequestQueue(jsObjRequest, "string_req");

        } catch (Exception ex) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PublicMethods.NewAlert(SplashScreenActivity.this, "Something went wrong!. Please try again", finishAlertCallback);
                }
            });
        }
    }

    /**
     * Static bridge from the response listener to the private save method.
     */
    public static void storeAppData(SplashScreenActivity splashScreenActivity, AppData data) {
        splashScreenActivity.saveintoSharedPreference(data);
    }

    private void saveintoSharedPreference(AppData data) {
        // Every key is written before the user is sent on, so the next screens read this reply's
        // values. Ad and unit ids pass through ConfigDecryptor first; the other strings are stored
        // as received.
        PreferenceConnector.writeString(SplashScreenActivity.this, "paid_app", data.getPaid_app());
        PreferenceConnector.writeString(SplashScreenActivity.this, "fb_url", data.getFb_url());
        PreferenceConnector.writeString(SplashScreenActivity.this, "pro_ver", data.getPro_ver());
        PreferenceConnector.writeString(SplashScreenActivity.this, "dev_name", data.getDev_name());
        PreferenceConnector.writeString(SplashScreenActivity.this, "app_ad_id", new ConfigDecryptor().decrypt(this, data.getApp_ad_id()));
        PreferenceConnector.writeString(SplashScreenActivity.this, "v_Name", data.getV_Name());
        PreferenceConnector.writeString(SplashScreenActivity.this, "v_Code", data.getV_Code());
        PreferenceConnector.writeString(SplashScreenActivity.this, "banner_id", new ConfigDecryptor().decrypt(this, data.getBanner_id()));
        PreferenceConnector.writeString(SplashScreenActivity.this, "interstial_id", new ConfigDecryptor().decrypt(this, data.getInterstial_id()));
        PreferenceConnector.writeInteger(SplashScreenActivity.this, "is_require_update", data.getIs_require_update());
        PreferenceConnector.writeInteger(SplashScreenActivity.this, "ads_interval", data.getAds_interval());
        PreferenceConnector.writeString(SplashScreenActivity.this, "reward_id", new ConfigDecryptor().decrypt(this, data.getReward_id()));
        // isAdmob chooses the ad network in SettingActivity: 1 for Mobile Ads, any other value for
        // Facebook.
        PreferenceConnector.writeInteger(SplashScreenActivity.this, "isAdmob", data.getIsAdmob());
        PreferenceConnector.writeString(SplashScreenActivity.this, "fbbanner", new ConfigDecryptor().decrypt(this, data.getFbbanner()));
        // A blocked app stays on the splash screen and shows the server's message, and confirming
        // it opens appUrl. Otherwise HomeActivity starts and finish removes the splash screen from
        // the back stack.
        if(data.getIs_blocked() ==1){
            // Must be set before the alert is posted, so openUrlAlertCallback has the address when
            // the alert is confirmed.
            appUrl = data.getApp_url();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PublicMethods.NewAlert(SplashScreenActivity.this, data.getBlock_msg(), openUrlAlertCallback);
                }
            });
        }else {
            startActivity(new Intent(SplashScreenActivity.this, HomeActivity.class));
            finish();
        }
    }
}
