/*
 * Loads three TrueType fonts from the installer resource package once, in the static initializer,
 * and exposes them as public static fields. A font that fails to load stays null. SubTitle and
 * Desc are not assigned here.
 */
package kr.co.quaderen.installer.util;

import java.awt.Font;
import java.io.InputStream;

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
		String path = "/kr/co/quaderen/installer/resource/" + fontName;
		try (InputStream in = FontManager.class.getResourceAsStream(path)) {
			// Font.createFont returns a 1-point font, so callers need deriveFont for a usable
			// size.
			return Font.createFont(Font.TRUETYPE_FONT, in);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
