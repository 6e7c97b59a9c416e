/*
 * Chooses the letter case for mapped names: upper, lower, or unchanged.
 */
package net.sf.lorvomex.jdbc;

public enum MappingLetterType {
	CAPITAL_LETTER,
	SMALL_LETTER,
	ORIGINAL_LETTER;

}
