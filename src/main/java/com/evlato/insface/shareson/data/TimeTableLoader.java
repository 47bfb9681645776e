/*
 * Parses the raw JSON time table once, lazily, into a map from slot number to its ordered ad keys,
 * and answers lookups by slot from that map.
 */
package com.evlato.insface.shareson.data;

import com.chat.messenger.us.chat.R;
import com.evlato.insface.shareson.ad.task.AdKey;
import com.evlato.liyceal.manery.fecal.manager.AppManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads the time table (res/raw/time_table.json): for each slot, the ad keys to try in order.
 */
public class TimeTableLoader {

    /**
     * Keys are slot numbers written as strings, matching the JSON object's keys.
     */
    private static HashMap<String, ArrayList<AdKey>> table;

    public static ArrayList<AdKey> loadItems(int slot) {
        // Slot 25 looks up "25"; a slot missing from the table gives null.
        return loadTable().get(String.valueOf(slot));
    }

    /**
     * Synchronized so that two first calls cannot both parse the resource and race on table.
     */
    private static synchronized HashMap<String, ArrayList<AdKey>> loadTable() {
        if (table == null) {
            try (Reader reader = new InputStreamReader(
                    AppManager.getInstance().getContext().getResources().openRawResource(R.raw.time_table), "UTF-8")) {
                table = new Gson().fromJson(reader, new TypeToken<HashMap<String, ArrayList<AdKey>>>() {
                }.getType());
            } catch (Exception e) {
                // A read or parse failure returns an empty map without storing it, so table stays
                // null and the next call tries the resource again.
                return new HashMap<>();
            }
        }
        return table;
    }
}
