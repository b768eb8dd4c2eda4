/*
 * Fills a bean from a JSON object by reflection. Each declared field is looked up under its own
 * name, converted according to its type and passed to the matching setter. Fields of any other
 * type are parsed recursively as nested beans.
 */
package com.miriria.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class JsonUtils {
	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	
	/**
	 * 按字段名从JSON中取值，通过set方法填入实体类；字段可为String、int、Date或另一个实体类
	 */
	public static <T> T parseObject(String json, Class<T> clazz) throws JSONException {
		JSONObject object = new JSONObject(json);
		try {
			T bean = clazz.getConstructor().newInstance();
			for (Field field : clazz.getDeclaredFields()) {
				String name = field.getName();
				// Missing or null keys are skipped, so those fields keep the values the
				// constructor gave them.
				if (object.isNull(name)) {
					continue;
				}
				Class<?> type = field.getType();
				Object value;
				if (type == String.class) {
					value = object.getString(name);
				} else if (type == int.class) {
					value = object.getInt(name);
				} else if (type == Date.class) {
					value = new SimpleDateFormat(DATE_FORMAT).parse(object.getString(name));
				} else {
					value = parseObject(object.getString(name), type);
				}
				// For a field named signtime this builds setSigntime. The setter must be public
				// and take exactly the field's type.
				String setter = "set" + name.substring(0, 1).toUpperCase() + name.substring(1);
				clazz.getMethod(setter, type).invoke(bean, value);
			}
			return bean;
		} catch (ReflectiveOperationException | ParseException e) {
			// Reflection and date-format failures are rethrown as JSONException, so callers handle
			// a single exception type.
			throw new JSONException(e.toString());
		}
	}
}
