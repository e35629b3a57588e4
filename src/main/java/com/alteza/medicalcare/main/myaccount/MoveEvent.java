/*
 * BaseEvent with a String payload and two result-code constants.
 */
package com.alteza.medicalcare.main.myaccount;

public class MoveEvent extends BaseEvent<String> {
	public static final int ERROR = 889;
	public static final int SUCCESS = 998;
}
