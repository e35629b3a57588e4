/*
 * Builds Retrofit service proxies for one base URL, read from the nx.yxf.base_url system property
 * with a local fallback. The first getService call lazily creates one shared OkHttpClient and one
 * Retrofit on top of it, and later calls reuse both. The client has the Authenticator and
 * Interceptor installed and connection-failure retries turned off. OpenAccount is one such
 * service.
 */
package com.alteza.medicalcare.main.myaccount.yxf;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class NetServices {

    public static final String BASE_URL = System.getProperty("nx.yxf.base_url", "http://localhost:8889/system/");
    private static Retrofit retrofit = null;
    private static OkHttpClient client = null;

    /**
     * get service
     *
     * @param t   service class wrapped by annotation
     * @param <T> class
     * @return service
     */
    public static <T> T getService(Class<T> t) {
        if (retrofit == null) {
            synchronized (NetServices.class) {
                // Checked again inside the lock so that two threads racing on the first call do
                // not both build a Retrofit.
                if (retrofit == null) {
                    if (client == null) {
                        client = new OkHttpClient.Builder()
                                .retryOnConnectionFailure(false)
                                .authenticator(new Authenticator())
                                .addInterceptor(new Interceptor())
                                .build();
                    }
                    retrofit = new Retrofit.Builder()
                            .baseUrl(BASE_URL)
                            .client(client)
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                }
            }
        }
        return retrofit.create(t);
    }

    public interface OpenAccount {
        /**
         * Sent as a GET to openaccount under the base URL; Retrofit leaves out any query parameter
         * whose argument is null.
         */
        @GET("openaccount")
        Call<String> openAccount(@Query("userId") String userId,
                                 @Query("token") String token,
                                 @Query("idCard") String idCard,
                                 @Query(value = "name", encoded = false) String name,
                                 @Query("phone") String phone,
                                 @Query("channel") String channel);
    }
}
