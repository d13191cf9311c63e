/*
 * Runs a full InstallPanel install into temporary folders and counts the per-step results in its
 * HTML report. Before each test, user.home and the binder's target file are moved into the temp
 * folder, and a fake application folder is read into a ProgramData. install() starts the panel the
 * way ManagerFrame does and waits for the right button to be enabled.
 */
package kr.co.quaderen.installer.ui;

import static kr.co.quaderen.installer.SwingSupport.await;
import static kr.co.quaderen.installer.SwingSupport.edt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;

import javax.swing.JTextPane;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import kr.co.quaderen.installer.Installer;
import kr.co.quaderen.installer.data.ProgramData;
import kr.co.quaderen.installer.data.SetupState;
import kr.co.quaderen.installer.data.Version;
import kr.co.quaderen.installer.resource.Strings;
import kr.co.quaderen.installer.util.FileUtil;

public class InstallPanelTest {
	/**
	 * The report marks each step with one of these two suffixes, and count looks for them.
	 */
	private static final String DONE = " - \uc124\uce58 \uc644\ub8cc";
	private static final String FAILED = " - \uc124\uce58 \uc2e4\ud328";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private File home;
	private ProgramData inDesign;

	@BeforeClass
	public static void readCarriedVersion() {
		// The install and the later Done check both compare against EXTENSION_VERSION, so it is
		// read from the carried file once.
		Installer.EXTENSION_VERSION = Version.getExtensionVersion(Strings.getExtensionPath()[3]);
	}

	@Before
	public void pointAtTempFolders() throws Exception {
		home = tmp.newFolder("home");
		// The shortcut goes under this home, so whether a Desktop folder exists here decides that
		// step.
		System.setProperty("user.home", home.getPath());
		FileUtil.setupBinderDir = new File(tmp.getRoot(), "mbook Binder/mbook Binder.jar");
		File folder = tmp.newFolder("Adobe InDesign CC");
		new File(folder, "Adobe InDesign CC.app").mkdir();
		inDesign = ProgramData.transFileToProgramData(folder);
	}

	@Test
	public void installPutsEachFileInPlaceAndTheFolderThenReadsDone() throws Exception {
		new File(home, "Desktop").mkdir();
		String report = install();

		// Three successes: the binder copy, the shortcut and the one extension folder.
		assertEquals(3, count(report, DONE));
		assertTrue(FileUtil.setupBinderDir.isFile());
		assertTrue(Files.isSymbolicLink(new File(Strings.getBinderLnkTargetPath()).toPath()));
		assertTrue(FileUtil.existsExtensionFile(inDesign.getPath()));
		assertFalse(Files.getPosixFilePermissions(FileUtil.setupBinderDir.toPath()).contains(PosixFilePermission.OTHERS_WRITE));
		// Reading the folder afresh shows that its script now matches the carried version and that
		// the folder is marked INSTALL.
		ProgramData again = ProgramData.transFileToProgramData(new File(inDesign.getPath()));
		assertEquals("Done", again.getVersion().getCompareString(Installer.EXTENSION_VERSION));
		assertEquals(SetupState.INSTALL, again.getSetupStatus());
	}

	@Test
	public void aFailedStepIsReportedAndTheOthersGoOn() throws Exception {
		// no Desktop folder, so the shortcut cannot be made
		String report = install();

		assertEquals(1, count(report, FAILED));
		assertEquals(2, count(report, DONE));
		assertTrue(FileUtil.setupBinderDir.isFile());
		assertTrue(FileUtil.existsExtensionFile(inDesign.getPath()));
	}

	/** Runs the install as ManagerFrame starts it and gives its report once Next is enabled. */
	private String install() throws Exception {
		InstallPanel[] panel = new InstallPanel[1];
		edt(() -> {
			panel[0] = new InstallPanel(null);
			ArrayList<ProgramData> chosen = new ArrayList<>();
			chosen.add(inDesign);
			panel[0].setExtensionSetupAry(chosen);
			panel[0].setBinderSetupOption(true, true);
			panel[0].startInstall();
		});
		// The install may still be running after startInstall returns, so the button is polled
		// before the report is read.
		await(() -> panel[0].getRightButton().isEnabled());
		for(Component c : panel[0].getComponents()) {
			// The report is the JTextPane with HTML content, and its document text comes back
			// without tags.
			if(c instanceof JTextPane && "text/html".equals(((JTextPane) c).getContentType()))
				return ((JTextPane) c).getDocument().getText(0, ((JTextPane) c).getDocument().getLength());
		}
		throw new AssertionError("no report");
	}

	private static int count(String text, String part) {
		// Limit -1 keeps a trailing empty piece, so a match at the end still counts. For example,
		// "aXbX" split on "X" gives 3 pieces, which means 2 matches.
		return text.split(part, -1).length - 1;
	}
}
