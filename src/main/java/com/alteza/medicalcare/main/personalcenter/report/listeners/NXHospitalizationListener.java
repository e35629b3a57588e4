/*
 * Callbacks for header taps by row position and for report taps with the row's JSON tag.
 */
package com.alteza.medicalcare.main.personalcenter.report.listeners;

public interface NXHospitalizationListener {

	void onHospitalizationClick(int position);

	void onTypeItemClick(String data);
	
}
