/*
 * Tests the encryption helpers against PlatformSetup's servers: an order created through
 * CommerceOrderController returns a signs field that ConvertA decrypts to JSON, and querying it
 * returns the same order. aEn1 is checked as deterministic and reversible by aDe1, and
 * decryptAesBody as returning null for plain text while reversing encryptAesBody.
 */
package com.talratra.guang.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.talratra.guang.PlatformSetup;
import com.talratra.guang.support.CommerceOrderController;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConvertTest {

    @Test
    public void sealedOrderRequestsRoundTripWithThePlatform() throws Exception {
        Application app = PlatformSetup.start();
        CommerceOrderController api = new CommerceOrderController(app);
        List<JSONObject> answers = new ArrayList<>();
        // Answers collect in one shared list, so its size tells which request has answered; every
        // error callback throws an AssertionError carrying the cause.
        api.addOrder(null, "vip_month", 1, 1, null, answers::add, e -> {
            throw new AssertionError(e);
        });
        PlatformSetup.waitFor(() -> answers.size() == 1);
        JSONObject order = answers.get(0);
        assertTrue(new JSONObject(ConvertA.decrypt(order.getString("signs"))).has("prepayId"));

        api.queryOrder(order.getString("orderId"), answers::add, e -> {
            throw new AssertionError(e);
        });
        PlatformSetup.waitFor(() -> answers.size() == 2);
        assertEquals(order.getString("orderId"), answers.get(1).getString("orderId"));
        // An order that has just been created queries back with status 0.
        assertEquals(0, answers.get(1).getInt("status"));
    }

    @Test
    public void identityFieldsEncryptTheSameWayEachTime() {
        String sealed = Convert.aEn1("a1b2c3d4e5f60718");
        // The same input yields the same output, so the encryption has no random part.
        assertEquals(sealed, Convert.aEn1("a1b2c3d4e5f60718"));
        assertNotEquals("a1b2c3d4e5f60718", sealed);
        assertEquals("a1b2c3d4e5f60718", Convert.aDe1(sealed));
    }

    @Test
    public void aPlainBodyIsNotDecrypted() {
        // A body that was never encrypted yields null rather than being returned unchanged.
        assertNull(Convert.decryptAesBody("{\"code\":0}"));
        assertEquals("{\"code\":0}", Convert.decryptAesBody(Convert.encryptAesBody("{\"code\":0}")));
    }
}
