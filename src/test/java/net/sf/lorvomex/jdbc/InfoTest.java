/*
 * Runs Info.main with standard output captured and checks the fallback text it prints when no
 * manifest can be found: a notice, the name, and a question mark.
 */
package net.sf.lorvomex.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class InfoTest {

	@Test
	void mainFromClassesPrintsItsFallbacks() {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes));
		try {
			Info.main(new String[0]);
		} finally {
			// Restored in finally so a failing main does not leave later tests writing into the
			// buffer.
			System.setOut(out);
		}
		String text = bytes.toString();
		assertTrue(text.startsWith("Unable to determine manifest of lorvomex-orm"));
		assertTrue(text.contains(": lorvomex-orm"));
		assertTrue(text.contains(": ?"));
	}
}
