/*
 * Event type with an Object payload that Authenticator posts on EventBus.
 */
package com.alteza.medicalcare.main.myaccount.yxf;

import com.alteza.medicalcare.main.myaccount.BaseEvent;

public class AuthenticatorEvent extends BaseEvent<Object> {
}
