/*
 * Checks how Version turns text into numbers plus an optional suffix, how two versions order, and
 * which status string each comparison gives. It also checks that reading the carried binder's
 * version works in a child JVM whose PATH holds no java.
 */
package kr.co.quaderen.installer.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

import kr.co.quaderen.installer.resource.Strings;

public class VersionTest {

	@Test
	public void parsesTheNumbersAndAnySuffix() {
		// Text before the numbers is dropped. As the next two lines show, the suffix is
		// lower-cased and a missing third number becomes 0.
		assertEquals("2.0.0", new Version("// 2.0.0").toString());
		assertEquals("1.0.5b", new Version("1.0.5B").toString());
		assertEquals("1.2.0", new Version("1.2").toString());
	}

	@Test
	public void comparesNumbersFirstAndTheSuffixOnlyOnATie() {
		assertTrue(new Version("1.10.0").compareTo(new Version("1.9.9")) > 0);
		// A bare version sorts below the same numbers with a suffix, yet 1.0.6 beats 1.0.5b,
		// because the numbers decide first.
		assertTrue(new Version("1.0.5").compareTo(new Version("1.0.5b")) < 0);
		assertTrue(new Version("1.0.6").compareTo(new Version("1.0.5b")) > 0);
		assertEquals(0, new Version("1.0.5b").compareTo(new Version("1.0.5b")));
	}

	@Test
	public void compareStringTellsWhatTheCarriedVersionAsksFor() {
		Version carried = new Version("2.0.5c");
		// An empty Version asks for an install. An older number or an earlier suffix asks for an
		// update. An equal or newer version reads Done.
		assertEquals("Install Please !", new Version().getCompareString(carried));
		assertEquals("Update Please !", new Version("2.0.4").getCompareString(carried));
		assertEquals("Update Please !", new Version("2.0.5a").getCompareString(carried));
		assertEquals("Done", new Version("2.0.5c").getCompareString(carried));
		assertEquals("Done", new Version("3.0.0").getCompareString(carried));
	}

	@Test
	public void theCarriedBinderRunsOnThisJavaWhenNoneIsOnThePath() throws Exception {
		String binder = new File(Version.class.getResource(Strings.getBinderJarPath()).toURI()).getPath();
		ProcessBuilder child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-cp", System.getProperty("java.class.path"), VersionTest.class.getName(), binder);
		// The child finds no java on PATH, so the expected output shows that getBinderVersion
		// reaches a java without it.
		child.environment().put("PATH", "/nonexistent");
		child.redirectErrorStream(true);
		Process p = child.start();
		String out = IOUtils.toString(p.getInputStream(), StandardCharsets.UTF_8);
		p.waitFor();
		assertTrue(out, out.contains("read 1.0.0"));
	}

	/** The child of the test above: reads the binder's version as Installer does. */
	public static void main(String[] args) {
		System.out.println("read " + Version.getBinderVersion(args[0]));
	}
}
