/*
 * Starts the whole program through Installer.main, waits for its frame to appear, then checks that
 * the first screen is the intro panel and that startup read the two version fields from the packed
 * files.
 */
package kr.co.quaderen.installer;

import static kr.co.quaderen.installer.SwingSupport.await;
import static kr.co.quaderen.installer.SwingSupport.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kr.co.quaderen.installer.ui.IntroPanel;
import kr.co.quaderen.installer.ui.ManagerFrame;

public class InstallerTest {

	@Test
	public void mainOpensTheIntroScreenWithTheCarriedVersions() throws Exception {
		Installer.main();
		// Polls for up to 20 seconds until some showing window holds a ManagerFrame.
		ManagerFrame frame = await(() -> showing(ManagerFrame.class));

		assertTrue(frame.getContentPane().getComponent(0) instanceof IntroPanel);
		// read from the packed stand-ins: the binder jar run with -version, and line 2 of MBook.jsx
		assertEquals("1.0.0", Installer.BINDER_VERSION.toString());
		assertEquals("2.0.0", Installer.EXTENSION_VERSION.toString());
	}
}
