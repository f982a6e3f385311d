package com.talbetix.xiaolingtong.tool.core;

import com.talbetix.xiaolingtong.tool.utils.PublicUtils;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the IRequest service: Retrofit with the RxJava 2 adapter and the Gson converter on
 * PublicUtils.API_URL, read at each create() so it can be changed at run time. The /upload/ calls
 * go to PublicUtils.UPLOAD_URL instead.
 */
public class NetworkManager {
    private static NetworkManager instance;
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
        Request request = chain.request();
        if (request.url().encodedPath().startsWith("/upload/")) {
            HttpUrl upload = HttpUrl.get(PublicUtils.UPLOAD_URL);
            request = request.newBuilder().url(request.url().newBuilder()
                    .scheme(upload.scheme()).host(upload.host()).port(upload.port()).build()).build();
        }
        return chain.proceed(request);
    }).build();
    private Retrofit retrofit;

    public static synchronized NetworkManager instance() {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }

    public synchronized <T> T create(Class<T> service) {
        if (retrofit == null || !retrofit.baseUrl().equals(HttpUrl.get(PublicUtils.API_URL))) {
            retrofit = new Retrofit.Builder().baseUrl(PublicUtils.API_URL).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        }
        return retrofit.create(service);
    }
}
