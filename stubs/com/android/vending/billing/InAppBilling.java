/*
 * Stand-in for the store's in-app billing service, which is not rebuilt here (see README). It
 * answers unpaid to every purchase; only a test's own call to setPaidForTest makes it answer paid.
 */
package com.android.vending.billing;

public final class InAppBilling {
	private static boolean paid = false;

	/** For tests only: the answer that the next purchases get. */
	public static void setPaidForTest(boolean answer) {
		paid = answer;
	}

	/** Buys the item; true when the store reports it paid. */
	public static boolean buy(String item) {
		return paid;
	}
}
