/*
 * Lists the supported InDesign releases. Each entry holds the Windows registry key of its COM
 * class id and the application folder name used under Applications on macOS.
 */
package kr.co.quaderen.installer.data;

import java.io.File;

/**
 * 
 *  인디자인 버전 이넘형
 *
 */
public enum IndesignVersion {
	InDesignCS5			("HKEY_CLASSES_ROOT\\InDesign.Application.CS5\\CLSID"			, "Adobe InDesign CS5"			),
	InDesignCS55		("HKEY_CLASSES_ROOT\\InDesign.Application.CS5.5\\CLSID"			, "Adobe InDesign CS5.5"		),
	InDesignCS6			("HKEY_CLASSES_ROOT\\InDesign.Application.CS6\\CLSID"			, "Adobe InDesign CS6"			),
	InDesignCC			("HKEY_CLASSES_ROOT\\InDesign.Application.CC\\CLSID"			, "Adobe InDesign CC"			),
	InDesignCC2014		("HKEY_CLASSES_ROOT\\InDesign.Application.CC.2014\\CLSID"		, "Adobe InDesign CC 2014"		),
	InDesignCC2015		("HKEY_CLASSES_ROOT\\InDesign.Application.CC.2015\\CLSID"		, "Adobe InDesign CC 2015"		);

	private String path_clsid; 	
	private String macName; 
	
	private IndesignVersion(String path_clsid, String macName) {
		this.path_clsid		= path_clsid;
		this.macName		= macName;
	}
	
	public String getClsIdPath() 		{ return path_clsid; 																}
	/**
	 * Inserts "_J" before the class id key, so "...CS6\CLSID" becomes "...CS6_J\CLSID";
	 * ProgramData falls back to it when the plain key cannot be read.
	 */
	public String getJClsIdPath() 		{ return path_clsid.replace("\\CLSID", "_J\\CLSID");								}
	/**
	 * For CS6 this gives "Adobe InDesign CS6/Adobe InDesign CS6.app", a path relative to
	 * /Applications.
	 */
	public String getMacName() 			{ return macName + File.separator + macName + ".app";								}
}
