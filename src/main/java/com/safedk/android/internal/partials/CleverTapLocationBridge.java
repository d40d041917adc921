/*
 * Gates location lookups under the com.clevertap key behind LocationBridge.isLocationEnabled. On a
 * failed check the last known location is null and the provider list is empty, the same shapes
 * callers get when nothing is available.
 */
package com.safedk.android.internal.partials;

import android.location.Location;
import android.location.LocationManager;

import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class CleverTapLocationBridge {

	public static Location locationManagerGetLastKnownLocation(LocationManager targetInstance, String provider) {
		Logger.d("CleverTapLocation|SafeDK: Partial-Location> Lcom/safedk/android/internal/partials/CleverTapLocationBridge;->locationManagerGetLastKnownLocation(Landroid/location/LocationManager;Ljava/lang/String;)Landroid/location/Location;");
		
		Location location = null;
		boolean isLocationEnabled = LocationBridge.isLocationEnabled("com.clevertap");
		if (isLocationEnabled) {
			// Reported only after the check passes, and before the lookup, so it runs even if
			// getLastKnownLocation throws.
			LocationBridge.monitorLocationAccess("com.clevertap", provider, "getLastKnownLocation");
			location = targetInstance.getLastKnownLocation(provider);
		}
		return location;
	}
	
	public static List<String> locationManagerGetProviders(LocationManager targetInstance, boolean enabledOnly) {
		Logger.d("CleverTapLocation|SafeDK: Partial-Location> Lcom/safedk/android/internal/partials/CleverTapLocationBridge;->locationManagerGetProviders(Landroid/location/LocationManager;Z)Ljava/util/List;");
		
		// Starts as a new empty list so that a failed check never returns null.
		List<String> providers = new ArrayList<String>();
		if (LocationBridge.isLocationEnabled("com.clevertap")) {
			providers = targetInstance.getProviders(enabledOnly);
		}
		return providers;
		
	}
}
