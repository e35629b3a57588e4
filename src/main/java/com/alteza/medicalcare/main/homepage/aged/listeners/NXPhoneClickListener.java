/*
 * Phone picker callbacks: numbers are ready to show, or one number was chosen.
 */
package com.alteza.medicalcare.main.homepage.aged.listeners;

public interface NXPhoneClickListener {

    void onDataPrepared();

    void onPhoneClick(String phoneNumber);
}
