/*
 * Orders rows by their sort-letter strings with plain string comparison, so "A" comes before "B".
 * Every "#" row goes after all other rows, and "#" rows compare equal to each other.
 */
package com.alteza.medicalcare.hospital.department.view;

import java.util.Comparator;

/**
 * 按首字母排序，"#"分组排在最后
 */
public class PinyinComparator implements Comparator<ContactSortModel> {

    @Override
    public int compare(ContactSortModel o1, ContactSortModel o2) {
        if ("#".equals(o1.getSortLetters())) {
            return "#".equals(o2.getSortLetters()) ? 0 : 1;
        } else if ("#".equals(o2.getSortLetters())) {
            return -1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
