/*
 * Stores Item favorites for the India store in one preferences entry as Gson JSON;
 * Amazon_FavoriteActivity uses it for every store code except 5 and 7, including the default 4.
 * addFavorite and removeFavorite each read the list through getFavorites, change it, and write the
 * whole list back through saveFavorites. Nothing is cached between calls. The delete-all dialog
 * clears PREFS_NAME directly, which makes getFavorites return null again.
 */
package com.fenritix.mama.hym.Amazon_classes;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.Item;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps favorite items as a single JSON array string under FAVORITES in the PREFS_NAME file. Every
 * change rewrites the whole list. Used for the India store.
 */
public class Amazon_IN_SharedPreferenceFavorite {

    /**
     * The delete-all dialog clears this entire file, so any other key kept here would also be
     * erased.
     */
    public static final String PREFS_NAME = "INAlliPRODUCT_APP";
    public static final String FAVORITES = "INAlliProduct_Favorite";
    /**
     * The whole list is written each time; an empty list becomes an empty JSON array, so it reads
     * back as an empty list, not null.
     */
    public void saveFavorites(Context context, List<Item> favorites) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String jsoncart = gson.toJson(favorites);
        editor.putString(FAVORITES, jsoncart);
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // a following getFavorites already sees the new list.
        editor.apply();
    }

    /**
     * There is no duplicate check, so adding the same item twice stores it twice.
     */
    public void addFavorite(Context context, Item product) {
        List<Item> favorites = getFavorites(context);
        if (favorites == null)
            favorites = new ArrayList<Item>();
        // Appended at the end, so the list keeps the order favorites were saved in.
        favorites.add(product);
        saveFavorites(context, favorites);
    }

    /**
     * Matches on detailPageURL, ignoring case, and removes only the first match. The break ends
     * the loop right after the list is modified. If nothing is stored or nothing matches, nothing
     * is saved.
     */
    public void removeFavorite(Context context, Item product) {
        ArrayList<Item> favorites = getFavorites(context);
        if (favorites != null) {
            for (Item item : favorites) {
                if (product.detailPageURL.equalsIgnoreCase(item.detailPageURL)) {
                    // The for-each iterator would throw on its next step after this removal, which
                    // is why the loop stops right after.
                    favorites.remove(item);
                    saveFavorites(context, favorites);
                    break;

                }

            }
        }
    }

    /**
     * Returns null if nothing was ever saved, and an empty list once the last favorite has been
     * removed.
     */
    public ArrayList<Item> getFavorites(Context context) {
        SharedPreferences settings;
        List<Item> favorites;

        settings = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);

        // Checking contains separates never saved (null) from saved but emptied (empty list).
        if (settings.contains(FAVORITES)) {
            String jsoncart = settings.getString(FAVORITES, null);
            Gson gson = new Gson();
            // Gson creates fresh Item objects, so identity never matches a caller's item;
            // removeFavorite relies on the URL instead.
            Item[] favoriteItems = gson.fromJson(jsoncart,
                    Item[].class);

            favorites = Arrays.asList(favoriteItems);
            // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList that
            // addFavorite can grow.
            favorites = new ArrayList<Item>(favorites);
        } else
            return null;

        // The cast is sound because favorites is always the new ArrayList on this path.
        return (ArrayList<Item>) favorites;
    }
}
