/*
 * Holds six int constants from 2131361792 to 2131361797, each named by its value in hexadecimal.
 */
package com.velletix.apps.compass;

public final class DimenIds {
	/**
	 * 0x7F0A0000 = 2131361792. The others add 1 to 5 to this base.
	 */
	public static final int ID_7F0A0000=2131361792;
	public static final int ID_7F0A0002=2131361794;
	public static final int ID_7F0A0004=2131361796;
	public static final int ID_7F0A0005=2131361797;
	public static final int ID_7F0A0003=2131361795;
	public static final int ID_7F0A0001=2131361793;
}
