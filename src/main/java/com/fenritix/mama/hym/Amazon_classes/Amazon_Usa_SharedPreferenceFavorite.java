/*
 * Stores favorite Item objects in private SharedPreferences as a single Gson-serialized JSON
 * array. Reads rebuild a mutable list, and each add or remove changes that list and rewrites the
 * stored string in full, so any change replaces the whole saved list.
 */
package com.fenritix.mama.hym.Amazon_classes;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.Item;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Amazon_Usa_SharedPreferenceFavorite {

    public static final String PREFS_NAME = "USAAlliPRODUCT_APP";
    public static final String FAVORITES = "USAAlliProduct_Favorite";
    public void saveFavorites(Context context, List<Item> favorites) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        // Each save turns the full list into JSON. apply() commits it to memory right away and
        // writes it to disk asynchronously.
        String jsoncart = gson.toJson(favorites);
        editor.putString(FAVORITES, jsoncart);
        editor.apply();
    }

    public void addFavorite(Context context, Item product) {
        List<Item> favorites = getFavorites(context);
        // getFavorites returns null before the first save, so a fresh list is created for the
        // first item.
        if (favorites == null)
            favorites = new ArrayList<Item>();
        favorites.add(product);
        saveFavorites(context, favorites);
    }

    public void removeFavorite(Context context, Item product) {
        ArrayList<Item> favorites = getFavorites(context);
        if (favorites != null) {
            for (Item item : favorites) {
                // Equality is by detailPageURL without regard to case. The loop stops after the
                // first removal, because iterating on after changing the list would throw
                // ConcurrentModificationException.
                if (product.detailPageURL.equalsIgnoreCase(item.detailPageURL)) {
                    favorites.remove(item);
                    saveFavorites(context, favorites);
                    break;

                }

            }
        }
    }

    public ArrayList<Item> getFavorites(Context context) {
        SharedPreferences settings;
        List<Item> favorites;

        settings = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);

        // When the key is absent the method returns null rather than an empty list.
        if (settings.contains(FAVORITES)) {
            String jsoncart = settings.getString(FAVORITES, null);
            Gson gson = new Gson();
            Item[] favoriteItems = gson.fromJson(jsoncart,
                    Item[].class);

            favorites = Arrays.asList(favoriteItems);
            // Arrays.asList is fixed-size, so the items are copied into an ArrayList that
            // addFavorite and removeFavorite can grow and shrink.
            favorites = new ArrayList<Item>(favorites);
        } else
            return null;

        return (ArrayList<Item>) favorites;
    }
}
