/*
 * Launches MainActivity under Robolectric and checks that its content holds a ReactRootView bound
 * to the PolyphasicSleepRN JavaScript module; ProximityModuleTest reuses start() to get a running
 * React host.
 */
package com.dratenor.polyphasicsleep;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.facebook.soloader.SoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MainActivityTest {

	/** Starts MainActivity as the launcher does; React Native's .so files can't load on a JVM. */
	static ReactRootView start() {
		// This must come before setup(), because setup runs onCreate.
		SoLoader.setInTestMode();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The React root must be the content frame's first child, or the cast fails.
		return (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void showsPolyphasicSleepRN() {
		assertEquals("PolyphasicSleepRN", start().getJSModuleName());
	}
}
