/*
 * Resolves ProximityModule through the same packages the app's React host registers, then calls
 * setProximityEnabled as the bridge does, with argument arrays. The test checks that true acquires
 * the wake lock and false releases it, that repeated calls stay balanced, that a null argument
 * throws, and that destroying the module releases a held lock.
 */
package com.dratenor.polyphasicsleep;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.PowerManager;

import com.facebook.react.NativeModuleRegistryBuilder;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaMethodWrapper;
import com.facebook.react.bridge.JavaModuleWrapper;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.ModuleHolder;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ProximityModuleTest {

	@Test
	public void javaScriptSwitchesTheProximityWakeLock() throws Exception {
		ReactInstanceManager manager = MainActivityTest.start().getReactInstanceManager();
		// Only the package list comes from the launched activity; the registry is built on a fresh
		// context from the Robolectric application.
		ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
		NativeModuleRegistryBuilder builder = new NativeModuleRegistryBuilder(context, manager);
		for (ReactPackage reactPackage : manager.getPackages()) {
			builder.processPackage(reactPackage);
		}
		ModuleHolder holder = new ModuleHolder(builder.build().getModule("ProximityModule"));
		JavaMethodWrapper setProximityEnabled = new JavaMethodWrapper(new JavaModuleWrapper(null, holder),
				ProximityModule.class.getMethod("setProximityEnabled", Boolean.class), false);
		// The assertions rely on the latest lock the shadow recorded being the module's own.
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();

		setProximityEnabled.invoke(null, JavaOnlyArray.of(true));
		assertTrue(wakeLock.isHeld());
		// Two enables followed by one disable must leave the lock free, so repeated enables must
		// not stack holds.
		setProximityEnabled.invoke(null, JavaOnlyArray.of(true));
		setProximityEnabled.invoke(null, JavaOnlyArray.of(false));
		assertFalse(wakeLock.isHeld());
		// Disabling when already off must not throw and leaves the lock free.
		setProximityEnabled.invoke(null, JavaOnlyArray.of(false));
		assertFalse(wakeLock.isHeld());

		JavaOnlyArray nothing = new JavaOnlyArray();
		nothing.pushNull();
		// A JavaScript null arrives as a null Boolean, and the call must throw
		// NullPointerException.
		assertThrows(NullPointerException.class, () -> setProximityEnabled.invoke(null, nothing));

		// The bridge destroys its modules on reload or teardown: the lock must not outlive it.
		setProximityEnabled.invoke(null, JavaOnlyArray.of(true));
		holder.destroy();
		assertFalse(wakeLock.isHeld());
	}
}
