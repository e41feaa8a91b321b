// Stand-in for an obfuscated outside SDK whose code can't be had: it does nothing.
package vtt.tcz.gv;

import android.content.Context;

public class zmvp {
	public static void s(Context context) {
	}
}
