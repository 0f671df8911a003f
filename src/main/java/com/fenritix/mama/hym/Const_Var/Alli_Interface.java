/*
 * Callback contract that reports a clicked view together with its list position.
 */
package com.fenritix.mama.hym.Const_Var;

import android.view.View;

public interface Alli_Interface {
    void onClick(View view, int position);
}
