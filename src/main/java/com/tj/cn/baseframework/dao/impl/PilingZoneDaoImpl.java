/*
 * Pile-zone storage whose insert is inherited unchanged from BaseDaoImpl.
 */
package com.tj.cn.baseframework.dao.impl;

import com.tj.cn.baseframework.dao.PilingZoneDao;

public class PilingZoneDaoImpl extends BaseDaoImpl implements PilingZoneDao {
}
