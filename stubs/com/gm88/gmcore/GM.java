// Replacement for the core library's GM entry: the quit confirmation over the adapter's Activity.
package com.gm88.gmcore;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.gm88.thirdskeleton.SDKCentral;

public class GM {
    public static void showQuitDialg() {
        new AlertDialog.Builder(SDKCentral.getActivity())
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SDKCentral.getInstance().quit();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
