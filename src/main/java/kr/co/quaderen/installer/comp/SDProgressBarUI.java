package kr.co.quaderen.installer.comp;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicProgressBarUI;

/**
 * 설치 진행바 UI: the done part is drawn flat in the panels' accent colour on the bar's
 * background.
 */
public class SDProgressBarUI extends BasicProgressBarUI {

	@Override
	protected void paintDeterminate(Graphics g, JComponent c) {
		Insets b = progressBar.getInsets();
		int width = progressBar.getWidth() - b.left - b.right;
		int height = progressBar.getHeight() - b.top - b.bottom;

		g.setColor(progressBar.getBackground());
		g.fillRect(b.left, b.top, width, height);
		g.setColor(Color.decode("#6267a4"));
		g.fillRect(b.left, b.top, getAmountFull(b, width, height), height);
	}
}
