/*
 * Field annotation kept at runtime and holding a GET or POST value, so code can read it from
 * fields by reflection.
 */
package com.test.lanvonix.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RequestParamType {

	enum Type {
		GET, POST,
	}
	
	Type value();
}
