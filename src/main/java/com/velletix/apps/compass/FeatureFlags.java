/*
 * Holds one compile-time constant, enabled, fixed at false.
 */
package com.velletix.apps.compass;

public final class FeatureFlags {
	public static final boolean enabled = false;
}
