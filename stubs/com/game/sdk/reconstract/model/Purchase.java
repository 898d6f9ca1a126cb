// Stand-in for the channel platform SDK (sign-in, billing, real-name service; not rebuilt): an order handed to billing.
package com.game.sdk.reconstract.model;

public class Purchase {
    public final String orderId;
    public final String productId;
    public final String productName;
    public final String amount;

    public Purchase(String orderId, String productId, String productName, String amount) {
        this.orderId = orderId;
        this.productId = productId;
        this.productName = productName;
        this.amount = amount;
    }
}
