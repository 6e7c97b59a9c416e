/*
 * Bundles the settings for one CSV output: whether a header row is added (on by default), the
 * format mode (ORIGINAL by default), and the header and format descriptors. Both descriptors are
 * null until set. Their setters refuse null, so once assigned they can be replaced but not
 * cleared.
 */
package net.sf.lorvomex.jdbc.impl;

import net.sf.lorvomex.jdbc.CSVFormatInfo;
import net.sf.lorvomex.jdbc.CSVFormatMode;
import net.sf.lorvomex.jdbc.CSVHeaderInfo;
import net.sf.lorvomex.jdbc.CSVInfo;

class CSVInfoImpl implements CSVInfo{

	private boolean addHeaderColumn = true;
	private CSVFormatMode mode = CSVFormatMode.ORIGINAL;
	private CSVHeaderInfo headerinfo;
	private CSVFormatInfo formatinfo;
	
	public boolean isAddHeaderColumn(){
		return addHeaderColumn;
	}
	@Override
	public CSVFormatMode getFormatMode(){
		return this.mode;
	}
	@Override
	public void setFormtMode(CSVFormatMode mode){
		this.mode = mode;
		
	}

	@Override
	public CSVFormatInfo getCSVFormatInfo() {
		return this.formatinfo;
	}

	@Override
	public CSVHeaderInfo getCSVHeaderInfo() {
		return this.headerinfo;
	}

	@Override
	public void setAddHeaderColumn(boolean flag) {
		this.addHeaderColumn = flag;
	}

	@Override
	public void setCSVFormatInfo(CSVFormatInfo formatinfo)
			throws IllegalArgumentException{
		if(formatinfo == null){
			throw new IllegalArgumentException("formatinfo must not be null.");
		}
		
		this.formatinfo = formatinfo;
	}

	@Override
	public void setCSVHeaderInfo(CSVHeaderInfo headerinfo)
			throws IllegalArgumentException{
        if(headerinfo == null){
        	throw new IllegalArgumentException("headerinfo must not be null.");
        }
    	this.headerinfo = headerinfo;		
	}

}
