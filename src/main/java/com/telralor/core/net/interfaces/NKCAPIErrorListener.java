/*
 * Declares fixed server status codes and action codes, plus four callbacks that an implementer
 * supplies for those actions.
 */
package com.telralor.core.net.interfaces;

public interface NKCAPIErrorListener {

    static final int STATUS_OK = 0;

    static final int STATUS_TOKEN_INVALID = -3;


    // @formatter:off

    static final int STATUS_ERROR_NAME_OR_IDENTITY  = 10;

    // 用户重复注册
    static final int STATUS_PHONE_REGISTERED         = 55;

    // 订单未支付
    static final int STATUS_ORDER_NOT_PAID           = 65;

    // 用户未完成绑卡
    static final int STATUS_PERSON_NOT_BOUND          = 1005;

    // @formatter:on

    static final int ACTION_ON_EXCEPTION = 1024;

    /**
     * The action codes 1024, 2048, 4096 and 8192 are each a single distinct bit and all lie above
     * the largest status code here (1005), so they never equal a status value.
     */
    static final int ACTION_STOP_PUSHING = 2048;

    static final int ACTION_SHOW_LOGIN = 4096;

    static final int ACTION_SHOW_HEADER_MESSAGE = 8192;

    void onException(Exception e);

    void stopPushing();

    void showLogin();

    void showHeaderMessage(String message);
}
