/*
 * Checks that TmsService, once created, runs in the foreground and posts each location fix for the
 * stored vehicle to the test server. It also checks that posting stops after destroy.
 */
package com.obvelix.tms.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import common.util.AppUtils;

public class TmsServiceTest extends DriverTestBase {

    @Test
    public void uploadsEachFixWhileRunningInTheForeground() {
        AppUtils.putValue(context(), "vehicleNoId", 5001);
        // The count is taken first because the server's location list may already hold entries
        // from earlier tests.
        int before = server.state.locations.size();
        ServiceController<TmsService> service = Robolectric.buildService(TmsService.class).create();
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());

        fix(23.1, 113.2);
        waitFor(() -> server.state.locations.size() == before + 1);
        // The coordinate is saved longitude first: fix(23.1, 113.2) stores "113.2,23.1".
        assertEquals("113.2,23.1", AppUtils.getString(context(), "locationCoordinate"));
        synchronized (server.state) {
            JsonObject location = server.state.locations.get(before);
            assertEquals(5001, location.get("vehicleNoId").getAsInt());
            assertEquals(23.1, location.getAsJsonObject("location").get("lat").getAsDouble(), 1e-9);
            assertEquals("driver01", location.get("createBy").getAsString());
        }

        // After destroy, a further fix must not add another upload.
        service.destroy();
        fix(23.2, 113.3);
        assertEquals(before + 1, server.state.locations.size());
    }
}
