/*
 * Pile-process storage whose query and insert are inherited unchanged from BaseDaoImpl.
 */
package com.tj.cn.baseframework.dao.impl;

import com.tj.cn.baseframework.dao.PilingProcessDao;

public class PilingProcessDaoImpl extends BaseDaoImpl implements PilingProcessDao {
}
