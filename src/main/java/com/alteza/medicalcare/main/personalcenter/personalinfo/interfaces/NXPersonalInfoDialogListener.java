/*
 * Callbacks the personal-info dialog raises for close, save and success.
 */
package com.alteza.medicalcare.main.personalcenter.personalinfo.interfaces;

public interface NXPersonalInfoDialogListener {
    void onCancellation();

    void onSaving();

    void onSucceeding();
}
