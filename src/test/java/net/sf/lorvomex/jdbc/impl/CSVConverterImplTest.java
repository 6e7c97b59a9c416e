/*
 * Fills table t with one full row, one row of SQL NULLs and a third row, then checks the CSV text
 * the converter writes: default output with a row limit, writing into a caller's Writer, a CSVInfo
 * changed by the user across three format modes, and rejected column indexes, names and
 * separators.
 */
package net.sf.lorvomex.jdbc.impl;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.NoSuchElementException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.sf.lorvomex.jdbc.CSVFormatInfo;
import net.sf.lorvomex.jdbc.CSVFormatMode;
import net.sf.lorvomex.jdbc.CSVHeaderInfo;
import net.sf.lorvomex.jdbc.CSVInfo;
import net.sf.lorvomex.jdbc.Db;
import net.sf.lorvomex.jdbc.MappingLetterType;

class CSVConverterImplTest extends Db {

	/**
	 * H2 reports unquoted column names in capitals, and the default header uses them as reported,
	 * each record ending in CRLF.
	 */
	private static final String HEADER = "ID,NAME,AMOUNT,BORN,SEEN,MEMO,PIC,DATA,D,B\r\n";
	/**
	 * The default mode writes the name a,"b" CRLF c as it is, unquoted; 12.50 appears as 12.5, and
	 * the clob, blob and varbinary columns come out as the text memo, pic and ab.
	 */
	private static final String ROW1 = "1,a,\"b\"\r\nc,12.5,2024-01-31,2024-01-31 13:05:00.0,memo,pic,ab,2.5,true\r\n";
	/**
	 * SQL NULL gives an empty field in each column except the double, which reads 0.0.
	 */
	private static final String ROW2 = "2,,,,,,,,0.0,\r\n";

	private final CSVConverterImpl converter = new CSVConverterImpl();

	@BeforeEach
	void fill() throws SQLException {
		open("id int, name varchar(20), amount decimal(10,2), born date, seen timestamp, memo clob, pic blob, data varbinary(10), d double precision, b boolean",
				new Object[] {1, "a,\"b\"\r\nc", new BigDecimal("12.50"), Date.valueOf("2024-01-31"), Timestamp.valueOf("2024-01-31 13:05:00"), "memo", "pic".getBytes(), "ab".getBytes(), 2.5, true},
				new Object[] {2, null, null, null, null, null, null, null, null, null},
				new Object[] {3, "c", null, null, null, null, null, null, 1.0, false});
	}

	@Test
	void toCSVWritesHeaderAndRowsUpToMaxcount() throws SQLException {
		// A maxcount of 2 stops after the second row, so row 3 never appears.
		assertEquals(HEADER + ROW1 + ROW2, converter.toCSV(query("select * from t order by id"), 2).toString());
		// TIMESTAMP WITH TIME ZONE has no converter: its fields stay, empty, and rows still end.
		assertEquals("Z,ID,W\r\n,1,\r\n,2,\r\n", converter.toCSV(
				query("select cast(born as timestamp with time zone) z, id, cast(born as timestamp with time zone) w from t order by id"), 2).toString());
	}

	@Test
	void toCSVFillsClosesAndReturnsTheCallersWriter(@TempDir File dir) throws SQLException, IOException {
		File file = new File(dir, "t.csv");
		FileWriter writer = new FileWriter(file);
		// The converter returns the very Writer passed in, after writing into it.
		assertSame(writer, converter.toCSV(query("select * from t where id < ? order by id", 3), writer));
		assertEquals(HEADER + ROW1 + ROW2, new String(Files.readAllBytes(file.toPath())));
		// The writer has been closed by the converter, so a further write fails.
		assertThrows(IOException.class, () -> writer.write("x"));
		// A null Writer is refused with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> converter.toCSV(query("select * from t"), (StringWriter) null));
	}

	@Test
	void toCSVFollowsTheUsersInfo() throws SQLException {
		// The CSVInfo is built from this query's column metadata; later queries must select the
		// same columns, id and name.
		CSVInfo info = converter.createCSVInfo(query("select id, name from t"));
		info.getCSVHeaderInfo().getCSVColumn("NAME").setColumnAliasName("Full name");
		// Columns are numbered from 1 here, so this decorator applies to id and prefixes each
		// value with #".
		info.getCSVHeaderInfo().getCSVColumn(1).setCSVColumnDecorator(value -> "#\"" + value);
		info.getCSVHeaderInfo().setMappingLetterType(MappingLetterType.SMALL_LETTER);
		info.setFormtMode(CSVFormatMode.RFC4180);
		// In RFC4180 mode every non-empty field is quoted and inner quotes doubled: #"1 becomes
		// "#""1", while the empty name of row 2 stays unquoted; the header also takes the small
		// letters and the alias.
		assertEquals("id,Full name\r\n\"#\"\"1\",\"a,\"\"b\"\"\r\nc\"\r\n\"#\"\"2\",\r\n",
				converter.toCSV(query("select id, name from t where id < ? order by id", 3), info).toString());

		info.setAddHeaderColumn(false);
		info.setFormtMode(CSVFormatMode.MANUAL);
		info.getCSVFormatInfo().setFieldSeparatorChar(';');
		info.getCSVFormatInfo().setRecordSeparatorChar("\n");
		info.getCSVFormatInfo().setRemoveReturnMode(true);
		info.getCSVFormatInfo().setEscapeDoubleQuotation(false);
		// With MANUAL mode the settings apply: no header, ';' between fields, LF after records, CR
		// and LF removed from a,"b" CRLF c, and quotes left single; maxcount 1 keeps only the
		// first row.
		assertEquals("#\"1;a,\"b\"c\n", converter.toCSV(query("select id, name from t order by id"), info, 1).toString());

		// ORIGINAL mode ignores the ';' set below and writes comma and CRLF, as the expected
		// "#\"3,c\r\n" shows; the header stays off from the earlier setting.
		info.setFormtMode(CSVFormatMode.ORIGINAL);
		info.getCSVFormatInfo().setFieldSeparatorChar(';');
		assertEquals("#\"3,c\r\n", converter.toCSV(query("select id, name from t where id = ?", 3), info).toString());
	}

	@Test
	void badColumnsAndSeparatorsAreRejected() throws SQLException {
		CSVInfo info = converter.createCSVInfo(query("select id, name from t"));
		CSVHeaderInfo header = info.getCSVHeaderInfo();
		// Index 0 fails with NegativeArraySizeException and index 3, past the two columns, with
		// IndexOutOfBoundsException.
		assertThrows(NegativeArraySizeException.class, () -> header.getCSVColumn(0));
		assertThrows(IndexOutOfBoundsException.class, () -> header.getCSVColumn(3));
		assertThrows(NoSuchElementException.class, () -> header.setCSVColumn("no such column", header.getCSVColumn(1)));
		CSVFormatInfo format = info.getCSVFormatInfo();
		// A tab is refused as field separator, and an empty string as record separator.
		assertThrows(IllegalArgumentException.class, () -> format.setFieldSeparatorChar('\t'));
		assertThrows(IllegalArgumentException.class, () -> format.setRecordSeparatorChar(""));
	}
}
