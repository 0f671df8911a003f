/*
 * Keeps a short, newest-first list of products as one Gson JSON array string in a private
 * preferences file. Every change goes through getFavorites, which decodes the array into a fresh
 * list, and saveFavorites, which encodes it back. Items are matched by detailPageURL, ignoring
 * case.
 */
package com.fenritix.mama.hym.Amazon_classes;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.Item;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedPreferenceRecent_In {

    public static final String PREFS_NAME_IN = "recentPRODUCT_APP_IN";
    public static final String FAVORITES_IN = "Product_recent_amazon_in";


    public void saveFavorites(Context context, List<Item> favorites) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences(PREFS_NAME_IN,
                Context.MODE_PRIVATE);
        editor = settings.edit();

        Gson gson = new Gson();

        // Only the first nine entries are kept. Because addFavorite inserts at index 0, adding a
        // tenth item drops the oldest one, at index 9.
        String jsonFavorites = gson.toJson(favorites.size() > 9 ? favorites.subList(0, 9) : favorites);
        editor.putString(FAVORITES_IN, jsonFavorites);
        editor.apply();
    }

    public boolean isContaint(Context context, Item product) {
        // The product must carry a detailPageURL, because it is dereferenced once for each stored
        // item.
        ArrayList<Item> favorites = getFavorites(context);
        if (favorites != null) {
            for (Item productDetails : favorites) {
                if (product.detailPageURL.equalsIgnoreCase(productDetails.detailPageURL))
                    return true;
            }
        }
        return false;
    }

    /**
     * Adds at the front (newest first) without a duplicate check; isContaint is the check for that.
     */
    public void addFavorite(Context context, Item product) {
        List<Item> favorites = getFavorites(context);
        if (favorites == null)
            favorites = new ArrayList<Item>();
        favorites.add(0, product);
        saveFavorites(context, favorites);
    }

    public void removeFavorite(Context context, Item product) {
        ArrayList<Item> favorites = getFavorites(context);
        if (favorites != null) {
            for (Item productDetails : favorites) {
                // Returns right after the first match, so only one entry is removed and the loop
                // never continues over the list it has just changed.
                if (product.detailPageURL.equalsIgnoreCase(productDetails.detailPageURL)) {
                    favorites.remove(productDetails);
                    saveFavorites(context, favorites);
                    return;
                }
            }
        }
    }

    public ArrayList<Item> getFavorites(Context context) {
        SharedPreferences settings;
        List<Item> favorites;

        settings = context.getSharedPreferences(PREFS_NAME_IN,
                Context.MODE_PRIVATE);

        // A missing key yields null rather than an empty list, so callers check for null.
        if (settings.contains(FAVORITES_IN)) {
            String jsonFavorites = settings.getString(FAVORITES_IN, null);
            Gson gson = new Gson();
            Item[] favoriteItems = gson.fromJson(jsonFavorites,
                    Item[].class);

            favorites = Arrays.asList(favoriteItems);
            // The list is copied into an ArrayList because Arrays.asList is fixed size. The add(0,
            // ...) in addFavorite and the remove in removeFavorite need a resizable list, and the
            // cast on return needs an ArrayList.
            favorites = new ArrayList<Item>(favorites);
        } else
            return null;

        return (ArrayList<Item>) favorites;
    }
}
