/*
 * Lets callers open the personal-information dialog with a required-field mask.
 */
package com.alteza.medicalcare.base;

public interface NXBaseView {

    void showPersonalInfoDialog(boolean cancelable, int requiredFields);

}
