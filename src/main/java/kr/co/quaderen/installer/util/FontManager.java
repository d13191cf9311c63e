package kr.co.quaderen.installer.util;

import java.awt.Font;

public class FontManager {
	public static Font Nanum; 
	public static Font Nanum_Bold; 
	public static Font Din_Regular; 
	
	public static Font SubTitle; 
	public static Font Desc; 
	
	static {
		Nanum = createFont("NANUMBARUNGOTHIC.TTF");
		Nanum_Bold = createFont("NANUMBARUNGOTHICBOLD.TTF");
		Din_Regular = createFont("din-regular.ttf");
	}

	private static Font createFont(String fontName) {
		try {
			String path = "/kr/co/quaderen/installer/resource/" + fontName;
			return Font.createFont(Font.TRUETYPE_FONT, FontManager.class.getResourceAsStream(path));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
