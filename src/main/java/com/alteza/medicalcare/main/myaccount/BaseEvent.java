/*
 * Generic event carrier holding a single T, a list of T, an untyped object, a code, a message and
 * a Class; each setter returns this.
 */
package com.alteza.medicalcare.main.myaccount;

import java.util.List;

public class BaseEvent<T> {
	private T t;
	private List<T> list;
	private Object o;
	private int code;
	private String message;
	private Class<?> clazz;
	
	public int getCode() {
		return code;
	}
	/**
	 * Because setters return this, calls can be chained, as in setCode(1).setMessage(m).
	 */
	public BaseEvent<T> setCode(int code) {
		this.code = code;
		return this;
	}
	public String getMessage() {
		return message;
	}
	public BaseEvent<T> setMessage(String message) {
		this.message = message;
		return this;
	}
	
	public Class<?> getClazz() {
		return clazz;
	}
	public BaseEvent<T> setClazz(Class<?> clazz) {
		this.clazz = clazz;
		return this;
	}
	public T getT() {
		return t;
	}
	public BaseEvent<T> setT(T t) {
		this.t = t;
		return this;
	}
	public List<T> getList() {
		return list;
	}
	public BaseEvent<T> setList(List<T> list) {
		this.list = list;
		return this;
	}
	public Object getO() {
		return o;
	}
	public BaseEvent<T> setO(Object o) {
		this.o = o;
		return this;
	}
	
	
	
}
