package com.velletix.apps.compass;

/**
 * Holds fifteen int constants from 2131427328 to 2131427342, listed out of order. Each name is its
 * value in hexadecimal, based at 0x7F0B0000 = 2131427328.
 */
public final class StringIds {
	/**
	 * 0x7F0B0001 = 2131427328 + 1 = 2131427329.
	 */
	public static final int ID_7F0B0001=2131427329;
	public static final int ID_7F0B0002=2131427330;
	public static final int ID_7F0B0006=2131427334;
	public static final int ID_7F0B0004=2131427332;
	public static final int ID_7F0B0005=2131427333;
	public static final int ID_7F0B0003=2131427331;
	public static final int ID_7F0B0007=2131427335;
	public static final int ID_7F0B0000=2131427328;
	/**
	 * 0x0D = 13, so 2131427328 + 13 = 2131427341.
	 */
	public static final int ID_7F0B000D=2131427341;
	/**
	 * 0x0E = 14, giving 2131427342, the highest value in this set.
	 */
	public static final int ID_7F0B000E=2131427342;
	public static final int ID_7F0B000A=2131427338;
	public static final int ID_7F0B0008=2131427336;
	public static final int ID_7F0B0009=2131427337;
	public static final int ID_7F0B000C=2131427340;
	public static final int ID_7F0B000B=2131427339;
}
