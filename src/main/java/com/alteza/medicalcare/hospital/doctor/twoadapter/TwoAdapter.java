/*
 * Declares a public class with no fields, no methods and only the implicit default constructor.
 */
package com.alteza.medicalcare.hospital.doctor.twoadapter;

public class TwoAdapter{



}
