/*
 * Persists a list of ProductDetail as one JSON string under a single key in a private
 * SharedPreferences file. Every change reads the whole list through getFavorites, edits it in
 * memory, and rewrites it through saveFavorites. Removal matches entries by product URL, ignoring
 * case. Adding does not match at all, so the same product added twice is stored twice.
 */
package com.fenritix.mama.hym.Const_Var;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenritix.mama.hym.Data_Bean_class.ProductDetail;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedPreferenceFavorite {
    public static final String PREFS_NAME = "PRODUCT_APP";
    public static final String FAVORITES = "Product_Favorite";

    public SharedPreferenceFavorite() {
        super();
    }

    // This four methods are used for maintaining favorites.
    public void saveFavorites(Context context, List<ProductDetail> favorites) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        editor = settings.edit();

        Gson gson = new Gson();
        // Gson writes the whole list as a JSON array, so an empty list is stored as an empty array
        // and the key stays present.
        String jsonFavorites = gson.toJson(favorites);

        editor.putString(FAVORITES, jsonFavorites);

        // apply updates the in-memory preferences at once and writes to disk asynchronously, so an
        // immediate getFavorites already sees the new list.
        editor.apply();
    }

    public void addFavorite(Context context, ProductDetail product) {
        List<ProductDetail> favorites = getFavorites(context);
        // getFavorites returns null while no key exists, so the first add starts a fresh list.
        if (favorites == null)
            favorites = new ArrayList<>();
        // Appends without looking for an entry with the same product URL.
        favorites.add(product);
        saveFavorites(context, favorites);
    }

    public void removeFavorite(Context context, ProductDetail product) {
        ArrayList<ProductDetail> favorites = getFavorites(context);
        if (favorites != null) {
            // Only the first entry whose URL matches is removed and saved. Breaking right after
            // the removal keeps the for-each loop from stepping over the list it just changed.
            for(ProductDetail prd:favorites){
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

        // Returns null rather than an empty list when nothing was ever saved, so callers must
        // check for it.
        if (settings.contains(FAVORITES)) {
            String jsonFavorites = settings.getString(FAVORITES, null);
            Gson gson = new Gson();
            ProductDetail[] favoriteItems = gson.fromJson(jsonFavorites, ProductDetail[].class);

            // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList that add
            // and remove can change.
            favorites = Arrays.asList(favoriteItems);
            favorites = new ArrayList<ProductDetail>(favorites);
        } else
            return null;

        return (ArrayList<ProductDetail>) favorites;
    }
}
