/*
 * Stand-in for the framework library's JsonStringUtils, which no registry serves: only the three
 * members this project calls, handing the work on to Jackson.
 */
package com.framework.utils;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

public final class JsonStringUtils {

	private static final ObjectMapper mapper = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	private static final ObjectWriter escapesWriter = mapper.writer()
			.with(JsonGenerator.Feature.ESCAPE_NON_ASCII);

	private JsonStringUtils() {
	}

	/**
	 * Properties the class cannot set are skipped.
	 */
	public static Object jsonStringToObject(String json, Class<?> clazz) throws Exception {
		return mapper.readValue(json, clazz);
	}

	public static String objectToJsonString(Object o) {
		return write(mapper.writer(), o);
	}

	/**
	 * Non-ASCII characters are written as unicode escapes.
	 */
	public static String objectToJsonStringEscapes(Object o) {
		return write(escapesWriter, o);
	}

	private static String write(ObjectWriter writer, Object o) {
		try {
			return writer.writeValueAsString(o);
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
