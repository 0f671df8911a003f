/*
 * Keeps a newest-first list of recently viewed products as a JSON array in its own
 * SharedPreferences file. addFavorite pushes a product to the front, and saveFavorites keeps only
 * the first nine entries, so the oldest entry drops off once a tenth arrives. isContaint and
 * removeFavorite both identify a product by its URL, ignoring case. As in the favorites store,
 * every change reloads the full list, edits it and rewrites it.
 */
package com.fenritix.mama.hym.Const_Var;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenritix.mama.hym.Data_Bean_class.ProductDetail;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedPreferenceRecent {
    /**
     * These file and key names differ from SharedPreferenceFavorite's, so the two lists stay apart
     * even though their method names match.
     */
    public static final String PREFS_NAME = "recentPRODUCT_APP";
    public static final String FAVORITES = "Product_recent_aliexpress";

    public SharedPreferenceRecent() {
        super();
    }

    // These methods maintain the list of recent products (at most 9 are stored).
    public void saveFavorites(Context context, List<ProductDetail> favorites) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        editor = settings.edit();

        Gson gson = new Gson();
        String jsonFavorites;

        // Truncation happens on every save. After an add at index 0 leaves 10 items, subList(0,9)
        // keeps the nine newest and drops the last, which is the oldest.
        if(favorites.size()>9) {
            jsonFavorites = gson.toJson(favorites.subList(0,9));
        }else {
            jsonFavorites = gson.toJson(favorites);
        }
        editor.putString(FAVORITES, jsonFavorites);
        editor.apply();
    }

    /**
     * Loads the full stored list on each call and scans it for a case-insensitive product URL
     * match. It returns false when nothing is stored.
     */
    public boolean isContaint(Context context, ProductDetail product) {
        ArrayList<ProductDetail> favorites = getFavorites(context);
        boolean isContain=false;
        if (favorites != null) {
            for(ProductDetail prd:favorites){
                if(product.getProductUrl().equalsIgnoreCase(prd.getProductUrl())){
                    isContain=true;
                    break;
                }
            }
        }
        return isContain;
    }

    public void addFavorite(Context context, ProductDetail product) {
        List<ProductDetail> favorites = getFavorites(context);
        if (favorites == null)
            favorites = new ArrayList<>();
        // Inserting at index 0 keeps the newest first. There is no duplicate check here, so a
        // product already in the list appears twice unless it is first found with isContaint or
        // removed.
        favorites.add(0,product);
        saveFavorites(context, favorites);
    }

    public void removeFavorite(Context context, ProductDetail product) {
        ArrayList<ProductDetail> favorites = getFavorites(context);
        if (favorites != null) {
            for(ProductDetail prd:favorites){
                // Only the first match is removed. The break ends the for-each loop before it
                // touches the changed list again.
                if(product.getProductUrl().equalsIgnoreCase(prd.getProductUrl())){
                    favorites.remove(prd);
                    saveFavorites(context, favorites);
                    break;
                }
            }
        }
    }

    public ArrayList<ProductDetail> getFavorites(Context context) {
        SharedPreferences settings;
        List<ProductDetail> favorites;

        settings = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);

        // Yields null, not an empty list, until something has been saved.
        if (settings.contains(FAVORITES)) {
            String jsonFavorites = settings.getString(FAVORITES, null);
            Gson gson = new Gson();
            ProductDetail[] favoriteItems = gson.fromJson(jsonFavorites, ProductDetail[].class);

            favorites = Arrays.asList(favoriteItems);
            // The list is copied out of the fixed-size Arrays.asList view so that add(0, ...) and
            // remove work on it.
            favorites = new ArrayList<ProductDetail>(favorites);
        } else
            return null;
        return (ArrayList<ProductDetail>) favorites;
    }
}
