/*
 * Lets JavaScript switch a proximity wake lock, which blanks the screen while something covers the
 * sensor. The constructor creates one lock, setProximityEnabled acquires or releases it, and
 * bridge teardown releases it.
 */
package com.dratenor.polyphasicsleep;

import android.content.Context;
import android.os.PowerManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class ProximityModule  extends ReactContextBaseJavaModule {
	private static ReactApplicationContext reactContext;

	private PowerManager powerManager;

	// Fallback value of PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK
	private int wakeLockType = 32;

	private PowerManager.WakeLock wakeLock;

	ProximityModule(ReactApplicationContext context) {
		super(context);
		reactContext = context;

		try {
			// Read by reflection; if the field is missing or unreadable, the fallback of 32 stays.
			wakeLockType = PowerManager.class.getField("PROXIMITY_SCREEN_OFF_WAKE_LOCK").getInt(null);
		} catch (Throwable th) {
		}
		powerManager = (PowerManager) reactContext.getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(wakeLockType, "MainActivity");
	}

	@Override
	public String getName() {
		// JavaScript reaches this module as NativeModules.ProximityModule.
		return "ProximityModule";
	}

	@Override
	public void onCatalystInstanceDestroy() {
		// The bridge is reloading or going away: release the lock it can no longer switch off.
		setProximityEnabled(false);
	}

	@ReactMethod
	public void setProximityEnabled(Boolean enabled){
		if (enabled) {
			// Wake locks are reference-counted by default, so checking isHeld keeps repeated
			// enables from needing repeated releases.
			if (!wakeLock.isHeld()) {
				wakeLock.acquire();
			}
		} else {
			if (wakeLock.isHeld()) {
				wakeLock.release();
			}
		}
	}
}
