package com.ai.photoart.fx.billing;

/**
 * One purchase of a {@link BillingItem}: the server's order (payment) id and callback id,
 * when it was created, and the store's response code (0 = ok).
 */
public class ProductOrder {

    private final BillingItem billingItem;
    private String orderId;
    private String callbackId;
    private long createTime;
    private int status = -1;

    public ProductOrder(BillingItem billingItem) {
        this.billingItem = billingItem;
    }

    public BillingItem getBillingItem() {
        return billingItem;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
