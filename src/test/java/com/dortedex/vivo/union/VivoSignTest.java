/*
 * Pins VivoSignUtils.getVivoSign and VivoSign.getSignature to fixed MD5 hex digests, so any change
 * in which fields are signed or how they are joined shows up as a mismatch. The class extends
 * StartedTest only for its runner and TestApp, and start is never called.
 */
package com.dortedex.vivo.union;

import static org.junit.Assert.assertEquals;

import com.dortedex.vivo.StartedTest;
import com.dortedex.vivo.union.bean.OrderBean;
import com.dortedex.vivo.union.bean.RoleInfoBean;
import com.dortedex.vivo.union.util.VivoSignUtils;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** Expected values worked out by hand: md5 of the sorted "k=v&" pairs followed by md5(appKey). */
public class VivoSignTest extends StartedTest
{
    @Test
    public void signSkipsEmptyValuesAndSignatureKeysAndSortsTheRest()
    {
        Map<String, String> params = new HashMap<>();
        params.put("b", "2");
        params.put("vivoSignature", "x");
        params.put("a", "1");
        params.put("c", "");
        params.put("d", null);
        // vivoSignature and signMethod are left out, as are c with an empty value and d with a
        // null value.
        params.put("signMethod", "MD5");
        // md5("a=1&b=2&" + md5("key"))
        assertEquals("885334e2c7832f5641612d28f75a0fba", VivoSignUtils.getVivoSign(params, "key"));
    }

    @Test
    public void orderSignatureUsesTheManifestsAppIdAndKey()
    {
        RoleInfoBean role = new RoleInfoBean("", "", "", "", "", "", "");
        OrderBean order = new OrderBean("order1", "", "", "600", "gold_100", "gold_100", role);
        assertEquals("11502c1daf700832775333c0b7de18ac", VivoSign.getSignature(order));
    }
}
