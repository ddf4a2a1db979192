/*
 * Decides in onCreate whether to ask for the location permission: if it is already granted the
 * splash goes straight on, otherwise it asks once and goes on whatever the answer. startHome reads
 * the permission again, so a refusal still reaches the home screen, only without coordinates. It
 * then finishes the splash so that back does not return to it.
 */
package com.jaltedor.haoxue.v2;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * The launcher: starts the home screen with the device's last known location as "LA" and "LO",
 * asking for the location permission where it is not yet granted. With no permission or no
 * location the home screen starts without them.
 */
public class SplashActivity extends Activity {

    private static final String PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ContextCompat.checkSelfPermission(this, PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            startHome();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{PERMISSION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 is the only one made here, so the code is not checked.
        startHome();
    }

    private void startHome() {
        Intent intent = new Intent(this, VHomeActivity.class);
        if (ContextCompat.checkSelfPermission(this, PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            // The newest of the providers' last known locations.
            LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
            Location location = null;
            // getProviders(true) lists only enabled providers. A provider with no last fix gives
            // null and is skipped, and the newest fix by getTime wins, so one from a minute ago
            // beats one from an hour ago.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
            if (location != null) {
                // Latitude and longitude are doubles, so the home screen must read them as double
                // extras.
                intent.putExtra("LA", location.getLatitude()).putExtra("LO", location.getLongitude());
            }
        }
        startActivity(intent);
        finish();
    }
}
