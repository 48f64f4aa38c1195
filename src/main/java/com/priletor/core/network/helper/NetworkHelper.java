/*
 * Builds Retrofit service proxies over one process-wide OkHttp client that is created lazily.
 * Every call to create makes a new Retrofit with the RxJava2 call adapter and the fastjson
 * converter, but they all share client(), which HttpRequest also uses directly. The client's
 * single interceptor checks the server override on every request.
 */
package com.priletor.core.network.helper;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Makes Retrofit services over the app's one OkHttp client (RxJava2 calls, fastjson bodies).
 * The system property "mall.server" (e.g. http://127.0.0.1:8080) sends every request of this client to
 * that server, keeping its path and query; unset, the code's own URLs stand.
 */
@Singleton
public class NetworkHelper {

    public static final String SERVER_PROPERTY = "mall.server";

    /**
     * Static, so every NetworkHelper instance and every HttpRequest shares one client.
     */
    private static OkHttpClient client;

    @Inject
    public NetworkHelper() {
    }

    /**
     * Retrofit rejects a base URL that has a path not ending in "/".
     */
    public <T> T create(String baseUrl, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new Retrofit2ConverterFactory())
                .build()
                .create(service);
    }

    /**
     * Synchronized so concurrent first callers cannot build two clients.
     */
    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // The property is read on each request, so setting or clearing it at run time
                    // takes effect on the next call.
                    String server = System.getProperty(SERVER_PROPERTY);
                    // An unset property, or a value that HttpUrl.parse cannot read, leaves the
                    // request unchanged.
                    HttpUrl target = server == null ? null : HttpUrl.parse(server);
                    if (target != null) {
                        // Only scheme, host and port are swapped; the path, query and headers stay
                        // as they were.
                        request = request.newBuilder().url(request.url().newBuilder()
                                .scheme(target.scheme()).host(target.host()).port(target.port())
                                .build()).build();
                    }
                    return chain.proceed(request);
                }
            }).build();
        }
        return client;
    }
}
