/*
 * Holds the installer's file names and classpath resource paths, and builds OS-specific paths from
 * Installer.isWindow. Windows gets .exe and .ico files, other systems get the jar and the mac
 * tool. The extension file list is fixed once, when the class is loaded.
 */
package kr.co.quaderen.installer.resource;

import java.io.File;

import kr.co.quaderen.installer.Installer;

public class Strings {

	//파일명 
	public static final String STR_MBOOKBINDER_EXE = "mbook Binder.exe";
	public static final String STR_MBOOKBINDER_JAR = "mbook Binder.jar";
	public static final String STR_MBOOKBINDER_LNK = "mbook Binder.lnk";
	public static final String STR_BINDER_FILE_ICO = "bindFile.ico";
	public static final String STR_EXTENSION_EXE_FOR_WIN = "mbtool.exe";
	public static final String STR_EXTENSION_EXE_FOR_MAC = "mbtool_mac";
	
	//리소스 파일 경로 
	public static final String STR_RESOURCE_PATH_BINDER = "/kr/co/quaderen/installer/setupfiles/binder/";
	public static final String STR_RESOURCE_PATH_EXTENSION_SD = "/kr/co/quaderen/installer/setupfiles/scripts/SD/";
	public static final String STR_RESOURCE_PATH_EXTENSION_STARTUP = "/kr/co/quaderen/installer/setupfiles/scripts/startup/";
	/**
	 * Installer.isWindow is read only once, at class initialisation. getExtensionPath hands out
	 * this same array, so any change a caller makes to it is seen by every later caller.
	 */
	public static final String[] STRS_RESOURCE_PATH_EXTENSION_REST_FILES = new String[] {
			STR_RESOURCE_PATH_EXTENSION_SD + (Installer.isWindow ? STR_EXTENSION_EXE_FOR_WIN : STR_EXTENSION_EXE_FOR_MAC),
			STR_RESOURCE_PATH_EXTENSION_SD + "SDExport.jsxbin",
			STR_RESOURCE_PATH_EXTENSION_SD + "SDUI.jsxbin",
			STR_RESOURCE_PATH_EXTENSION_STARTUP + "MBook.jsx" 
	};
	
	//인디자인 원 설치 경로
	public static final String STR_ORIGINAL_PATH_EXTENSION_SD = new StringBuilder().append(File.separator).append("Scripts").append(File.separator).append("SDScripts").append(File.separator).toString();
	/**
	 * With '/' as the separator this gives "/Scripts/startup scripts/", which is meant to be
	 * appended to an InDesign folder.
	 */
	public static final String STR_ORIGINAL_PATH_EXTENSION_STARTUP = new StringBuilder().append(File.separator).append("Scripts").append(File.separator).append("startup scripts").append(File.separator).toString();
	
	/**
	 * @return 
	 * icon path(only for window).
	 */
	public static String getBindFileIcoPath() {
		return STR_RESOURCE_PATH_BINDER + STR_BINDER_FILE_ICO;
	}
	
	/**
	 * @return
	 * returns SHORT CUT TARGET PATH.
	 */
	public static String getBinderLnkTargetPath() {
		// For example, a home directory of /home/u on a non-Windows system gives
		// "/home/u/Desktop/mbook Binder.jar".
		return new StringBuilder().append(System.getProperty("user.home")).append(File.separator).append("Desktop").append(File.separator).append((Installer.isWindow ? STR_MBOOKBINDER_EXE : STR_MBOOKBINDER_JAR)).toString();
	}
	
	public static String[] getBinderPath() {
		String[] retStrArr;
		// Windows gets two entries, the exe and its icon, and other systems get only the jar.
		if(Installer.isWindow) { //윈도우즈 용 파일 경로 
			retStrArr = new String[] {
					STR_RESOURCE_PATH_BINDER + STR_MBOOKBINDER_EXE,
					STR_RESOURCE_PATH_BINDER + STR_BINDER_FILE_ICO
			};
		} else {
			retStrArr = new String[] {
				STR_RESOURCE_PATH_BINDER + STR_MBOOKBINDER_JAR
			};
		}
		return retStrArr;
	}
	
	/**
	 * Gives the jar path whatever the OS, unlike getBinderPath.
	 */
	public static String getBinderJarPath() {
		return STR_RESOURCE_PATH_BINDER + STR_MBOOKBINDER_JAR;
	}
	
	public static String[] getExtensionPath() {
		return STRS_RESOURCE_PATH_EXTENSION_REST_FILES;
	}
}
