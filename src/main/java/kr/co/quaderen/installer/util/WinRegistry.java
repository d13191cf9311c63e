package kr.co.quaderen.installer.util;

import com.sun.jna.platform.win32.Advapi32Util;
import com.sun.jna.platform.win32.WinReg;

import kr.co.quaderen.installer.Installer;

/**
 * HKEY_CLASSES_ROOT의 문자열 값을 읽고 쓰는 클래스 (윈도우즈 전용)<br>
 * Keys are full paths such as HKEY_CLASSES_ROOT\.bind, and the value name "" is the key's
 * default value. Failures throw the unchecked Win32Exception.
 */
public class WinRegistry {
	private static final String ROOT = "HKEY_CLASSES_ROOT\\";

	public static boolean isAvailable() {
		return Installer.isWindow;
	}

	public static String readValue(String key, String valueName) {
		return Advapi32Util.registryGetStringValue(WinReg.HKEY_CLASSES_ROOT, subKey(key), valueName);
	}

	public static void createKey(String key) {
		Advapi32Util.registryCreateKey(WinReg.HKEY_CLASSES_ROOT, subKey(key));
	}

	public static void writeValue(String key, String valueName, String value) {
		Advapi32Util.registrySetStringValue(WinReg.HKEY_CLASSES_ROOT, subKey(key), valueName, value);
	}

	private static String subKey(String key) {
		return key.substring(ROOT.length());
	}
}
