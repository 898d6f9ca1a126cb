/*
 * Plays the game side in the tests. onCreate wires a recording listener and makes the adapter's
 * three set-up calls, and each later Activity callback is passed on to SDKCentral's singleton.
 * Tests read received to check which codes arrived and in what order.
 */
package com.gm88.thirdskeleton;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.gm88.gmcore.GmListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Example of the game's side: sets a listener that prints each code and payload, sets up and
 * inits the adapter, and forwards its own lifecycle to SDKCentral.
 */
public class ExampleGameActivity extends Activity {
    /**
     * Public so tests can read it, and never cleared, so it grows by one Message per callback for
     * the life of this Activity instance.
     */
    public final List<Message> received = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKCentral sdk = SDKCentral.getInstance();
        // The listener must be set before init: JobsTest shows that init without one stores no
        // Activity and does not succeed.
        sdk.setListener(new GmListener() {
            @Override
            public void onCallBack(Message msg) {
                System.out.println("game got " + msg.what + ": " + msg.obj);
                received.add(msg);
            }
        });
        // Application first, then the application Context, then init with this Activity; in the
        // tests this startup leaves code 100 and then a 200 login in received.
        sdk.initApplication(getApplication());
        sdk.initGM(getApplicationContext());
        sdk.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKCentral.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKCentral.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKCentral.getInstance().onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back does not finish the Activity; in the tests
        // SDKCentral shows a quit dialog instead.
        SDKCentral.getInstance().onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SDKCentral.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
