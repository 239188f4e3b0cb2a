/*
 * Holds integer result codes as compile-time constants: zero for success, negative values for
 * failures, and a nested set of non-negative type and info codes. Each ERROR_CODE_n constant
 * equals minus n, so the name gives the value. The failure codes fall into bands: -1, the 100s,
 * 200s, 300s, 350s, 400s and 500s. Every field is a static final primitive set from a literal, so
 * Java copies the values into calling code at compile time, and changing one means recompiling
 * every caller.
 */
package com.ss.android.ttvecamera;

public class CameraResultCodes
{
	/**
	 * -425 sits inside the 400 band, in its one gap between ERROR_CODE_424 and ERROR_CODE_426, so
	 * no ERROR_CODE_425 exists and this is the only constant with that value.
	 */
	public static final int ERROR_BASE = -425;
	
	/**
	 * Zero is also the value of InfoCodes.TYPE_0 and InfoCodes.INFO_0, so a bare 0 cannot say
	 * which set it came from without context.
	 */
	public static final int NO_ERROR = 0;
	/**
	 * FAIL and ERROR_CODE_1 are both -1, so comparing against either matches the same result, and
	 * a switch cannot use both as separate case labels.
	 */
	public static final int FAIL = -1;
	public static final int ERROR_CODE_1 = -1;
	/**
	 * The 100 band runs from -100 to -113 with no gaps.
	 */
	public static final int ERROR_CODE_100 = -100;
	public static final int ERROR_CODE_101 = -101;
	public static final int ERROR_CODE_102 = -102;
	public static final int ERROR_CODE_103 = -103;
	public static final int ERROR_CODE_104 = -104;
	public static final int ERROR_CODE_105 = -105;
	public static final int ERROR_CODE_106 = -106;
	public static final int ERROR_CODE_107 = -107;
	public static final int ERROR_CODE_108 = -108;
	public static final int ERROR_CODE_109 = -109;
	public static final int ERROR_CODE_110 = -110;
	public static final int ERROR_CODE_111 = -111;
	public static final int ERROR_CODE_112 = -112;
	public static final int ERROR_CODE_113 = -113;	
	/**
	 * The 200 band runs from -200 to -207.
	 */
	public static final int ERROR_CODE_200 = -200;
	public static final int ERROR_CODE_201 = -201;
	public static final int ERROR_CODE_202 = -202;
	public static final int ERROR_CODE_203 = -203;
	public static final int ERROR_CODE_204 = -204;
	public static final int ERROR_CODE_205 = -205;
	public static final int ERROR_CODE_206 = -206;
	public static final int ERROR_CODE_207 = -207;
	/**
	 * The 300 band stops at -306, and a separate run starts at -350, leaving -307 to -349
	 * unassigned.
	 */
	public static final int ERROR_CODE_300 = -300;
	public static final int ERROR_CODE_301 = -301;
	public static final int ERROR_CODE_302 = -302;
	public static final int ERROR_CODE_303 = -303;
	public static final int ERROR_CODE_304 = -304;
	public static final int ERROR_CODE_305 = -305;
	public static final int ERROR_CODE_306 = -306;
	public static final int ERROR_CODE_350 = -350;
	public static final int ERROR_CODE_351 = -351;
	public static final int ERROR_CODE_352 = -352;
	public static final int ERROR_CODE_353 = -353;
	public static final int ERROR_CODE_354 = -354;
	public static final int ERROR_CODE_355 = -355;
	public static final int ERROR_CODE_356 = -356;
	public static final int ERROR_CODE_357 = -357;
	public static final int ERROR_CODE_358 = -358;
	public static final int ERROR_CODE_359 = -359;
	public static final int ERROR_CODE_360 = -360;
	public static final int ERROR_CODE_361 = -361;
	public static final int ERROR_CODE_362 = -362;
	public static final int ERROR_CODE_363 = -363;
	public static final int ERROR_CODE_364 = -364;
	/**
	 * The 400 band starts at -401, not -400, and runs to -440. Only -425 is skipped, and
	 * ERROR_BASE holds that value.
	 */
	public static final int ERROR_CODE_401 = -401;
	public static final int ERROR_CODE_402 = -402;
	public static final int ERROR_CODE_403 = -403;
	public static final int ERROR_CODE_404 = -404;
	public static final int ERROR_CODE_405 = -405;
	public static final int ERROR_CODE_406 = -406;
	public static final int ERROR_CODE_407 = -407;
	public static final int ERROR_CODE_408 = -408;
	public static final int ERROR_CODE_409 = -409;
	public static final int ERROR_CODE_410 = -410;
	public static final int ERROR_CODE_411 = -411;
	public static final int ERROR_CODE_412 = -412;
	public static final int ERROR_CODE_413 = -413;
	public static final int ERROR_CODE_414 = -414;
	public static final int ERROR_CODE_415 = -415;
	public static final int ERROR_CODE_416 = -416;
	public static final int ERROR_CODE_417 = -417;
	public static final int ERROR_CODE_418 = -418;
	public static final int ERROR_CODE_419 = -419;
	public static final int ERROR_CODE_420 = -420;
	public static final int ERROR_CODE_421 = -421;
	public static final int ERROR_CODE_422 = -422;
	public static final int ERROR_CODE_423 = -423;
	public static final int ERROR_CODE_424 = -424;
	public static final int ERROR_CODE_426 = -426;
	public static final int ERROR_CODE_427 = -427;
	public static final int ERROR_CODE_428 = -428;
	public static final int ERROR_CODE_429 = -429;
	public static final int ERROR_CODE_430 = -430;
	public static final int ERROR_CODE_431 = -431;
	public static final int ERROR_CODE_432 = -432;
	public static final int ERROR_CODE_433 = -433;
	public static final int ERROR_CODE_434 = -434;
	public static final int ERROR_CODE_435 = -435;
	public static final int ERROR_CODE_436 = -436;
	public static final int ERROR_CODE_437 = -437;
	public static final int ERROR_CODE_438 = -438;
	public static final int ERROR_CODE_439 = -439;
	public static final int ERROR_CODE_440 = -440;
	/**
	 * The 500 band holds only -500 and -501.
	 */
	public static final int ERROR_CODE_500 = -500;
	public static final int ERROR_CODE_501 = -501;
	
	/**
	 * InfoCodes is an inner, non-static class, but its fields are constant variables, so they are
	 * read as CameraResultCodes.InfoCodes.X with no instance of either class.
	 */
	public class InfoCodes
	{
		/**
		 * TYPE_ and INFO_ constants share one non-negative number space: TYPE_0 and INFO_0 are
		 * both 0, and TYPE_100 and INFO_100 are both 100, so the prefix, not the value, tells them
		 * apart.
		 */
		public static final int TYPE_0 = 0;
		public static final int TYPE_1 = 1;
		public static final int TYPE_2 = 2;
		public static final int TYPE_3 = 3;
		public static final int TYPE_4 = 4;
		public static final int TYPE_50 = 50;
		public static final int TYPE_51 = 51;
		public static final int TYPE_100 = 100;
		public static final int INFO_0 = 0;
		/**
		 * INFO codes run from 100 to 121 except 110 and 111, which are not declared. INFO_120 is
		 * written out of numeric order, before INFO_112.
		 */
		public static final int INFO_100 = 100;
		public static final int INFO_101 = 101;
		public static final int INFO_102 = 102;
		public static final int INFO_103 = 103;
		public static final int INFO_104 = 104;
		public static final int INFO_105 = 105;
		public static final int INFO_106 = 106;
		public static final int INFO_107 = 107;
		public static final int INFO_108 = 108;
		public static final int INFO_109 = 109;
		public static final int INFO_120 = 120;
		public static final int INFO_112 = 112;
		public static final int INFO_113 = 113;
		public static final int INFO_114 = 114;
		public static final int INFO_115 = 115;
		public static final int INFO_116 = 116;
		public static final int INFO_117 = 117;
		public static final int INFO_118 = 118;
		public static final int INFO_119 = 119;
		public static final int INFO_121 = 121;
	}
}
