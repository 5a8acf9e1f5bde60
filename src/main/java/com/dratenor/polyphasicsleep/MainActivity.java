package com.dratenor.polyphasicsleep;

import android.os.Bundle;

import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {

        /*
         * Returns the name of the main component registered from JavaScript.
         * This is used to schedule rendering of the component.
         */
	@Override
	protected String getMainComponentName() {
		// Must match the component name registered from JavaScript, otherwise nothing renders.
		return "PolyphasicSleepRN";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
