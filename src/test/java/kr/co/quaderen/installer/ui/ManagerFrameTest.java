/*
 * Opens one ManagerFrame for the whole class with fixed versions. It then checks that the wizard
 * buttons swap the current panel held in exPanel and that a mouse drag moves the frame.
 */
package kr.co.quaderen.installer.ui;

import static kr.co.quaderen.installer.SwingSupport.edt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

import org.junit.BeforeClass;
import org.junit.Test;

import kr.co.quaderen.installer.Installer;
import kr.co.quaderen.installer.data.Version;

public class ManagerFrameTest {
	private static ManagerFrame frame;

	@BeforeClass
	public static void openFrame() throws Exception {
		Installer.BINDER_VERSION = new Version("1.0.0");
		Installer.EXTENSION_VERSION = new Version("2.0.0");
		edt(() -> {
			frame = new ManagerFrame();
			frame.setVisible(true);
		});
	}

	@Test
	public void nextAndPreviousWalkTheWizard() throws Exception {
		// Going by the asserts, the first label moves from the intro to the extension panel and
		// the second label moves back. Two forward clicks from the intro reach the binder panel.
		click("\ub2e4\uc74c");
		assertSame(frame.mExtensionInstallPanel, frame.exPanel);
		click("\uc774\uc804");
		assertSame(frame.mIntroPanel, frame.exPanel);
		click("\ub2e4\uc74c");
		click("\ub2e4\uc74c");
		assertSame(frame.mBinderInstallPanel, frame.exPanel);
	}

	@Test
	public void draggingMovesTheBorderlessFrame() throws Exception {
		Point start = frame.getLocation();
		edt(() -> {
			// Pressing at x=10 and dragging to x=30 should move the frame by 30-10=20 on x and by
			// 0 on y.
			frame.dispatchEvent(new MouseEvent(frame, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 10, 5, 1, false, MouseEvent.BUTTON1));
			frame.dispatchEvent(new MouseEvent(frame, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, 30, 5, 0, false));
		});
		assertEquals(new Point(start.x + 20, start.y), frame.getLocation());
	}

	/** Clicks the shown button of the current screen that carries this text. */
	private static void click(String text) throws Exception {
		edt(() -> {
			for(Component c : frame.exPanel.getComponents()) {
				// Only the current panel's direct children are searched. The first visible button
				// with matching text is clicked and the lambda returns; otherwise the test fails.
				if(c instanceof JButton && c.isVisible() && text.equals(((JButton) c).getText())) {
					((JButton) c).doClick();
					return;
				}
			}
			throw new AssertionError("no button " + text);
		});
	}
}
