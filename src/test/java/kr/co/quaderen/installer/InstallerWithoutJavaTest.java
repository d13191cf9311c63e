package kr.co.quaderen.installer;

import static kr.co.quaderen.installer.SwingSupport.await;
import static kr.co.quaderen.installer.SwingSupport.showing;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import kr.co.quaderen.installer.ui.ManagerFrame;

/** Apart from InstallerTest, so that Installer.main runs in a JVM of its own. */
public class InstallerWithoutJavaTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void mainStillOpensWhenTheCarriedBinderCannotBeRun() throws Exception {
		// a runtime with no bin/java, so the binder's version cannot be read
		String javaHome = System.getProperty("java.home");
		for(String dir : new String[] { "conf", "lib" })
			Files.createSymbolicLink(new File(tmp.getRoot(), dir).toPath(), Paths.get(javaHome, dir));
		System.setProperty("java.home", tmp.getRoot().getPath());
		try {
			Installer.main();
		} finally {
			System.setProperty("java.home", javaHome);
		}
		await(() -> showing(ManagerFrame.class));

		assertTrue(Installer.BINDER_VERSION.isNull());
	}
}
