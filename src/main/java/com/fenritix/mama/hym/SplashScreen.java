/*
 * Launch screen that picks which store activity to open from saved preferences, then closes
 * itself. It also connects to the install referrer service: the callback reads the referrer on OK,
 * ignores the other responses, and ends the connection. Routing runs as soon as startConnection
 * returns and does not wait for that callback.
 */
package com.fenritix.mama.hym;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v7.app.AppCompatActivity;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.fenritix.mama.hym.Amazon_classes.AmazonActivity;

public class SplashScreen extends AppCompatActivity {
    /**
     * Name of the preference file that holds "storeview".
     */
    public static final String MyPREFERENCES = "MyPrefs";
    SharedPreferences sharedPreferences;
    /**
     * Both initial values are overwritten in onCreate before use, with 0 as the fallback when a
     * key is missing.
     */
    public  int store = 1;
    public int countrycatvalue = 1;
    InstallReferrerClient referrerClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Only OK reads anything; every other code falls through to endConnection.
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established.
                        try {
                            // getInstallReferrer can throw RemoteException if the service link
                            // drops; the trace is printed and the connection is still closed
                            // below.
                            ReferrerDetails response = referrerClient.getInstallReferrer();
                            // The referrer string is read and discarded.
                            response.getInstallReferrer();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                      break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
                        break;
                    default:
                        break;
                }
                // Closed after any response so the service connection is not kept open.
                referrerClient.endConnection();

            }
            @Override
            public void onInstallReferrerServiceDisconnected() {

            }
        });

        sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Saved store choice, 0 when unset.
        store = getSharedPreferences(MyPREFERENCES,
                Context.MODE_PRIVATE).getInt("storeview", 0);
        SharedPreferences sharedPreferencesCategory = getSharedPreferences("MyCategory", Context
                .MODE_PRIVATE);
        // 0 when unset, which leads to the final else branch unless store is 9.
        countrycatvalue = sharedPreferencesCategory.getInt("category", 0);


        // storeview is checked first: store 9 opens Alliexpress_activity whatever the category.
        // Otherwise category 4, 5, 6 or 7 opens AmazonActivity, e.g. store 0 with category 6. Each
        // branch calls finish so Back does not return to the splash.
        if (store == 9) {
            Intent intent = new Intent(this, Alliexpress_activity.class);
            startActivity(intent);
            finish();
        }else if(countrycatvalue==4) {
            Intent intent = new Intent(this,
                    AmazonActivity.class);
            startActivity(intent);
            finish();
        }else if(countrycatvalue==5) {
            Intent intent = new Intent(this,
                    AmazonActivity.class);
            startActivity(intent);
            finish();

        }else if(countrycatvalue==6) {
            Intent intent = new Intent(this,
                    AmazonActivity.class);
            startActivity(intent);
            finish();

        }else if(countrycatvalue==7) {
            Intent intent = new Intent(this,
                    AmazonActivity.class);
            startActivity(intent);
            finish();

        } else {
            Intent intent = new Intent(this, Alliexpress_activity.class);
            startActivity(intent);
            finish();
        }

    }
}
