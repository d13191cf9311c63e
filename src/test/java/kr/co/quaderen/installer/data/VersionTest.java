package kr.co.quaderen.installer.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionTest {

	@Test
	public void parsesTheNumbersAndAnySuffix() {
		assertEquals("2.0.0", new Version("// 2.0.0").toString());
		assertEquals("1.0.5b", new Version("1.0.5B").toString());
		assertEquals("1.2.0", new Version("1.2").toString());
	}

	@Test
	public void comparesNumbersFirstAndTheSuffixOnlyOnATie() {
		assertTrue(new Version("1.10.0").compareTo(new Version("1.9.9")) > 0);
		assertTrue(new Version("1.0.5").compareTo(new Version("1.0.5b")) < 0);
		assertTrue(new Version("1.0.6").compareTo(new Version("1.0.5b")) > 0);
		assertEquals(0, new Version("1.0.5b").compareTo(new Version("1.0.5b")));
	}

	@Test
	public void compareStringTellsWhatTheCarriedVersionAsksFor() {
		Version carried = new Version("2.0.5c");
		assertEquals("Install Please !", new Version().getCompareString(carried));
		assertEquals("Update Please !", new Version("2.0.4").getCompareString(carried));
		assertEquals("Update Please !", new Version("2.0.5a").getCompareString(carried));
		assertEquals("Done", new Version("2.0.5c").getCompareString(carried));
		assertEquals("Done", new Version("3.0.0").getCompareString(carried));
	}
}
