/*
 * Builds a ConfirmationSetupPanel on the event thread and checks the summary text it writes for
 * different choices of binder, shortcut and target folders.
 */
package kr.co.quaderen.installer.ui;

import static kr.co.quaderen.installer.SwingSupport.edt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import javax.swing.JTextPane;

import org.junit.Test;

import kr.co.quaderen.installer.Installer;
import kr.co.quaderen.installer.data.ProgramData;
import kr.co.quaderen.installer.data.Version;

public class ConfirmationSetupPanelTest {
	private static final String SHORTCUT = "바탕화면에 바로가기 만들기";
	private ConfirmationSetupPanel panel;

	@Test
	public void summaryListsWhatIsChosenAndNothingElse() throws Exception {
		// The binder line prints BINDER_VERSION, which is fixed here to 1.0.0.
		Installer.BINDER_VERSION = new Version("1.0.0");
		edt(() -> panel = new ConfirmationSetupPanel(null));

		String text = summary(true, true, "/a/InDesign CC", "/a/InDesign CS6");
		assertTrue(text.contains("mbook Binder v1.0.0"));
		assertTrue(text.contains(SHORTCUT));
		assertTrue(text.contains(" - /a/InDesign CC"));
		assertTrue(text.contains(" - /a/InDesign CS6"));

		// the shortcut line stands only under the binder line
		text = summary(false, true, "/a/InDesign CC");
		assertFalse(text.contains("mbook Binder"));
		assertFalse(text.contains(SHORTCUT));
		assertTrue(text.contains("mbook Extension"));

		// With nothing chosen, the summary holds only whitespace.
		assertEquals("", summary(false, false).trim());
	}

	/**
	 * Hands the choices to the panel and rebuilds its text on the event thread. It then reads the
	 * whole document of the panel's first child, which must be the JTextPane. The one-slot array
	 * carries the text out of the lambda.
	 */
	private String summary(boolean binder, boolean shortcut, String... paths) throws Exception {
		ArrayList<ProgramData> chosen = new ArrayList<>();
		for(String path : paths) {
			ProgramData data = new ProgramData();
			data.setPath(path);
			chosen.add(data);
		}
		String[] text = new String[1];
		edt(() -> {
			panel.setBinderSetupOption(binder, shortcut);
			panel.setExtensionSetupAry(chosen);
			panel.initSetupTextPane();
			JTextPane pane = (JTextPane) panel.getComponent(0);
			try {
				text[0] = pane.getDocument().getText(0, pane.getDocument().getLength());
			} catch(Exception e) {
				throw new AssertionError(e);
			}
		});
		return text[0];
	}
}
