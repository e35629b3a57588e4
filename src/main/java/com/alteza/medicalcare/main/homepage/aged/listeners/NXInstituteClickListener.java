/*
 * Card callbacks: body or call taps by adapter position, plus the last row's text.
 */
package com.alteza.medicalcare.main.homepage.aged.listeners;

/**
 * description:机构卡片点击回调
 */
public interface NXInstituteClickListener {
    String onLastItem();
    void onInstituteClick(int position);
    void onCalling(int position);
}
