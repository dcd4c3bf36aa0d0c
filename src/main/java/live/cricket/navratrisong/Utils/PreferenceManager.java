/*
 * A static store over one SharedPreferences file, opened by init and shared by every caller. Any
 * read or write before init hits a null preferences field. Writes use apply, so they return at
 * once while the disk write happens later. The two ad methods only forward to StartAppAd and touch
 * no preferences.
 */
package live.cricket.navratrisong.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.startapp.android.publish.adsCommon.StartAppAd;

import org.json.JSONArray;

import java.util.ArrayList;

import live.cricket.navratrisong.Model.ChannelData;

/**
 * The app's stored values, in its SharedPreferences. BaseActivity hands it the application
 * context before any screen reads or writes.
 */
public class PreferenceManager {

    public static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static void Setnextcursor(String cursor) {
        preferences.edit().putString("next_cursor", cursor).apply();
    }

    public static String Getnextcursor() {
        // Returns an empty string when no cursor has been stored yet; the same holds for the
        // session id.
        return preferences.getString("next_cursor", "");
    }

    public static void Setsession_id(String sessionId) {
        preferences.edit().putString("session_id", sessionId).apply();
    }

    public static String Getsession_id() {
        return preferences.getString("session_id", "");
    }

    /**
     * Stores the ids of the list as a JSON array.
     */
    public static void setMyList(ArrayList<ChannelData> list) {
        JSONArray ids = new JSONArray();
        for (ChannelData data : list) {
            // Only the ids are kept, in list order, and each call replaces the whole stored array.
            ids.put(data.getVideoId());
        }
        preferences.edit().putString("my_list", ids.toString()).apply();
    }

    public static void setStartappads(Context context) {
        StartAppAd.showAd(context);
    }

    public static void setBackAds(Context context) {
        StartAppAd.showAd(context);
    }
}
