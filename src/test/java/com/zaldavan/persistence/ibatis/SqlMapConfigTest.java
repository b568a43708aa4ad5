/*
 * Checks that SqlMapConfig returns one cached instance per name, including to another thread, and
 * fails unknown names with a fixed message prefix.
 */
package com.zaldavan.persistence.ibatis;

import static org.junit.Assert.*;

import java.util.concurrent.FutureTask;

import org.junit.Test;

public class SqlMapConfigTest {

  @Test
  public void buildsEachNamedMapOnce() throws Exception {
    assertSame(SqlMapConfig.getSqlMapInstance("util"),
        SqlMapConfig.getSqlMapInstance("util"));
    // The method reference serves as a Callable that runs on a new thread; get() waits for its
    // result.
    FutureTask<Object> other = new FutureTask<Object>(SqlMapConfig::getSqlMapInstance);
    new Thread(other).start();
    assertSame(SqlMapConfig.getSqlMapInstance(), other.get());
  }

  @Test
  public void unknownNameFails() {
    try {
      SqlMapConfig.getSqlMapInstance("unknown");
      // fail() throws an AssertionError, which is not a RuntimeException, so the catch below
      // cannot swallow it.
      fail();
    } catch (RuntimeException e) {
      assertTrue(e.getMessage().startsWith("Could not initialize sqlMapConfig"));
    }
  }
}
