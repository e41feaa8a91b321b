package com.sp.sdk;

/**
 * The promotion SDK's settings.
 */
public class iDoing3d {
	public static boolean bTest = false;
	/** When set, ClientInfo reports ClientInfo.testPackageName instead of the real package. */
	public static boolean bTestPackage = false;
	public static boolean serviceStartFromBootBroadcastReceiver = false;
	/**
	 * The tests expect it posted as ServerVersion=1.
	 */
	public static final String ADS_SERVER_VERSION = "1";
}
