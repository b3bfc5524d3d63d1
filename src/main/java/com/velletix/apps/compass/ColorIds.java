/*
 * Holds twelve int constants whose values run from 2131558400 to 2131558411. Each name spells its
 * value in hexadecimal, for example 0x7F0D0000 = 2131558400.
 */
package com.velletix.apps.compass;

public final class ColorIds {
	
	/**
	 * Declared out of numeric order. The name still gives the value: 0x7F0D0008 = 2131558400 + 8 =
	 * 2131558408.
	 */
	public static final int ID_7F0D0008=2131558408;
	/**
	 * 0x7F0D000A = 2131558400 + 10 = 2131558410. A new entry has to keep its name and value
	 * matching.
	 */
	public static final int ID_7F0D000A=2131558410;
	public static final int ID_7F0D0006=2131558406;
	public static final int ID_7F0D0002=2131558402;
	public static final int ID_7F0D0004=2131558404;
	public static final int ID_7F0D0000=2131558400;
	public static final int ID_7F0D0009=2131558409;
	/**
	 * 0x7F0D000B = 2131558400 + 11 = 2131558411, the highest value here.
	 */
	public static final int ID_7F0D000B=2131558411;
	public static final int ID_7F0D0007=2131558407;
	public static final int ID_7F0D0003=2131558403;
	public static final int ID_7F0D0005=2131558405;
	public static final int ID_7F0D0001=2131558401;
}
