// Stand-in for the vivo ad SDK, which can't be had here. No ad is fetched: every load answers on
// the main looper with a plain view of a fixed size, or fails for the position ids in
// failingPositions, which only a test's own call fills.
package com.vivo.mobilead.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

public class VivoAdManager
{
    private static final VivoAdManager instance = new VivoAdManager();

    public static final Set<String> failingPositions = new HashSet<>();

    public static VivoAdManager getInstance()
    {
        return instance;
    }

    public void init(Context context, VAdConfig config, VInitCallback callback)
    {
        Answer(callback::suceess);
    }

    /** Runs an answer of the stand-in on the main looper, as the SDK's callbacks arrive. */
    public static void Answer(Runnable answer)
    {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** Answers a load of the position id: failed (no fill) while it is failing, else ready. */
    public static void Load(String positionId, Consumer<VivoAdError> failed, Runnable ready)
    {
        Answer(() -> {
            if (failingPositions.contains(positionId)) failed.accept(new VivoAdError(40218, "no ad fill (stand-in)"));
            else ready.run();
        });
    }
}
