/*
 * Shows the activity_ebook_link layout under a toolbar titled "Free eBooks" that serves as the
 * action bar; its back arrow calls finish, returning to the screen that started it, such as the
 * stores tab of the shop.
 */
package com.fenritix.mama.hym;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * In-app screen opened by the ebook entry of the store tab.
 */
public class Ebook_link_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_link);
        Toolbar toolbar = findViewById(R.id.toolbar1);
        toolbar.setTitle("Free eBooks");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
