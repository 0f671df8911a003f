/*
 * Gson fills result from the response's "result" object; getResult returns null when that key is
 * absent.
 */
package com.fenritix.mama.hym.Data_Bean_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of getPromotionLinks: the promotion URLs under "result".
 */
public class Bean_pramotionallink {

    @SerializedName("result")
    @Expose
    private Result_pramotion result;

    public Result_pramotion getResult() {
        return result;
    }
}
