/*
 * Event with a String payload; the account fragment handles its codes.
 */
package com.alteza.medicalcare.main.myaccount;

public class UnBindCardEvent extends BaseEvent<String> {
}
