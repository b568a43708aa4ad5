/*
 * Checks ObjectIdFactory against the database behind the "util" SqlMap: a freshly inserted row
 * yields ids 1 then 2, and a name without a row yields the given default, or 0.
 */
package com.zaldavan.persistence.ibatis;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.Test;

public class ObjectIdFactoryTest {

  @Test
  public void handsOutConsecutiveIds() throws Exception {
    // The nanoTime suffix gives each run its own row name.
    String name = "test" + System.nanoTime();
    Connection c = SqlMapConfig.getSqlMapInstance("util").getDataSource().getConnection();
    // Auto-commit commits the insert before the factory reads it.
    c.setAutoCommit(true);
    PreparedStatement s = c.prepareStatement("INSERT INTO object_id (name) VALUES (?)");
    s.setString(1, name);
    s.executeUpdate();
    c.close();

    assertEquals(1L, ObjectIdFactory.getObjectId(name));
    // The default 7 is ignored here because the row exists.
    assertEquals(2L, ObjectIdFactory.getObjectId(name, 7L));
  }

  @Test
  public void unknownNameGivesDefault() {
    assertEquals(7L, ObjectIdFactory.getObjectId("unknown", 7L));
    assertEquals(0L, ObjectIdFactory.getObjectId("unknown"));
  }
}
