/*
 * Keeps a list of favorite items as one Gson JSON string under a fixed key in a private
 * preferences file. addFavorite and removeFavorite read the whole list, change it, and write it
 * all back through saveFavorites. getFavorites returns null when nothing has been saved yet, so
 * callers must check for null.
 */
package com.fenritix.mama.hym.Ebay_Classes;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenritix.mama.hym.Ebay_BeanClasses.Ebay_Item;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Ebay_SharedPreferenceFavorite {
    public static final String PREFS_NAME =  "PRODUCT_EBAYAPP";
    public static final String FAVORITES = "Product_EbayFavorite";

    public void saveFavorites(Context context, List<Ebay_Item> favorites) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        editor = settings.edit();

        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);

        editor.putString(FAVORITES, jsonFavorites);

        // apply writes to disk in the background and does not report failure.
        editor.apply();
    }

    public void addFavorite(Context context, Ebay_Item product) {
        List<Ebay_Item> favorites = getFavorites(context);
        // The first add creates the list; duplicates are not checked, so adding the same item
        // twice stores it twice.
        if (favorites == null)
            favorites = new ArrayList<>();
        favorites.add(product);
        saveFavorites(context, favorites);
    }

    public void removeFavorite(Context context, Ebay_Item product) {
        ArrayList<Ebay_Item> favorites = getFavorites(context);
        if (favorites != null) {
            for (Ebay_Item f : favorites){

                // Items are matched by the first element of their view-item URL list, ignoring
                // case.
                if (product.getViewItemURL().get(0).equalsIgnoreCase(f.getViewItemURL().get(0)))
                {
                    favorites.remove(f);
                    saveFavorites(context, favorites);
                    // Stops after the first match; going on iterating after the removal would
                    // throw ConcurrentModificationException.
                    break;
                }
            }

        }
    }

    public ArrayList<Ebay_Item> getFavorites(Context context) {
        SharedPreferences settings;
        List<Ebay_Item>  favorites;

        settings = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);

        if (settings.contains(FAVORITES)) {
            String jsonFavorites = settings.getString(FAVORITES, null);
            Gson gson = new Gson();
            Ebay_Item[] favoriteItems = gson.fromJson(jsonFavorites,
                    Ebay_Item[].class);

            // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList so that add
            // and remove work on the result.
            favorites = Arrays.asList(favoriteItems);
            favorites = new ArrayList<Ebay_Item>(favorites);
        } else {
            return null;
        }


        return (ArrayList<Ebay_Item>) favorites;
    }
}
