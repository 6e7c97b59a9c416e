/*
 * Maps rows of table t onto beans and maps, checking how columns reach members: by field and
 * setter name, by Column name and alias, through Include and exclude, with inherited fields,
 * case-insensitive column names and row limits. It also checks decorator ordering, the Java types
 * and null defaults given to members, and the exceptions for bean classes that cannot be used.
 */
package net.sf.lorvomex.jdbc.impl;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.sf.lorvomex.jdbc.BeanDecorateHandler;
import net.sf.lorvomex.jdbc.BeanDecorator;
import net.sf.lorvomex.jdbc.Db;
import net.sf.lorvomex.jdbc.MappingLetterType;
import net.sf.lorvomex.jdbc.annotation.Column;
import net.sf.lorvomex.jdbc.annotation.Include;
import net.sf.lorvomex.jdbc.exception.IgnoreColumnException;
import net.sf.lorvomex.jdbc.exception.NotInstantiationException;

class ORMapperImplTest extends Db {

	/**
	 * Person inherits this public field, and the test expects it to receive the id column.
	 */
	public static class Base {
		public int id;
	}

	public static class Person extends Base {
		public String user;
		/**
		 * Receives the quoted column "Note", so the test shows column names matched regardless of
		 * letter case.
		 */
		@Column(name = "note")
		public String remark;
		/**
		 * The alias wins over the name: years receives age, 30, rather than id, 1.
		 */
		@Column(name = "id", alias = "age")
		public Integer years;
		/**
		 * Excluded, so it stays null though the query selects secret.
		 */
		@Column(exclude = true)
		public String secret;

		/**
		 * Receives the column aliased userName and stores it in user, which the test reads as
		 * "ann".
		 */
		public void setUserName(String user) {
			this.user = user;
		}

		/**
		 * Would store -1, yet the test expects id 1, so the id column reaches the public field
		 * rather than this setter.
		 */
		public void setId(int id) {
			this.id = -1;
		}
	}

	/**
	 * With Include only the Column member username is mapped, so id stays 0 though the query
	 * selects it.
	 */
	@Include
	public static class Picked {
		@Column
		public String username;
		public int id;
	}

	/**
	 * Each member's Java type picks its converter: java.sql.Date, java.util.Date as a timestamp,
	 * BigDecimal and byte[].
	 */
	public static class Row {
		public int age;
		public String note;
		public Date born;
		public java.util.Date seen;
		public BigDecimal amount;
		public byte[] data;
	}

	/**
	 * afterDecorate copies decorated, so decoratedbefore is true only if decorate ran before it.
	 */
	public static class Handled implements BeanDecorateHandler {
		public int id;
		public boolean decorated;
		public boolean decoratedbefore;

		public void afterDecorate() {
			decoratedbefore = decorated;
		}
	}

	/**
	 * Has no no-argument constructor, so mapping to it fails with NotInstantiationException.
	 */
	public static class NoDefault {
		public NoDefault(int id) {
		}
	}

	/**
	 * Column on a getter rather than a setter makes mapping fail with IgnoreColumnException.
	 */
	public static class Annotated {
		@Column
		public String getName() {
			return null;
		}
	}

	private final ORMapperImpl mapper = new ORMapperImpl();

	@BeforeEach
	void fill() throws SQLException {
		// The quoted "Note" keeps its mixed case, while the other, unquoted names are reported in
		// capitals; row 2 leaves every column but id and username NULL.
		open("id int, username varchar(20), \"Note\" varchar(20), secret varchar(10), age int, born date, seen timestamp, amount decimal(10,2), data varbinary(10)",
				new Object[] {1, "ann", "first", "s1", 30, Date.valueOf("2024-01-31"), Timestamp.valueOf("2024-01-31 13:05:00"), new BigDecimal("12.50"), "ab".getBytes()},
				new Object[] {2, "bob", null, null, null, null, null, null, null},
				new Object[] {3, "cy", "third", "s3", 50, null, null, null, null});
	}

	@Test
	void mapRowMapsFirstRowByNameAliasAndInclude() throws SQLException {
		Person person = mapper.mapRow(query("select id, username as \"userName\", \"Note\", secret, age from t order by id"), Person.class);
		assertEquals(1, person.id);
		assertEquals("ann", person.user);
		assertEquals("first", person.remark);
		assertEquals(Integer.valueOf(30), person.years);
		assertNull(person.secret);

		Picked picked = mapper.mapRow(query("select id, username from t order by id"), Picked.class);
		assertEquals("ann", picked.username);
		assertEquals(0, picked.id);
	}

	@Test
	void mapRowListDecoratesUpToMaxcountThenCallsAfterDecorate() throws SQLException {
		BeanDecorator decorator = new BeanDecorator() {
			public <T> T decorate(T bean) {
				((Handled) bean).decorated = true;
				return bean;
			}
		};
		// Maxcount 2 stops after two rows, and the anonymous decorator marks each bean before
		// afterDecorate runs.
		List<Handled> beans = mapper.mapRowList(query("select id from t order by id"), Handled.class, decorator, 2);
		assertEquals(2, beans.size());
		assertEquals(2, beans.get(1).id);
		assertTrue(beans.get(0).decoratedbefore);

		beans = mapper.mapRowList(query("select id from t order by id"), Handled.class);
		assertEquals(3, beans.size());
		// Without a decorator, decorate never runs, so decorated stays false.
		assertFalse(beans.get(2).decorated);
	}

	@Test
	void toMapKeepsNullColumnsInTheLettersAsked() throws SQLException {
		ResultSet rs = query("select id, \"Note\" from t where id = ?", 2);
		// The default map keeps names as reported, ID and Note, and keeps the NULL Note as a key
		// holding null.
		Map<String, ?> map = mapper.toMap(rs);
		assertEquals(2, map.get("ID"));
		assertTrue(map.containsKey("Note"));
		assertNull(map.get("Note"));
		// The same ResultSet is read again with the names in capitals, then in small letters.
		assertTrue(mapper.toMap(rs, MappingLetterType.CAPITAL_LETTER).containsKey("NOTE"));
		assertTrue(mapper.toMap(rs, MappingLetterType.SMALL_LETTER).containsKey("note"));
	}

	@Test
	void toMapListGivesOneMapPerRowUpToMaxcount() throws SQLException {
		// SMALL_LETTER keys and maxcount 2 give two maps, the second holding bob.
		List<Map<String, ?>> maps = mapper.toMapList(query("select id, username from t order by id"), MappingLetterType.SMALL_LETTER, 2);
		assertEquals(2, maps.size());
		assertEquals("bob", maps.get(1).get("username"));
		assertEquals(3, mapper.toMapList(query("select id from t")).size());
	}

	@Test
	void membersGetTheirJavaTypesAndNullDefaults() throws SQLException {
		List<Row> rows = mapper.mapRowList(query("select * from t order by id"), Row.class);
		Row row = rows.get(0);
		assertEquals(Date.valueOf("2024-01-31"), row.born);
		// Compares milliseconds, since seen is declared java.util.Date.
		assertEquals(Timestamp.valueOf("2024-01-31 13:05:00").getTime(), row.seen.getTime());
		assertEquals(new BigDecimal("12.50"), row.amount);
		assertArrayEquals("ab".getBytes(), row.data);
		// A NULL int column leaves 0, and a NULL String column leaves null.
		assertEquals(0, rows.get(1).age);
		assertNull(rows.get(1).note);
	}

	@Test
	void unusableBeanClassesAreRejected() throws SQLException {
		assertThrows(NotInstantiationException.class, () -> mapper.mapRow(query("select id from t"), NoDefault.class));
		// A null bean class gives NullPointerException, and String, which lacks a public
		// no-argument constructor, gives IllegalArgumentException.
		assertThrows(NullPointerException.class, () -> mapper.mapRow(query("select id from t"), null));
		assertThrows(IllegalArgumentException.class, () -> mapper.mapRow(query("select id from t"), String.class));
		assertThrows(IgnoreColumnException.class, () -> mapper.mapRow(query("select id from t"), Annotated.class));
	}
}
