/*
 * Each class shadows one tab type but overrides nothing, so calls on these types reach Android's
 * own code instead of the versions Robolectric would otherwise supply.
 */
package com.dornenix.mingyanmiaoyu;

import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Empty shadows, named in robolectric.properties, that put the real TabActivity, TabHost and
 * TabSpec in place of Robolectric's detached fakes, so WpHm's tabs run as on a device.
 */
public class RealTabShadows {
	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	/**
	 * TabSpec's parent type is Object, so this shadow extends nothing.
	 */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
