/*
 * Retained at runtime and allowed only on types, so a node class's use flag and name can be read
 * by reflection; neither element has a default, so both must be given.
 */
package com.tj.cn.baseframework.bus.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a bus node; value is the node name its component observers are told.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Node {
    boolean use();

    String value();
}
