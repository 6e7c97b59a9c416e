/*
 * Selects how CSVConverterImpl formats output; only MANUAL keeps the options the caller set.
 */
package net.sf.lorvomex.jdbc;

public enum CSVFormatMode {
	RFC4180,
	ORIGINAL,
	MANUAL;

}
