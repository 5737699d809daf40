/*
 * Lists the purchase calls a store backend implements: setup with an activity, product queries,
 * buying, consuming, subscription management and restoring.
 */
package com.dortedex.purchase;

import android.app.Activity;

public interface IPay
{
	void OnCreate(Activity pActivity);
    void SubsQuery(String[] productIds);
    void ConsumeQuery(String[] productIds);
    void SubsBuy(String productId);
    void ConsumeBuy(String productId);
    void SubsManager(String packageName);
    void ConsumeConsume(String packageName, String productId);
    void Restore(String productList);
}
