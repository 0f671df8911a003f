/*
 * Wraps one spinner-style SpotsDialog built in the constructor, so callers reuse a single instance
 * by calling dialog_show and dialog_dismiss in turn.
 */
package com.fenritix.mama.hym.Const_Var;

import android.app.AlertDialog;
import android.content.Context;

import com.fenritix.mama.hym.R;

import dmax.dialog.SpotsDialog;

public class Progress_Dialog {
    Context context;

    private android.app.AlertDialog progressDialog;

    public Progress_Dialog(Context context){
        this.context = context;

        progressDialog = new SpotsDialog(this.context, R.style.Custom);
        // The back key cannot cancel it, so only a call to dialog_dismiss closes it.
        progressDialog.setCancelable(false);
    }
    public void dialog_show(){
        progressDialog.show();
    }

    public void dialog_dismiss(){
        progressDialog.dismiss();
    }
}
