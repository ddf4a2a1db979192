/*
 * Checks that SplashActivity asks for fine location on start. Whether that permission is denied,
 * or granted with no location known, it starts VHomeActivity without the "LA" extra and, in the
 * denied case, finishes itself.
 */
package com.jaltedor.haoxue.v2;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher with a location given: DrCircleTest, which starts the app through it. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void withoutPermissionOrLocationStartsHomeWithoutIt() {
        String[] permission = {Manifest.permission.ACCESS_FINE_LOCATION};
        SplashActivity launcher = Robolectric.setupActivity(SplashActivity.class);
        // The request appears both as the recorded permission request and as a started
        // ACTION_REQUEST_PERMISSIONS intent.
        assertArrayEquals(permission, shadowOf(launcher).getLastRequestedPermission().requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(launcher).getNextStartedActivity().getAction());
        // Answers request code 1 with a denial, after which the launcher must start the home
        // screen and finish.
        launcher.onRequestPermissionsResult(1, permission, new int[]{PackageManager.PERMISSION_DENIED});
        Intent home = shadowOf(launcher).getNextStartedActivity();
        assertEquals(VHomeActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(home.hasExtra("LA"));
        assertTrue(launcher.isFinishing());

        // Granted, but the device has no location yet.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        // A fresh launch after the grant starts home directly; with no location available, the
        // intent still lacks "LA".
        launcher = Robolectric.setupActivity(SplashActivity.class);
        assertFalse(shadowOf(launcher).getNextStartedActivity().hasExtra("LA"));
    }
}
