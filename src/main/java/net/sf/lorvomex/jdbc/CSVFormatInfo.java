/*
 * Holds CSV formatting options: whether double quotes are doubled, whether line breaks are
 * removed, and the record and field separators. CSVConverterImpl overwrites them except in MANUAL
 * mode.
 */
package net.sf.lorvomex.jdbc;

public interface CSVFormatInfo {
	boolean isEscapeDoubleQuotation();
	void setEscapeDoubleQuotation(boolean escapeDoubleQuotation);
	boolean isRemoveReturn();
	void setRemoveReturnMode(boolean removeReturn);
	String getRecordSeparator();
	void setRecordSeparatorChar(String recordSeparator) throws IllegalArgumentException;
	char getFieldSeparator();
	void setFieldSeparatorChar(char fieldSeparator) throws IllegalArgumentException;
}
