/*
 * Immutable record tying an argument's type, name and untyped value to the OpenGLFreedomFilter
 * that owns it; every field is set once in the constructor and afterwards only read.
 */
package com.nordetix.filter.opengl;

public class FilterArgument {
	private OpenGLFreedomFilter.ArgumentType type;
	private String name;
	/**
	 * Untyped, so callers must cast it according to getType().
	 */
	private Object value;
	final OpenGLFreedomFilter filter;
	public FilterArgument(OpenGLFreedomFilter filter,OpenGLFreedomFilter.ArgumentType type, String name, Object value) {
		super();
		this.filter=filter;
		this.type = type;
		this.name = name;
		this.value = value;
	}
	public OpenGLFreedomFilter.ArgumentType getType() {
		return type;
	}
	public String getName() {
		return name;
	}
	public Object getValue() {
		return value;
	}
}
