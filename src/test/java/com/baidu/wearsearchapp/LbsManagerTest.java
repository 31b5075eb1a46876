/*
 * Robolectric checks of LbsManager after one located fix: the fix is broadcast, the city is
 * resolved and the recognizer parameters are built from it, and a place search with an unknown
 * type announces no result instead of nearby results. Each test starts from locatedLbsManager,
 * which clears the singleton and places the device before locating.
 */
package com.baidu.wearsearchapp;

import static com.baidu.wearsearchapp.LbsTestSupport.idle;
import static com.baidu.wearsearchapp.LbsTestSupport.locatedLbsManager;
import static com.baidu.wearsearchapp.service.TestSupport.lastBroadcast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LbsManagerTest {

    @Test
    public void locateOnceAnnouncesTheFixWithItsCityAndRecognizerParams() throws Exception {
        LbsManager lbs = locatedLbsManager();

        assertNotNull(lastBroadcast("intent.action.location_is_update"));
        assertEquals("北京市", lbs.getCity());
        String params = lbs.getLocationParams();
        assertTrue(params, params.startsWith("H_LOC_APP="));
        // The parameter string is a fixed key prefix followed by JSON, so cutting off the prefix's
        // length leaves parseable JSON. Latitude and longitude are held in it as strings, hence
        // parseDouble with a 1e-6 tolerance.
        JSONObject loc = new JSONObject(params.substring("H_LOC_APP=".length()));
        assertEquals(39.9135, Double.parseDouble(loc.getString("latitude")), 1e-6);
        assertEquals(116.4108, Double.parseDouble(loc.getString("longitude")), 1e-6);
    }

    @Test
    public void unknownPlaceTypeGivesNearbyNoResult() {
        LbsManager lbs = locatedLbsManager();

        lbs.searchPoi("火星");
        // Draining the main looper lets the queued search work run before the broadcasts are
        // checked.
        idle();
        assertNotNull(lastBroadcast("intent.action.nearby_no_result"));
        assertNull(lastBroadcast("intent.action.lbs_nearby_result"));
    }
}
