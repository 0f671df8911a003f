/*
 * Shows a long-duration Snackbar anchored to the given view, with its message text recolored and,
 * on API 17 and later, centered.
 */
package com.fenritix.mama.hym.Const_Var;

import android.app.Activity;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.fenritix.mama.hym.R;

public class Snackbar_Show {

    public static void showMsg(Activity activity, View v, String message){
        Snackbar snackbar = Snackbar.make(v, message, Snackbar.LENGTH_LONG);

        // Reaches into the Snackbar's layout through the design library's own text view id to
        // restyle the message.
        TextView snackTextView = snackbar.getView().findViewById(R.id.snackbar_text);

        snackTextView.setTextColor(activity.getResources().getColor(R.color.colorPrimary));

        // setTextAlignment exists only from API 17, so older devices keep the default alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            snackTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        snackbar.show();

    }

}
