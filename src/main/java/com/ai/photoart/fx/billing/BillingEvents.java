package com.ai.photoart.fx.billing;

/**
 * Events the billing pages post on the app's event bus.
 */
public class BillingEvents {

    private BillingEvents() {
    }

    /**
     * An order was paid; utm is the source that opened the billing page.
     */
    public static OrderEvent orderEvent(String utm) {
        return new OrderEvent(utm);
    }

    public static class OrderEvent {
        private final String utm;

        public OrderEvent(String utm) {
            this.utm = utm;
        }

        public String getUtm() {
            return utm;
        }
    }
}
