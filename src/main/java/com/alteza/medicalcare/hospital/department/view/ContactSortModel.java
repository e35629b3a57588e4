/*
 * Plain holder that pairs a department record with the letter string used to order and group it.
 * Both fields stay null until they are set.
 */
package com.alteza.medicalcare.hospital.department.view;

import com.neusoft.niox.hghdc.api.tf.resp.DeptInfo;

/**
 * 科室列表的一行：科室和它的首字母分组（A-Z或#）
 */
public class ContactSortModel {

    private DeptInfo deptInfo;
    private String sortLetters;

    public DeptInfo getDeptInfo() {
        return deptInfo;
    }

    public void setDeptInfo(DeptInfo deptInfo) {
        this.deptInfo = deptInfo;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
