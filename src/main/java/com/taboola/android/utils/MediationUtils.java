/*
 * Helpers that turn mediation key-value settings into a configured Taboola widget.
 * parseJsonToProperties copies each top-level key of a JSON object string into a shared map.
 * fillProperties then reads nine reserved keys from that map into widget setters and deletes them,
 * so only unreserved keys remain for the caller.
 */
package com.taboola.android.utils;

import com.taboola.android.TaboolaWidget;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MediationUtils {
    /**
     * The map must be mutable because reserved keys are removed from it. The six string setters
     * receive null when their key is absent.
     */
    public static void fillProperties(final TaboolaWidget widget, final Map<String,String> propertiesToCopy) {

        widget.setPublisher(propertiesToCopy.get("publisher"));
        widget.setMode(propertiesToCopy.get("mode"));
        widget.setPlacement(propertiesToCopy.get("placement"));
        widget.setPageType(propertiesToCopy.get("page_type"));
        widget.setTargetType(propertiesToCopy.get("target_type"));
        widget.setPageUrl(propertiesToCopy.get("url"));

        String scroll_enabled = propertiesToCopy.get("scroll_enabled");
        String auto_resize_height = propertiesToCopy.get("auto_resize_height");
        String item_click_enabled = propertiesToCopy.get("item_click_enabled");

        // Each flag is applied only when present. Boolean.parseBoolean is true only for "true" in
        // any case, so a value such as "yes" sets false.
        if(scroll_enabled != null){
            widget.setScrollEnabled(Boolean.parseBoolean(scroll_enabled));
        }
        if(auto_resize_height != null){
            widget.setAutoResizeHeight(Boolean.parseBoolean(auto_resize_height));
        }
        if(item_click_enabled != null){
            widget.setItemClickEnabled(Boolean.parseBoolean(item_click_enabled));
        }

        //remove these so they won't be passed to the pushCommands method
        propertiesToCopy.remove("publisher");
        propertiesToCopy.remove("mode");
        propertiesToCopy.remove("placement");
        propertiesToCopy.remove("page_type");
        propertiesToCopy.remove("target_type");
        propertiesToCopy.remove("url");
        propertiesToCopy.remove("scroll_enabled");
        propertiesToCopy.remove("auto_resize_height");
        propertiesToCopy.remove("item_click_enabled");

    }

    /**
     * A null serverParameter leaves the map untouched; malformed JSON fails in the constructor,
     * which is logged and swallowed, so no keys are added.
     */
    public static void parseJsonToProperties(String serverParameter, HashMap<String, String> mediationParamsMap){
        if (serverParameter != null) {
            try {
                JSONObject jsonObject = new JSONObject(serverParameter);
                for (Iterator<String> iter = jsonObject.keys(); iter.hasNext(); ) {
                    String key = iter.next();
                    // getString coerces non-string values, so a number or a nested object is
                    // stored as its text form.
                    String val = jsonObject.getString(key);
                    mediationParamsMap.put(key, val);
                }
            } catch (JSONException e) {
                Logger.e("ContentValues", "invalid JSON passed in the \"serverParameter\"");
            }
        }
    }
}
