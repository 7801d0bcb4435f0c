/*
 * Stand-in for android.test.AndroidTestCase, which android-all 15 no longer holds: a JUnit 3
 * TestCase that keeps the Context its runner hands in. Abstract, so surefire does not run it.
 */
package android.test;

import android.content.Context;

import junit.framework.TestCase;

/**
 * Omits the real class's null-context check test.
 */
public abstract class AndroidTestCase extends TestCase {
	private Context context;

	public void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}
}
