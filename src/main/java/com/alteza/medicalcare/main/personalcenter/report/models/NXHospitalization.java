/*
 * Wraps a ReportListDto with an expanded flag, false by default, that the adapter reads when
 * binding; a change shows only after the row is rebound.
 */
package com.alteza.medicalcare.main.personalcenter.report.models;

import com.alteza.medicalcare.base.NXContentWrapper;
import com.neusoft.niox.hghdc.api.tf.resp.ReportListDto;

@SuppressWarnings({"unused"})
public class NXHospitalization extends NXContentWrapper<ReportListDto> {
	
	private boolean expanded = false;
	
	public NXHospitalization(ReportListDto hospitalization) {
		super(hospitalization);
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public boolean isExpanded() {
		return expanded;
	}
	
}
