/*
 * Holds int constants whose values run from 2130837504 to 2130837747. Each name is the hexadecimal
 * spelling of its value, so a name's last three digits give the offset from 0x7F020000 =
 * 2130837504. Three entries, F1 to F3, are listed near the top rather than at the end. The blank
 * lines only split the list into groups of about ten and have no effect on the values.
 */
package com.velletix.apps.compass;

public final class DrawableIds {
	/**
	 * Base entry: 0x7F020000 = 2130837504, with offset 0.
	 */
	public static final int ID_7F020000=2130837504;
	public static final int ID_7F020001=2130837505;
	/**
	 * Placed out of order: 0x7F0200F1 = 2130837504 + 241 = 2130837745. F2 and F3 follow at +242
	 * and +243.
	 */
	public static final int ID_7F0200F1=2130837745;
	public static final int ID_7F0200F2=2130837746;
	public static final int ID_7F0200F3=2130837747;
	/**
	 * The ascending run starts again at offset 2: 2130837504 + 2 = 2130837506.
	 */
	public static final int ID_7F020002=2130837506;
	public static final int ID_7F020003=2130837507;
	public static final int ID_7F020004=2130837508;
	public static final int ID_7F020005=2130837509;
	public static final int ID_7F020006=2130837510;
	public static final int ID_7F020007=2130837511;
	public static final int ID_7F020008=2130837512;
	public static final int ID_7F020009=2130837513;
	public static final int ID_7F02000A=2130837514;
	public static final int ID_7F02000B=2130837515;
	public static final int ID_7F02000C=2130837516;
	public static final int ID_7F02000D=2130837517;
	public static final int ID_7F02000E=2130837518;
	public static final int ID_7F02000F=2130837519;
	public static final int ID_7F020010=2130837520;
	public static final int ID_7F020011=2130837521;
	public static final int ID_7F020012=2130837522;
	public static final int ID_7F020013=2130837523;
	public static final int ID_7F020014=2130837524;
	public static final int ID_7F020015=2130837525;
	public static final int ID_7F020016=2130837526;
	
	/**
	 * 0x17 = 23, so 2130837504 + 23 = 2130837527.
	 */
	public static final int ID_7F020017=2130837527;
	public static final int ID_7F020018=2130837528;
	public static final int ID_7F020019=2130837529;
	public static final int ID_7F02001A=2130837530;
	public static final int ID_7F02001B=2130837531;
	public static final int ID_7F02001C=2130837532;
	public static final int ID_7F02001D=2130837533;
	public static final int ID_7F02001E=2130837534;
	public static final int ID_7F02001F=2130837535;
	public static final int ID_7F020020=2130837536;
	
	/**
	 * 0x21 = 33, giving 2130837537. This group runs through 0x2A = 42.
	 */
	public static final int ID_7F020021=2130837537;
	public static final int ID_7F020022=2130837538;
	public static final int ID_7F020023=2130837539;
	public static final int ID_7F020024=2130837540;
	public static final int ID_7F020025=2130837541;
	public static final int ID_7F020026=2130837542;
	public static final int ID_7F020027=2130837543;
	public static final int ID_7F020028=2130837544;
	public static final int ID_7F020029=2130837545;
	public static final int ID_7F02002A=2130837546;
	
	/**
	 * 0x2B = 43, giving 2130837547.
	 */
	public static final int ID_7F02002B=2130837547;
	public static final int ID_7F02002C=2130837548;
	public static final int ID_7F02002D=2130837549;
	public static final int ID_7F02002E=2130837550;
	public static final int ID_7F02002F=2130837551;
	public static final int ID_7F020030=2130837552;
	public static final int ID_7F020031=2130837553;
	public static final int ID_7F020032=2130837554;
	public static final int ID_7F020033=2130837555;
	public static final int ID_7F020034=2130837556;
	
	/**
	 * 0x35 = 53, giving 2130837557.
	 */
	public static final int ID_7F020035=2130837557;
	public static final int ID_7F020036=2130837558;
	public static final int ID_7F020037=2130837559;
	public static final int ID_7F020038=2130837560;
	public static final int ID_7F020039=2130837561;
	public static final int ID_7F02003A=2130837562;
	public static final int ID_7F02003B=2130837563;
	public static final int ID_7F02003C=2130837564;
	public static final int ID_7F02003D=2130837565;
	public static final int ID_7F02003E=2130837566;
	
	/**
	 * 0x3F = 63, giving 2130837567. The next entry, 0x40, is 64.
	 */
	public static final int ID_7F02003F=2130837567;
	public static final int ID_7F020040=2130837568;
	public static final int ID_7F020041=2130837569;
	public static final int ID_7F020042=2130837570;
	public static final int ID_7F020043=2130837571;
	public static final int ID_7F020044=2130837572;
	public static final int ID_7F020045=2130837573;
	public static final int ID_7F020046=2130837574;
	public static final int ID_7F020047=2130837575;
	public static final int ID_7F020048=2130837576;
	
	/**
	 * 0x49 = 73, giving 2130837577.
	 */
	public static final int ID_7F020049=2130837577;
	public static final int ID_7F02004A=2130837578;
	public static final int ID_7F02004B=2130837579;
	public static final int ID_7F02004C=2130837580;
	public static final int ID_7F02004D=2130837581;
	public static final int ID_7F02004E=2130837582;
	public static final int ID_7F02004F=2130837583;
	public static final int ID_7F020050=2130837584;
	public static final int ID_7F020051=2130837585;
	public static final int ID_7F020052=2130837586;
	
	/**
	 * 0x53 = 83, giving 2130837587.
	 */
	public static final int ID_7F020053=2130837587;
	public static final int ID_7F020054=2130837588;
	public static final int ID_7F020055=2130837589;
	public static final int ID_7F020056=2130837590;
	public static final int ID_7F020057=2130837591;
	public static final int ID_7F020058=2130837592;
	public static final int ID_7F020059=2130837593;
	public static final int ID_7F02005A=2130837594;
	public static final int ID_7F02005B=2130837595;
	public static final int ID_7F02005C=2130837596;
	
	/**
	 * 0x5D = 93, giving 2130837597. This group has only eight entries and ends at 0x64 = 100.
	 */
	public static final int ID_7F02005D=2130837597;
	public static final int ID_7F02005E=2130837598;
	public static final int ID_7F02005F=2130837599;
	public static final int ID_7F020060=2130837600;
	public static final int ID_7F020061=2130837601;
	public static final int ID_7F020062=2130837602;
	public static final int ID_7F020063=2130837603;
	public static final int ID_7F020064=2130837604;
	
	
	/**
	 * 0x65 = 101, giving 2130837605. The extra blank line above does not break the numbering.
	 */
	public static final int ID_7F020065=2130837605;
	public static final int ID_7F020066=2130837606;
	public static final int ID_7F020067=2130837607;
	public static final int ID_7F020068=2130837608;
	public static final int ID_7F020069=2130837609;
	public static final int ID_7F02006A=2130837610;
	public static final int ID_7F02006B=2130837611;
	public static final int ID_7F02006C=2130837612;
	public static final int ID_7F02006D=2130837613;
	public static final int ID_7F02006E=2130837614;
	
	/**
	 * 0x6F = 111, giving 2130837615.
	 */
	public static final int ID_7F02006F=2130837615;
	public static final int ID_7F020070=2130837616;
	public static final int ID_7F020071=2130837617;
	public static final int ID_7F020072=2130837618;
	public static final int ID_7F020073=2130837619;
	public static final int ID_7F020074=2130837620;
	public static final int ID_7F020075=2130837621;
	public static final int ID_7F020076=2130837622;
	public static final int ID_7F020077=2130837623;
	public static final int ID_7F020078=2130837624;
	
	/**
	 * 0x79 = 121, giving 2130837625.
	 */
	public static final int ID_7F020079=2130837625;
	public static final int ID_7F02007A=2130837626;
	public static final int ID_7F02007B=2130837627;
	public static final int ID_7F02007C=2130837628;
	public static final int ID_7F02007D=2130837629;
	public static final int ID_7F02007E=2130837630;
	public static final int ID_7F02007F=2130837631;
	public static final int ID_7F020080=2130837632;
	public static final int ID_7F020081=2130837633;
	public static final int ID_7F020082=2130837634;
	
	/**
	 * 0x83 = 131, giving 2130837635.
	 */
	public static final int ID_7F020083=2130837635;
	public static final int ID_7F020084=2130837636;
	public static final int ID_7F020085=2130837637;
	public static final int ID_7F020086=2130837638;
	public static final int ID_7F020087=2130837639;
	public static final int ID_7F020088=2130837640;
	public static final int ID_7F020089=2130837641;
	public static final int ID_7F02008A=2130837642;
	public static final int ID_7F02008B=2130837643;
	public static final int ID_7F02008C=2130837644;
	
	/**
	 * 0x8D = 141, giving 2130837645.
	 */
	public static final int ID_7F02008D=2130837645;
	public static final int ID_7F02008E=2130837646;
	public static final int ID_7F02008F=2130837647;
	public static final int ID_7F020090=2130837648;
	public static final int ID_7F020091=2130837649;
	public static final int ID_7F020092=2130837650;
	public static final int ID_7F020093=2130837651;
	public static final int ID_7F020094=2130837652;
	public static final int ID_7F020095=2130837653;
	public static final int ID_7F020096=2130837654;
	
	/**
	 * 0x97 = 151, giving 2130837655. The group ends at 0xA0 = 160, which is 2130837664.
	 */
	public static final int ID_7F020097=2130837655;
	public static final int ID_7F020098=2130837656;
	public static final int ID_7F020099=2130837657;
	public static final int ID_7F02009A=2130837658;
	public static final int ID_7F02009B=2130837659;
	public static final int ID_7F02009C=2130837660;
	public static final int ID_7F02009D=2130837661;
	public static final int ID_7F02009E=2130837662;
	public static final int ID_7F02009F=2130837663;
	public static final int ID_7F0200A0=2130837664;
	
	/**
	 * 0xA1 = 161, giving 2130837665.
	 */
	public static final int ID_7F0200A1=2130837665;
	public static final int ID_7F0200A2=2130837666;
	public static final int ID_7F0200A3=2130837667;
	public static final int ID_7F0200A4=2130837668;
	public static final int ID_7F0200A5=2130837669;
	public static final int ID_7F0200A6=2130837670;
	public static final int ID_7F0200A7=2130837671;
	public static final int ID_7F0200A8=2130837672;
	public static final int ID_7F0200A9=2130837673;
	public static final int ID_7F0200AA=2130837674;
	
	/**
	 * 0xAB = 171, giving 2130837675.
	 */
	public static final int ID_7F0200AB=2130837675;
	public static final int ID_7F0200AC=2130837676;
	public static final int ID_7F0200AD=2130837677;
	public static final int ID_7F0200AE=2130837678;
	public static final int ID_7F0200AF=2130837679;
	public static final int ID_7F0200B0=2130837680;
	public static final int ID_7F0200B1=2130837681;
	public static final int ID_7F0200B2=2130837682;
	public static final int ID_7F0200B3=2130837683;
	public static final int ID_7F0200B4=2130837684;
	
	/**
	 * 0xB5 = 181, giving 2130837685.
	 */
	public static final int ID_7F0200B5=2130837685;
	public static final int ID_7F0200B6=2130837686;
	public static final int ID_7F0200B7=2130837687;
	public static final int ID_7F0200B8=2130837688;
	public static final int ID_7F0200B9=2130837689;
	public static final int ID_7F0200BA=2130837690;
	public static final int ID_7F0200BB=2130837691;
	public static final int ID_7F0200BC=2130837692;
	public static final int ID_7F0200BD=2130837693;
	public static final int ID_7F0200BE=2130837694;
	
	/**
	 * 0xBF = 191, giving 2130837695.
	 */
	public static final int ID_7F0200BF=2130837695;
	public static final int ID_7F0200C0=2130837696;
	public static final int ID_7F0200C1=2130837697;
	public static final int ID_7F0200C2=2130837698;
	public static final int ID_7F0200C3=2130837699;
	public static final int ID_7F0200C4=2130837700;
	public static final int ID_7F0200C5=2130837701;
	public static final int ID_7F0200C6=2130837702;
	public static final int ID_7F0200C7=2130837703;
	public static final int ID_7F0200C8=2130837704;
	
	/**
	 * 0xC9 = 201, giving 2130837705.
	 */
	public static final int ID_7F0200C9=2130837705;
	public static final int ID_7F0200CA=2130837706;
	public static final int ID_7F0200CB=2130837707;
	public static final int ID_7F0200CC=2130837708;
	public static final int ID_7F0200CD=2130837709;
	public static final int ID_7F0200CE=2130837710;
	public static final int ID_7F0200CF=2130837711;
	public static final int ID_7F0200D0=2130837712;
	public static final int ID_7F0200D1=2130837713;
	public static final int ID_7F0200D2=2130837714;
	
	/**
	 * 0xD3 = 211, giving 2130837715.
	 */
	public static final int ID_7F0200D3=2130837715;
	public static final int ID_7F0200D4=2130837716;
	public static final int ID_7F0200D5=2130837717;
	public static final int ID_7F0200D6=2130837718;
	public static final int ID_7F0200D7=2130837719;
	public static final int ID_7F0200D8=2130837720;
	public static final int ID_7F0200D9=2130837721;
	public static final int ID_7F0200DA=2130837722;
	public static final int ID_7F0200DB=2130837723;
	public static final int ID_7F0200DC=2130837724;
	
	/**
	 * 0xDD = 221, giving 2130837725.
	 */
	public static final int ID_7F0200DD=2130837725;
	public static final int ID_7F0200DE=2130837726;
	public static final int ID_7F0200DF=2130837727;
	public static final int ID_7F0200E0=2130837728;
	public static final int ID_7F0200E1=2130837729;
	public static final int ID_7F0200E2=2130837730;
	public static final int ID_7F0200E3=2130837731;
	public static final int ID_7F0200E4=2130837732;
	public static final int ID_7F0200E5=2130837733;
	public static final int ID_7F0200E6=2130837734;
	
	/**
	 * 0xE7 = 231, giving 2130837735. This last group ends at 0xF0 = 240, and offsets 241 to 243
	 * are the out-of-order entries at the top.
	 */
	public static final int ID_7F0200E7=2130837735;	
	public static final int ID_7F0200E8=2130837736;
	public static final int ID_7F0200E9=2130837737;
	public static final int ID_7F0200EA=2130837738;
	public static final int ID_7F0200EB=2130837739;
	public static final int ID_7F0200EC=2130837740;
	public static final int ID_7F0200ED=2130837741;
	public static final int ID_7F0200EE=2130837742;
	public static final int ID_7F0200EF=2130837743;
	/**
	 * Highest in the ascending run: 2130837504 + 240 = 2130837744. A new entry here would take
	 * offset 0xF4, since 0xF1 to 0xF3 are already used.
	 */
	public static final int ID_7F0200F0=2130837744;
	
}
