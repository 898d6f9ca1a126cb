// Stand-in for the channel platform SDK (sign-in, billing, real-name service; not rebuilt): payment result.
package com.game.sdk.reconstract.listeners;

import com.game.sdk.reconstract.model.Purchase;

public interface PurchaseCallback {
    void onSuccess(String s, Purchase purchase);

    void onFail(String s);

    void onCancel(String s);
}
