package com.zaldavan.persistence.ibatis;

import static org.junit.Assert.*;

import org.junit.Test;

public class SqlMapConfigTest {

  @Test
  public void buildsEachNamedMapOnce() {
    assertSame(SqlMapConfig.getSqlMapInstance("util"),
        SqlMapConfig.getSqlMapInstance("util"));
    assertNotNull(SqlMapConfig.getSqlMapInstance());
  }

  @Test
  public void unknownNameFails() {
    try {
      SqlMapConfig.getSqlMapInstance("unknown");
      fail();
    } catch (RuntimeException e) {
      assertTrue(e.getMessage().startsWith("Could not initialize sqlMapConfig"));
    }
  }
}
