/*
 * Loads config.properties from the class path into a shared Properties object on the first lookup
 * and answers later lookups from that cached copy.
 */
package com.zaldavan.system;

import com.ibatis.common.resources.Resources;

import java.util.Properties;

/**
 * Reads the settings in config.properties on the class path once.
 */
public class Configuration {

  private static Properties properties = null;

  public synchronized static String getProperty(String key) {

    try {
      // A failed load leaves properties null, so the next call tries again; synchronization stops
      // two first callers loading at once.
      if (properties == null) {
        properties = Resources.getResourceAsProperties("config.properties");
      }
      return properties.getProperty(key);

    } catch (Exception e) {
      throw new RuntimeException(
          "Could not read config.properties.  Cause: " + e);
    }
  }
}
