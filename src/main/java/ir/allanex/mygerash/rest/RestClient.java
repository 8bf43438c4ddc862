/*
 * Builds the Retrofit service on the first call and returns that same instance afterwards. Every
 * request passes through an interceptor that reads the current user's token from settings at send
 * time, so a token stored after the service was built is still sent. The server address is read
 * only on that first build, so a later change to it has no effect on this RestClient.
 */
package ir.allanex.mygerash.rest;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;

import ir.allanex.mygerash.App;
import ir.allanex.mygerash.utility.AppSetting;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API, on its first use, on the server address stored in the settings. Callbacks run
 * on the main thread, since the screens touch their views in them.
 */
public class RestClient {
    private ApiService api;

    public ApiService getApi() {
        if (api == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    // Read again for each request rather than cached, so login or logout changes
                    // the header at once.
                    String token = AppSetting.getSetting(App.getContext()).getUser().getToken();
                    Request request = chain.request();
                    // When there is no token, the request goes out with no token header.
                    if (token != null) request = request.newBuilder().header("token", token).build();
                    return chain.proceed(request);
                }
            }).build();
            // Created once and captured by the executor, so every callback is posted to the main
            // thread's queue.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            api = new Retrofit.Builder()
                    .baseUrl(AppSetting.getSetting(App.getContext()).getServerUrl())
                    .client(client)
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return api;
    }
}
