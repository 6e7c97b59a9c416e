/*
 * Writes the rows of a ResultSet as CSV text into a Writer, either a new StringWriter or one the
 * caller supplies. Each call resolves its settings first: with no CSVInfo it builds defaults from
 * the result set metadata; otherwise arrangesMode may overwrite the caller's format options. It
 * then writes an optional header line, followed by one line per row until the row cap or the end
 * of the result set. Each value passes through its type converter, its column decorator and the
 * active escaping. Finally the writer is flushed and closed.
 */
package net.sf.lorvomex.jdbc.impl;

import java.io.Closeable;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Map;

import net.sf.lorvomex.jdbc.CSVColumn;
import net.sf.lorvomex.jdbc.CSVConverter;
import net.sf.lorvomex.jdbc.CSVFormatInfo;
import net.sf.lorvomex.jdbc.CSVFormatMode;
import net.sf.lorvomex.jdbc.CSVHeaderInfo;
import net.sf.lorvomex.jdbc.CSVInfo;
import net.sf.lorvomex.jdbc.MappingLetterType;
import net.sf.lorvomex.jdbc.exception.IORuntimeException;
import net.sf.lorvomex.jdbc.exception.SQLRuntimeException;
import net.sf.lorvomex.jdbc.type.Type;
import net.sf.lorvomex.jdbc.typeresolver.SQLTypeManager;

public class CSVConverterImpl implements CSVConverter {

	/**
	 * These defaults serve both for settings built here and for the values arrangesMode imposes in
	 * RFC4180 and ORIGINAL modes.
	 */
	private static final boolean DEFAULT_ADDHEADERCOLUMN = true;
	private final static boolean DEFAULT_ESCAPEDOUBLEQUOTATION = false;
	private final static char DEFAULT_FIELDSEPARATORCHAR =  ',';
	private final static Long DEFAULT_MAXCOUNT = Long.MAX_VALUE;
	/**
	 * Given to CSVInfo built here; arrangesMode is not run on those defaults, so their format
	 * options come from CSVFormatInfoImpl as constructed.
	 */
	private final static CSVFormatMode DEFAULT_MODE = CSVFormatMode.ORIGINAL;
	private final static String DEFAULT_RECORDSEPARATORCHAR =  "\r\n";
	private final static boolean DEFAULT_REMOVERETURN = false;

	/**
	 * Double quote, used both as the quoting character and as the character doubled by escaping.
	 */
	private final static char ESCAPE_CHAR = '"';
	/**
	 * Maps JDBC type codes to converters. Columns whose type code has no entry produce an empty
	 * field.
	 */
	private static Map<Integer, Type> types = SQLTypeManager.getTypes();

	/**
	 * Mutates and returns the caller's CSVInfo, so options set on its CSVFormatInfo are lost in
	 * RFC4180 and ORIGINAL modes. Both modes set a comma field separator, a CRLF record separator
	 * and no return removal. They differ only in quote doubling, which RFC4180 turns on and
	 * ORIGINAL turns off. MANUAL keeps every option. A null mode makes the switch throw
	 * NullPointerException.
	 */
	private static CSVInfo arrangesMode(CSVInfo info){
		switch (info.getFormatMode()) {
		case MANUAL:
			break;
		case RFC4180:
			info.getCSVFormatInfo().setEscapeDoubleQuotation(true);
			info.getCSVFormatInfo().setFieldSeparatorChar(DEFAULT_FIELDSEPARATORCHAR);
			info.getCSVFormatInfo().setRemoveReturnMode(DEFAULT_REMOVERETURN);
			info.getCSVFormatInfo().setRecordSeparatorChar(DEFAULT_RECORDSEPARATORCHAR);
			break;
		case ORIGINAL:
			info.getCSVFormatInfo().setEscapeDoubleQuotation(DEFAULT_ESCAPEDOUBLEQUOTATION);
			info.getCSVFormatInfo().setFieldSeparatorChar(DEFAULT_FIELDSEPARATORCHAR);
			info.getCSVFormatInfo().setRemoveReturnMode(DEFAULT_REMOVERETURN);
			info.getCSVFormatInfo().setRecordSeparatorChar(DEFAULT_RECORDSEPARATORCHAR);
			break;
		default:
			break;
		}
		return info;
	}

	private static CSVColumn createCSVColumn(String columnName){
		return new CSVColumnImpl(columnName);
	}

	/**
	 * Doubles each double quote, so a"b becomes a""b. Null and empty values are returned
	 * unchanged.
	 */
	private static String escapeDoubleQuotation(String value){
		if(value==null||"".equals(value)){
			return value;
		}
		char[] c = value.toCharArray();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < c.length; i++) {
			char d = c[i];
			if(ESCAPE_CHAR==d){
				sb.append(d).append(d);
			}else{
				sb.append(d);
			}
		}
		return sb.toString();
	}


	/**
	 * Wraps the value in double quotes only when it contains a line feed, carriage return, comma
	 * or double quote; for example, a,b becomes "a,b" while ab stays ab. It checks for a comma
	 * rather than the configured separator, which RFC4180 mode fixes to a comma. Inner quotes are
	 * doubled beforehand by escapeDoubleQuotation, which that mode enables.
	 */
	private static String formatCSV(String value){
		if(value==null||"".equals(value)){
			return value;
		}
		if(isFormatCSVChar(value)){
			return new StringBuffer().append(ESCAPE_CHAR).append(value).append(ESCAPE_CHAR).toString();
		}
		return value;
	}


	private static CSVFormatInfo getDefaultCSVFormatInfo(){
		return new CSVFormatInfoImpl();
	}


	/**
	 * Creates one CSVColumn per result column, in metadata order, named by its 1-based
	 * getColumnLabel, so an SQL alias becomes the header name. CSVColumnImpl upper-cases that
	 * name, and a null or empty label makes its constructor throw IllegalArgumentException.
	 */
	private static CSVHeaderInfo getDefaultCSVHeaderInfo(ResultSet rs){
		try {
			ResultSetMetaData rsmd = rs.getMetaData();
			int count = rsmd.getColumnCount();
			CSVHeaderInfoImpl csvheaderinfoimpl = new CSVHeaderInfoImpl();
			for (int i = 0; i < count; i++) {
				String columnName = rsmd.getColumnLabel(i+1);
				csvheaderinfoimpl.setColumn(columnName, createCSVColumn(columnName));
			}
			return csvheaderinfoimpl;
		} catch (SQLException e) {
			throw new SQLRuntimeException(e);
		}
	}

	/**
	 * Builds a new CSVInfo on each call, so default settings are never shared between conversions;
	 * an SQLException from the metadata surfaces as SQLRuntimeException.
	 */
	private static CSVInfo getDefaultCSVInfo(ResultSet rs){
		CSVInfoImpl csvinfoimpl = new CSVInfoImpl();
		csvinfoimpl.setAddHeaderColumn(DEFAULT_ADDHEADERCOLUMN);
		csvinfoimpl.setFormtMode(DEFAULT_MODE);
		csvinfoimpl.setCSVFormatInfo(getDefaultCSVFormatInfo());
		csvinfoimpl.setCSVHeaderInfo(getDefaultCSVHeaderInfo(rs));
		return csvinfoimpl;
	}

	private static Writer getDefaultWriter(){
		return new StringWriter();
	}




	/**
	 * Returns false for null or empty values, so those are never quoted.
	 */
	private static boolean isFormatCSVChar(String value){
		if(value==null||"".equals(value)){
			return false;
		}
		char[] c = value.toCharArray();
		for (int i = 0; i < c.length; i++) {
			char d = c[i];
			if('\n'==d||
					'\r'==d||
					','==d||
					ESCAPE_CHAR==d){
				return true;
			}
		}
		return false;
	}


	private static String nullToBlank(String value){
		if(value==null){
			return "";
		}else{
			return value;
		}
	}

	/**
	 * Drops every CR and LF without inserting a space, so a value of a, CR, LF, b becomes ab. It
	 * is used only in MANUAL mode when removeReturn is on.
	 */
	private static String removeReturnChar(String value){
		if(value==null||"".equals(value)){
			return value;
		}
		char[] c = value.toCharArray();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < c.length; i++) {
			char d = c[i];
			if('\n'!=d&&'\r'!=d){
				sb.append(d);
			}
		}
		return sb.toString();
	}

	/**
	 * Swallows IOException because it runs in finally, so a failure here does not replace an
	 * exception already thrown from the try block.
	 */
	private void close(Closeable writer){
		if(writer!=null){
			try {
				writer.close();
			} catch (IOException e) {
			}
		}
	}


	/**
	 * Returns the same defaults toCSV uses for a null info, so a caller can adjust them, for
	 * example by setting an alias or MANUAL mode, and pass them back.
	 */
	public CSVInfo createCSVInfo(ResultSet rs) throws IllegalArgumentException{
		return getDefaultCSVInfo(rs);
	}

	/**
	 * Flushes and then closes, so a caller-supplied writer comes back closed. A StringWriter still
	 * holds its text after close, so the returned writer's toString gives the CSV.
	 */
	private void finish(Writer writer) throws IOException {
			writer.flush();
			writer.close();
	}


	public Writer toCSV(ResultSet rs) {
		return toCSV(rs,(CSVInfo)null,DEFAULT_MAXCOUNT);
	}


	public Writer toCSV(ResultSet rs, CSVInfo info) {
		return toCSV(rs,info,DEFAULT_MAXCOUNT);
	}


	/**
	 * Returns a StringWriter; call toString on it for the text. A supplied info is modified in
	 * place by arrangesMode, and SQL and IO failures are rethrown unchecked.
	 */
	public Writer toCSV(ResultSet rs, CSVInfo info, long maxcount) {
		Writer writer = null;
		try {
			long count =1l;
			if(info==null){
				info = getDefaultCSVInfo(rs);
			}else{
				info = arrangesMode(info);
			}
			writer = getDefaultWriter();
			if(info.isAddHeaderColumn()){
				writeColumnHeader(writer,info);
			}
			// The count test runs before rs.next(), so when the cap stops the loop the cursor stays
			// on the last written row. With maxcount 2, rows 1 and 2 are written; with 0 or less,
			// only the header.
			while (count<=maxcount&&rs.next()) {
				write(rs,writer,info);
				count++;
			}
			finish(writer);
		} catch (SQLException e) {
			throw new SQLRuntimeException(e);
		} catch (IOException e) {
			throw new IORuntimeException(e);
		}finally{
			close(writer);
		}

		return writer;
	}


	public Writer toCSV(ResultSet rs, long maxcount) {
		return toCSV(rs,(CSVInfo)null,maxcount);
	}


	/**
	 * Uses default settings and no practical row cap, so every row goes to the given writer.
	 */
	public <T extends Writer> T toCSV(ResultSet rs, T writer) {
		return toCSV(rs,writer, null,DEFAULT_MAXCOUNT);
	}


	public <T extends Writer> T toCSV(ResultSet rs, T writer, CSVInfo info) {
		return toCSV(rs,writer, info,DEFAULT_MAXCOUNT);
	}


	/**
	 * Same flow as the StringWriter version but writes into the caller's writer, which is closed
	 * both on return and on failure. A null writer throws IllegalArgumentException before the
	 * result set is read.
	 */
	public <T extends Writer> T toCSV(ResultSet rs, T writer, CSVInfo info, long maxcount) {
		try {
			if(writer==null){
				throw new IllegalArgumentException("writer must not be null.");
			}
			if(info==null){
				info = getDefaultCSVInfo(rs);
			}else{
				info = arrangesMode(info);
			}
			long count =1l;
			if(info.isAddHeaderColumn()){
				writeColumnHeader(writer,info);
			}
			while (count<=maxcount&&rs.next()) {
				write(rs,writer,info);
				count++;
			}
			finish(writer);
			return writer;
		} catch (SQLException e) {
			throw new SQLRuntimeException(e);
		} catch (IOException e) {
			throw new IORuntimeException(e);
		}finally{
			close(writer);
		}
	}


	public <T extends Writer> T toCSV(ResultSet rs, T writer, long maxcount) {
		return toCSV(rs,writer,null,maxcount);
	}




	/**
	 * Builds the whole row in a StringBuffer and writes it with a single write call, so a failure
	 * in any column leaves no partial row in the writer.
	 */
	private void write(ResultSet rs,Writer writer,CSVInfo info){
		try {
			ResultSetMetaData rsmd = rs.getMetaData();
			int count = rsmd.getColumnCount();
			// Moves onto the first row if the cursor has not been advanced yet; toCSV's loop calls
			// next before each write, so there the cursor is already on a row.
			if(rs.isBeforeFirst()){
				rs.next();
			}
			StringBuffer sb = new StringBuffer();

			// For each column the value passes through the type converter, nullToBlank, the column
			// decorator, and quote doubling if enabled. Then it gets RFC4180 quoting or, in MANUAL
			// mode with removeReturn on, return removal. The decorator therefore always receives a
			// non-null string.
			for (int i = 0; i < count; i++) {
				Type type = types.get(rsmd.getColumnType(i + 1));
				// A column with no type entry is written as an empty field, like a NULL value.
				String value = nullToBlank(type==null ? null : type.getResultsetDataToString(rs,i+1));
				// Header columns are looked up by the same 1-based index, so the header info needs
				// at least as many columns as the result set.
				CSVColumn column = info.getCSVHeaderInfo().getCSVColumn(i+1);
				value = column.getCSVColumnDecorator().decorate(value);
				if(info.getCSVFormatInfo().isEscapeDoubleQuotation()){
					value = escapeDoubleQuotation(value);
				}
				if(info.getFormatMode()==CSVFormatMode.RFC4180){
					value = formatCSV(value);
				}else if(info.getFormatMode()==CSVFormatMode.MANUAL&&info.getCSVFormatInfo().isRemoveReturn()){
					value = removeReturnChar(value);
				}
				// The last column ends with the record separator instead of the field separator;
				// in ORIGINAL or RFC4180 mode, values a, b and c become a,b,c followed by CRLF.
				if(i==count-1){
					sb.append(value).append(info.getCSVFormatInfo().getRecordSeparator());
				}else{
					sb.append(value).append(info.getCSVFormatInfo().getFieldSeparator());
				}
			}

			writer.write(sb.toString());
		} catch (SQLException e) {
			throw new SQLRuntimeException(e);
		} catch (IOException e) {
			throw new IORuntimeException(e);
		}
	}


	/**
	 * Builds the header line from the header info, not from the result set, so its column count
	 * can differ from the data rows. An alias is written exactly as set. Otherwise the name is
	 * cased by the MappingLetterType, and ORIGINAL_LETTER keeps it as stored, which is already
	 * upper case for columns made by CSVColumnImpl's constructor.
	 */
	private void writeColumnHeader(Writer writer,CSVInfo info){
		try {
			CSVHeaderInfo hinfo = info.getCSVHeaderInfo();
			CSVFormatInfo finfo = info.getCSVFormatInfo();
			int count = hinfo.getColumnCount();
			StringBuffer sb = new StringBuffer();

			for (int i = 0; i < count; i++) {
				CSVColumn c = hinfo.getCSVColumn(i+1);
				String columnName = null;
				if(c.hasAliasName()){
					columnName = c.getColumnAliasName();
				}else{
					columnName = c.getColumnName();
					switch (hinfo.getMappingLetterType()) {
					case CAPITAL_LETTER:
						columnName = columnName.toUpperCase();
						break;
					case SMALL_LETTER:
						columnName = columnName.toLowerCase();
						break;
					default:
						break;
					}
				}
				if(i==count-1){
					sb.append(columnName).append(finfo.getRecordSeparator());
				}else{
					sb.append(columnName).append(finfo.getFieldSeparator());
				}
			}
			writer.write(sb.toString());
		} catch (IOException e) {
			throw new IORuntimeException(e);
		}
	}

}
