/*
 * Bundles the settings for one CSV conversion: the header columns, whether a header line is
 * written, the format mode, and the formatting options that the mode may overwrite.
 */
package net.sf.lorvomex.jdbc;

public interface CSVInfo {

	public CSVHeaderInfo getCSVHeaderInfo();
	public void setCSVHeaderInfo(CSVHeaderInfo headerInfo) throws IllegalArgumentException;



	public boolean isAddHeaderColumn();
	public void setAddHeaderColumn(boolean addHeaderColumn);

	public CSVFormatMode getFormatMode();
	public void setFormtMode(CSVFormatMode mode);

	public void setCSVFormatInfo(CSVFormatInfo formatInfo) throws IllegalArgumentException;
	public CSVFormatInfo getCSVFormatInfo();



}
