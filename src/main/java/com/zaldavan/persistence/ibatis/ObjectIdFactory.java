/*
 * Hands out the next id for a business name by running the "ObjectIdFactory.getObjectId" statement
 * of the "util" iBATIS client, which writes its result back into the parameter map. Both public
 * overloads go through one class-locked method, so id requests in one JVM run one at a time.
 */
package com.zaldavan.persistence.ibatis;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.util.HashMap;

/**
 * 生成唯一id
 */
public class ObjectIdFactory {
	private static SqlMapClient sqlMap = null; // ibatis对话
	
	static {
		// Resolved once at class load, so an exception from SqlMapConfig here makes this class
		// fail to initialize.
		sqlMap = SqlMapConfig.getSqlMapInstance("util");
	}
	   
	/**
     * 获取下一个id  defaultMaxId = 0
     * @param buinessName 业务名称
     * @return 下一个id, 查询失败时为0
     */
    public synchronized static long getObjectId(String buinessName) {
    	return getObjectId(buinessName, 0L);
    }

    /**
     * 获取下一个id, 查询无结果时返回defaultMaxId
     * @param buinessName 业务名称
     * @return 下一个id
     */
    public synchronized static long getObjectId(String buinessName, long defaultMaxId) {
        return rowLockedGetObjectId(buinessName, defaultMaxId);
    }

    private synchronized static long rowLockedGetObjectId(String buinessName, long defaultMaxId) {
    	HashMap map = new HashMap();

        map.put("name", buinessName);
        // Seeded with 0 so that if the query throws, the map still holds 0 and 0 is returned
        // instead of defaultMaxId.
        map.put("maxId", new Long(0L));

        Long maxId = null;
        try {
            // 查询结果通过参数map中的maxId返回
            sqlMap.queryForObject("ObjectIdFactory.getObjectId", map);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (map != null) {
            maxId = (Long) map.get("maxId");
        }

        if (maxId != null) {
        	return maxId.longValue();
        } else {
            return defaultMaxId;
        }
    }
}
