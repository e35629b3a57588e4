/*
 * Declares the app's push-message permission name as a string constant.
 */
package com.alteza.medicalcare;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.alteza.medicalcare.permission.JPUSH_MESSAGE";
  }
}
