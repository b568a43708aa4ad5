/*
 * Builds iBATIS SqlMapClient instances and caches them by a short name, reading the config
 * resource path for each name from the application property "ibatis.<name>". A lookup returns the
 * cached client or, on a miss, reads the file, builds a client and stores it, all under the class
 * lock.
 */
package com.zaldavan.persistence.ibatis;

import com.zaldavan.system.Configuration;
import com.ibatis.common.resources.Resources;
import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapClientBuilder;

import java.io.Reader;
import java.util.Hashtable;

public class SqlMapConfig {

  private static Hashtable sqlMapBuffer = new Hashtable();
  private final static String DEFAULT_SQLMAPNAME = "default";

  public static SqlMapClient getSqlMapInstance() {
    return getSqlMapInstance(DEFAULT_SQLMAPNAME);
  }

  public synchronized static SqlMapClient getSqlMapInstance(String sqlMapName) {

    SqlMapClient sqlMapClient = (SqlMapClient) sqlMapBuffer.get(sqlMapName);

    // This method and the builder share the class lock, so concurrent first requests for one name
    // build the client only once.
    if (sqlMapClient == null) {
      sqlMapClient = readSqlMapFromFile(sqlMapName);
    }

    return sqlMapClient;
  }

  private synchronized static SqlMapClient readSqlMapFromFile(
      String sqlMapName) {

    try {
      String resource = Configuration.getProperty("ibatis." + sqlMapName);

      Reader reader = Resources.getResourceAsReader(resource);

      System.out.println(resource);
      System.out.println(reader);
      SqlMapClient sqlMap = SqlMapClientBuilder.buildSqlMapClient(reader);
      sqlMapBuffer.put(sqlMapName, sqlMap);
      return sqlMap;

    } catch (Exception e) {
      e.printStackTrace();
      // Any failure while reading or building becomes an unchecked exception and nothing is
      // cached, so a later call for the same name tries again.
      throw new RuntimeException(
          "Could not initialize sqlMapConfig.  Cause: " + e);
    }
  }
}
