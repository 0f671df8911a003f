/*
 * Activity that only inflates the activity_amazon_fashion layout, with no further setup or
 * behaviour of its own.
 */
package com.fenritix.mama.hym.Amazon_classes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fenritix.mama.hym.R;

public class Amazon_fashion extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amazon_fashion);
    }
}
