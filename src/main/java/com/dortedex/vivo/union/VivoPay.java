/*
 * Sells products through vivo pay, pricing each one by the integer meta-data stored under its
 * product id. Buy signs a fresh order with the open id that ViVoGame holds. When payV2 reports
 * success, Buy stores vivo's result and the signature under the product id and tells Unity.
 * ConsumeConsume then confirms delivery to vivo and drops both entries. Restore reports the orders
 * that are still stored again. OnCreate must set the activity before any purchase. A subscription
 * differs from a consumable only in the result call it sends to Unity.
 */
package com.dortedex.vivo.union;

import android.app.Activity;
import android.util.Log;

import com.dortedex.app.AxisBridge;
import com.dortedex.purchase.IPay;
import com.dortedex.vivo.ViVoGame;
import com.dortedex.vivo.union.bean.OrderBean;
import com.dortedex.vivo.union.bean.RoleInfoBean;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.UUID;

/**
 * vivo pay. A product's amount, in fen, is the manifest's meta-data named by the product id; 0 is
 * an unknown product. A paid order is kept by product id until the game consumes it.
 */
public class VivoPay implements IPay
{
    public static final String TAG = "VivoPay";

    private final ViVoGame game;

    private Activity ctx;

    /**
     * Holds one order per product id, so a second paid purchase of the same product before it is
     * consumed replaces the first.
     */
    private final HashMap<String, OrderResultInfo> orders = new HashMap<>();

    /**
     * Holds the signature of the order in orders under the same key; both maps are filled and
     * emptied together.
     */
    private final HashMap<String, String> signatures = new HashMap<>();

    public VivoPay(ViVoGame game)
    {
        this.game = game;
    }

    @Override
    public void OnCreate(Activity pActivity)
    {
        ctx = pActivity;
    }

    @Override
    public void SubsQuery(String[] productIds)
    {
        // Subscriptions are priced exactly like consumables.
        ConsumeQuery(productIds);
    }

    @Override
    public void ConsumeQuery(String[] productIds)
    {
        JSONArray details = new JSONArray();
        try
        {
            for (String id : productIds)
            {
                int amount = AxisBridge.AppReadMetaInt(id);
                // Products without a positive amount are left out, e.g. an id with no meta-data
                // reads 0 and is skipped. An exception stops the loop, but the items gathered so
                // far are still sent.
                if (amount > 0) details.put(new JSONObject().put(AxisBridge.KeyPayProductId, id).put(AxisBridge.KeyPayPrice, amount));
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        AxisBridge.OnPaySkuInfoRst(details);
    }

    @Override
    public void SubsBuy(String productId)
    {
        Buy(productId, true);
    }

    @Override
    public void ConsumeBuy(String productId)
    {
        Buy(productId, false);
    }

    private void Buy(final String productId, final boolean subs)
    {
        int amount = AxisBridge.AppReadMetaInt(productId);
        // An unknown or zero-priced product returns here, and Unity gets no result at all.
        if (amount <= 0) return;

        RoleInfoBean role = new RoleInfoBean("", "", "", "", "", "", "");
        // The order number is a random UUID with its dashes removed, which leaves 32 hex
        // characters. The amount is the fen count as a string, and the product id serves as both
        // name and description.
        OrderBean order = new OrderBean(UUID.randomUUID().toString().replace("-", ""), "", "", String.valueOf(amount), productId, productId, role);
        final VivoPayInfo payInfo = VivoSign.createPayInfo(game.openId, order);

        VivoUnionSDK.payV2(ctx, payInfo, new VivoPayCallback()
        {
            @Override
            public void onVivoPayResult(int code, OrderResultInfo info)
            {
                Log.i(TAG, "onVivoPayResult " + productId + ": " + code);
                // Any code other than success ends here, and nothing is sent to Unity.
                if (code != VivoPayCallback.CODE_PAY_SUCCESS) return;

                orders.put(productId, info);
                signatures.put(productId, payInfo.getVivoSignature());
                // Subscriptions report with a trailing 1. The JSON carries only vivo's order
                // number and transaction number.
                if (subs) AxisBridge.OnPaySubsBuyRst(productId, ToJson(info), payInfo.getVivoSignature(), 1);
                else AxisBridge.OnPayConsumeBuyRst(productId, ToJson(info), payInfo.getVivoSignature());
            }
        });
    }

    private static String ToJson(OrderResultInfo info)
    {
        try
        {
            return new JSONObject().put("CpOrderNumber", info.getCpOrderNumber()).put("TransNo", info.getTransNo()).toString();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // Reached only when building the JSON throws; the result is then AxisBridge's empty value.
        return AxisBridge.Empty;
    }

    /**
     * vivo has no subscription page.
     */
    @Override
    public void SubsManager(String packageName)
    {
        Log.i(TAG, "SubsManager: vivo has no subscription page (" + packageName + ")");
    }

    /**
     * Confirms to vivo that the kept order of productId was delivered, and forgets it.
     */
    @Override
    public void ConsumeConsume(String packageName, String productId)
    {
        // Removing the entry first makes a repeated consume of the same product do nothing,
        // because info is then null.
        OrderResultInfo info = orders.remove(productId);
        signatures.remove(productId);
        if (info != null) VivoUnionSDK.sendCompleteOrderNotification(info);
    }

    /**
     * Sends each kept, not yet consumed order again whose id the comma-separated productList
     * names.
     */
    @Override
    public void Restore(String productList)
    {
        // Ids are split on commas with no trimming, so "a, b" looks up " b".
        for (String id : productList.split(","))
        {
            OrderResultInfo info = orders.get(id);
            if (info != null) AxisBridge.OnPayConsumeBuyRst(id, ToJson(info), signatures.get(id));
        }
    }
}
