/*
 * Checks that ExtensionInstallPanel detects the application folders under /Applications, shows
 * each one's state and ticks those that need work. It also checks that unticked rows are left out
 * of getCheckData and that the chooser accepts only a folder holding a same-named .app. The three
 * folders are made once per class, each at a different install level, and removed afterwards. A
 * fresh panel is built before each test.
 */
package kr.co.quaderen.installer.ui;

import static kr.co.quaderen.installer.SwingSupport.await;
import static kr.co.quaderen.installer.SwingSupport.edt;
import static kr.co.quaderen.installer.SwingSupport.find;
import static kr.co.quaderen.installer.SwingSupport.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import kr.co.quaderen.installer.Installer;
import kr.co.quaderen.installer.data.ProgramData;
import kr.co.quaderen.installer.data.Version;
import kr.co.quaderen.installer.resource.Strings;

/** Detection looks under /Applications, so these InDesign folders are made there and removed again. */
public class ExtensionInstallPanelTest {
	private static final File APPLICATIONS = new File("/Applications");
	// no scripts, an older MBook.jsx, the current extension
	private static final String[] NAMES = { "Adobe InDesign CS5", "Adobe InDesign CS6", "Adobe InDesign CC" };
	private static boolean madeApplications;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private ExtensionInstallPanel panel;
	private JTable table;

	@BeforeClass
	public static void makeInDesignFolders() throws IOException {
		// The Done folder gets exactly this version, the one the panel compares against.
		Installer.EXTENSION_VERSION = Version.getExtensionVersion(Strings.getExtensionPath()[3]);
		// mkdir is true only if it made the folder, so cleanup deletes /Applications only in that
		// case.
		madeApplications = APPLICATIONS.mkdir();
		for(String name : NAMES) {
			// An existing folder of that name would be deleted by cleanup, so the test fails
			// instead of running over it.
			assertFalse(new File(APPLICATIONS, name).exists());
			new File(APPLICATIONS, name + "/" + name + ".app").mkdirs();
		}
		// The middle folder's script is at 1.0.0, below the carried version, so its row reads as
		// an update.
		write(new File(APPLICATIONS, NAMES[1]) + Strings.STR_ORIGINAL_PATH_EXTENSION_STARTUP + "MBook.jsx", "// 1.0.0");
		File current = new File(APPLICATIONS, NAMES[2]);
		write(current + Strings.STR_ORIGINAL_PATH_EXTENSION_STARTUP + "MBook.jsx", "// " + Installer.EXTENSION_VERSION);
		// The last folder gets the current script plus these empty files, and the tests expect
		// that row to read Done and stay unticked.
		for(String name : new String[] { "mbtool_mac", "SDExport.jsxbin", "SDUI.jsxbin" })
			write(current + Strings.STR_ORIGINAL_PATH_EXTENSION_SD + name, "");
	}

	@AfterClass
	public static void removeInDesignFolders() throws IOException {
		for(String name : NAMES)
			FileUtils.deleteDirectory(new File(APPLICATIONS, name));
		if(madeApplications)
			APPLICATIONS.delete();
	}

	@Before
	public void openPanel() throws Exception {
		edt(() -> panel = new ExtensionInstallPanel(null));
		table = find(panel, JTable.class);
	}

	@Test
	public void detectedFoldersShowTheirStateAndTheUnfinishedAreChosen() {
		String[] states = { "Install Please !", "Update Please !", "Done" };
		// Rows follow NAMES order: column 0 is the tick, column 2 the path and column 3 the state.
		// Only rows that are not Done start ticked.
		boolean[] chosen = { true, true, false };
		assertEquals(NAMES.length, table.getRowCount());
		for(int row = 0; row < NAMES.length; row++) {
			assertEquals(new File(APPLICATIONS, NAMES[row]).getPath(), table.getValueAt(row, 2));
			assertEquals(states[row], table.getValueAt(row, 3));
			assertEquals(chosen[row], table.getValueAt(row, 0));
		}
	}

	@Test
	public void anUntickedRowIsLeftOutOfTheInstall() throws Exception {
		// Unticking row 0 on the event thread must drop that folder from getCheckData, while row 1
		// stays in.
		edt(() -> table.setValueAt(false, 0, 0));
		List<String> paths = new ArrayList<>();
		for(ProgramData data : panel.getCheckData())
			paths.add(data.getPath());
		assertFalse(paths.contains(table.getValueAt(0, 2)));
		assertTrue(paths.contains(table.getValueAt(1, 2)));
	}

	@Test
	public void addInDesignTakesOnlyAFolderHoldingItsApp() throws Exception {
		File inDesign = tmp.newFolder("My InDesign");
		new File(inDesign, "My InDesign.app").mkdir();
		int rows = table.getRowCount();

		choose(inDesign);
		// The row appears only after the chooser closes, so the count is polled.
		await(() -> table.getRowCount() == rows + 1);
		assertEquals(inDesign.getPath(), table.getValueAt(rows, 2));

		choose(tmp.newFolder("Other"));
		// A folder with no same-named .app brings up a message dialog instead. Disposing its
		// window closes it, and the row count stays one above the start.
		JOptionPane message = await(() -> showing(JOptionPane.class));
		edt(() -> SwingUtilities.getWindowAncestor(message).dispose());
		assertEquals(rows + 1, table.getRowCount());
	}

	/** Presses ADD InDesign and picks the folder in the chooser that it opens. */
	private void choose(File folder) throws Exception {
		// invokeLater lets this thread go on while the modal chooser is open, so the chooser can
		// be found by polling and then approved.
		SwingUtilities.invokeLater(panel::subActionPerformed);
		JFileChooser chooser = await(() -> showing(JFileChooser.class));
		edt(() -> {
			chooser.setSelectedFile(folder);
			chooser.approveSelection();
		});
	}

	private static void write(String path, String line) throws IOException {
		File file = new File(path);
		file.getParentFile().mkdirs();
		// Writes a comment line first and the given line second, so the version sits on the second
		// line of the file.
		Files.write(file.toPath(), ("// test copy\n" + line + "\n").getBytes(StandardCharsets.UTF_8));
	}
}
