/*
 * One-method callback interface whose implementers receive a single argument-less onComplete
 * notification.
 */
package com.vellaria.ad.manager;

public interface AdCallback {
    void onComplete();
}
