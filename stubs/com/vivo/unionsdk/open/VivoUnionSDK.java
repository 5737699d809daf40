// Stand-in for the vivo union SDK (sign-in and pay), which can't be had here. A login answers the
// registered account callback with a new open id, or with a cancel while cancelLogin is set; a
// payment answers unpaid (cancelled) unless payAnswersPaid is set. Only a test's own call sets
// either.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class VivoUnionSDK
{
    public static boolean cancelLogin = false;
    public static boolean payAnswersPaid = false;

    /** Each order whose delivery was confirmed, kept for tests. */
    public static final List<OrderResultInfo> completedOrders = new ArrayList<>();

    public static MissOrderEventHandler missOrderEventHandler;

    private static VivoAccountCallback accountCallback;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void initSdk(Context context, String appId, boolean debug)
    {
    }

    public static void onPrivacyAgreed(Context context)
    {
    }

    public static void setDynamicShortcuts(Context context, boolean show, DynamicShortcutsCallback callback)
    {
        handler.post(() -> callback.onDynamicShortcutsStatus(show ? 1 : 0));
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler eventHandler)
    {
        missOrderEventHandler = eventHandler;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback)
    {
        accountCallback = callback;
    }

    public static void login(Activity activity)
    {
        handler.post(() -> {
            if (cancelLogin) accountCallback.onVivoAccountLoginCancel();
            else accountCallback.onVivoAccountLogin(UUID.randomUUID().toString(), UUID.randomUUID().toString(), UUID.randomUUID().toString());
        });
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback)
    {
        handler.post(() -> {
            if (payAnswersPaid) callback.onVivoPayResult(VivoPayCallback.CODE_PAY_SUCCESS, new OrderResultInfo(payInfo.cpOrderNo, UUID.randomUUID().toString()));
            else callback.onVivoPayResult(VivoPayCallback.CODE_PAY_CANCEL, null);
        });
    }

    public static void sendCompleteOrderNotification(OrderResultInfo info)
    {
        completedOrders.add(info);
    }
}
