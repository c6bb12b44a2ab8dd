/*
 * Declares the exam API as a Retrofit interface and builds its implementation. Each call takes a
 * Kotlin Continuation, so it runs as a suspending function whose result is the raw Response
 * wrapper, and the caller must check the status and read the body. createService wires together an
 * OkHttp client limited to one TLS connection spec and carrying NetworkConnectionInterceptor, a
 * Gson converter whose field names come from annotations, and a base URL that a system property
 * can override.
 */
package app.data.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sytanor.highschoolexam.data.network.requests.Device;
import com.sytanor.highschoolexam.data.network.responses.QuestionWrapper;
import com.sytanor.highschoolexam.data.network.responses.Register;
import com.sytanor.highschoolexam.data.network.responses.SubjectWrapper;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.coroutines.Continuation;
import k.p.c.g_2;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ExamService {

    public static final ServiceFactory FACTORY = ServiceFactory.INSTANCE;

    /**
     * The caller passes the whole Authorization value on every request; nothing here stores or
     * builds it.
     */
    @GET("subjects")
    Object getSubjects(@Header("Authorization") String authorization, Continuation<? super Response<SubjectWrapper>> continuation);

    @POST("clients/register")
    Object registerClient(@Body Device device, Continuation<? super Response<Register>> continuation);

    /**
     * The query parameters are appended in declaration order, for example
     * questions?subject=s&chapter=c&limit=20&skip=40, and the fixed no-cache header keeps the
     * response from being served from a cache without revalidation.
     */
    @GET("questions")
    @Headers("Cache-control: no-cache")
    Object getQuestions(@Header("Authorization") String authorization, @Query("subject") String subject, @Query("chapter") String chapter, @Query("limit") int limit, @Query("skip") int skip, Continuation<? super Response<QuestionWrapper>> continuation);

    public static final class ServiceFactory {
        public static final ServiceFactory INSTANCE = new ServiceFactory();

        public final ExamService createService(Context context) {
            if (context == null) {
                g_2.a("context");
                throw null;
            }
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            // Restrict the connection to the listed TLS versions and cipher suites
            ConnectionSpec.Builder builder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
            builder.tlsVersions(TlsVersion.TLS_1_0, TlsVersion.TLS_1_1, TlsVersion.TLS_1_2, TlsVersion.TLS_1_3);
            builder.cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384, CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
                    CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256, CipherSuite.TLS_AES_128_GCM_SHA256,
                    CipherSuite.TLS_AES_256_GCM_SHA384, CipherSuite.TLS_CHACHA20_POLY1305_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA);
            ConnectionSpec spec = builder.build();
            NetworkConnectionInterceptor networkConnectionInterceptor = new NetworkConnectionInterceptor(context);
            okHttpClientBuilder.addInterceptor(networkConnectionInterceptor);
            // Only this spec is listed and it has no cleartext option, so a plain http base URL
            // cannot connect, and the server must accept one of the listed TLS versions and cipher
            // suites.
            okHttpClientBuilder.connectionSpecs(Collections.singletonList(spec));
            OkHttpClient client = okHttpClientBuilder.build();

            // Field names come from the @b annotations (Gson's @SerializedName as the shrinker named it)
            Gson gson = new GsonBuilder().setFieldNamingStrategy(field -> field.isAnnotationPresent(c.f.c.u.b.class) ? field.getAnnotation(c.f.c.u.b.class).value() : field.getName()).create();
            // The default URL applies only when the exam.api.url property is unset. Any override
            // must end with a slash, which Retrofit requires so that relative paths such as
            // subjects resolve beneath it.
            Object service = new Retrofit.Builder().baseUrl(System.getProperty("exam.api.url", "https://api.exam-server.example/exams/api/v1/")).client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson)).build().create(ExamService.class);
            g_2.a(service, "Retrofit.Builder()\n     \u2026rofitService::class.java)");
            return (ExamService) service;
        }
    }
}
