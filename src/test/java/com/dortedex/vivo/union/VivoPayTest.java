/*
 * Exercises VivoPay's query, buy, consume and restore calls through AxisBridge and reads the
 * replies as JSON from the CbPay messages Unity receives. setUp starts the activity and clears
 * what start-up sent, so index 0 is each test's own first reply. VivoUnionSDK.payAnswersPaid
 * decides whether a payment comes back paid. completedOrders records the orders confirmed as
 * consumed.
 */
package com.dortedex.vivo.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortedex.vivo.StartedTest;
import com.dortedex.vivo.union.bean.OrderBean;
import com.dortedex.vivo.union.bean.RoleInfoBean;
import com.unity3d.player.UnityPlayer;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** Products from the manifest: gold_100 at 600 fen, vip_month at 1800 fen. */
public class VivoPayTest extends StartedTest
{
    @Before
    public void setUp()
    {
        start();
        UnityPlayer.messages.clear();
    }

    private static JSONObject message(String method, int index) throws Exception
    {
        String msg = messages(method).get(index);
        // The JSON is taken from the first brace onward. This throws if index is past the matching
        // messages.
        return new JSONObject(msg.substring(msg.indexOf('{')));
    }

    @Test
    public void queryGivesKnownProductsWithTheirPrice() throws Exception
    {
        call("PayConsumeQuery", "gold_100", "unknown", "vip_month");
        // The unknown id is dropped and the known ids keep their requested order, with prices as
        // integers in fen.
        assertEquals("[{\"ProductId\":\"gold_100\",\"Price\":600},{\"ProductId\":\"vip_month\",\"Price\":1800}]",
                message("CbPaySkuQuery", 0).getJSONArray("Details").toString());
    }

    @Test
    public void unpaidOrUnknownBuysSendNothing()
    {
        // payAnswersPaid is still false, so this buy comes back unpaid; the unknown id sends
        // nothing even once payments answer paid.
        call("PayConsumeBuy", "gold_100");
        VivoUnionSDK.payAnswersPaid = true;
        call("PayConsumeBuy", "unknown");
        assertEquals(0, UnityPlayer.messages.size());
    }

    @Test
    public void paidBuySendsTheOrderSignedByVivoSign() throws Exception
    {
        VivoUnionSDK.payAnswersPaid = true;
        call("PayConsumeBuy", "gold_100");
        JSONObject buy = message("CbPayConsumeBuy", 0);
        assertEquals("gold_100", buy.getString("ProductId"));
        JSONObject original = new JSONObject(buy.getString("Original"));
        assertTrue(original.getString("TransNo").length() > 0);
        // Rebuilds the order from the reply's CpOrderNumber, price "600" and the product id in two
        // fields, with empty strings elsewhere. The matching signature shows that VivoPay signs
        // these same fields.
        OrderBean order = new OrderBean(original.getString("CpOrderNumber"), "", "", "600", "gold_100", "gold_100",
                new RoleInfoBean("", "", "", "", "", "", ""));
        assertEquals(VivoSign.getSignature(order), buy.getString("Signature"));
    }

    @Test
    public void paidSubscriptionIsBought() throws Exception
    {
        VivoUnionSDK.payAnswersPaid = true;
        call("PaySubsBuy", "vip_month");
        JSONObject buy = message("CbPaySubsBuy", 0);
        assertEquals("vip_month", buy.getString("ProductId"));
        assertEquals(1, buy.getInt("IsBuy"));
    }

    @Test
    public void consumedOrdersAreConfirmedAndNoLongerRestored() throws Exception
    {
        VivoUnionSDK.payAnswersPaid = true;
        call("PayConsumeBuy", "gold_100");
        call("PayConsumeBuy", "vip_month");
        String gold = message("CbPayConsumeBuy", 0).getString("Original");

        // Consuming gold_100 completes only its own order, matched by TransNo; the vip_month order
        // stays open.
        call("PayConsumeConsume", "com.dortedex.vivo", "gold_100");
        assertEquals(1, VivoUnionSDK.completedOrders.size());
        assertEquals(new JSONObject(gold).getString("TransNo"), VivoUnionSDK.completedOrders.get(0).getTransNo());

        UnityPlayer.messages.clear();
        call("PayRestore", "gold_100,vip_month");
        // Restoring both ids re-sends only the orders not yet completed, so only vip_month comes
        // back.
        assertEquals(1, messages("CbPayConsumeBuy").size());
        assertEquals("vip_month", message("CbPayConsumeBuy", 0).getString("ProductId"));
    }
}
