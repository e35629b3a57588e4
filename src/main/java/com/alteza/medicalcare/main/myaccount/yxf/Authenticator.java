/*
 * Handles OkHttp authentication callbacks by reporting them instead of retrying. For status codes
 * 400, 401 and 404 it posts an AuthenticatorEvent to the default EventBus, carrying the code and
 * the original request's tag, and closes the response.
 */
package com.alteza.medicalcare.main.myaccount.yxf;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import org.greenrobot.eventbus.EventBus;

public class Authenticator implements okhttp3.Authenticator {
    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        if (response != null) {
            // Any other code posts nothing.
            switch (response.code()) {
                case 400: {
                    AuthenticatorEvent event = new AuthenticatorEvent();
                    event.setCode(400);
                    event.setT(response.request().tag());
                    EventBus.getDefault().post(event);
                    response.close();
                    break;
                }
                case 401: {
                    AuthenticatorEvent event = new AuthenticatorEvent();
                    event.setCode(401);
                    event.setT(response.request().tag());
                    EventBus.getDefault().post(event);
                    response.close();
                    break;
                }
                case 404: {
                    AuthenticatorEvent event = new AuthenticatorEvent();
                    event.setCode(404);
                    event.setT(response.request().tag());
                    EventBus.getDefault().post(event);
                    response.close();
                    break;
                }

            }
        }
        // Returning null tells OkHttp not to send a follow-up request, whatever the code was.
        return null;
    }
}
