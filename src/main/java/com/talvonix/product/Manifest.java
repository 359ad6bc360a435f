/*
 * Exposes one permission name as a string constant inside a nested permission class.
 */
package com.talvonix.product;

public final class Manifest {

	public Manifest() {
	}

	public static final class permission {

		public static final java.lang.String JPUSH_MESSAGE = "com.tider.android.worker.permission.JPUSH_MESSAGE";

		public permission() {
		}
	}
}
