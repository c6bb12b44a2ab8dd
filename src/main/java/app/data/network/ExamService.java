package app.data.network;

import android.content.Context;

import com.google.gson.Gson;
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

import k.n.d;
import k.p.c.g_2;

import l.i0;
import l.j0.c_2;
import l.j_2;
import l.t;
import l.x;

import n.b0;
import n.e0;
import n.f0;
import n.g0;
import n.k0;
import n.m0.e_2;
import n.m0.h_2;
import n.m0.i_2;
import n.m0.l_2;
import n.m0.q;

public interface ExamService {

    public static final ServiceFactory FACTORY = ServiceFactory.INSTANCE;

    @e_2("subjects")
    Object getSubjects(@h_2("Authorization") String authorization, d<? super e0<SubjectWrapper>> continuation);

    @l_2("clients/register")
    Object registerClient(@n.m0.a Device device, d<? super e0<Register>> continuation);

    @e_2("questions")
    @i_2("Cache-control: no-cache")
    Object getQuestions(@h_2("Authorization") String authorization, @q("subject") String subject, @q("chapter") String chapter, @q("limit") int limit, @q("skip") int skip, d<? super e0<QuestionWrapper>> continuation);

    public static final class ServiceFactory {
        public static final ServiceFactory INSTANCE = new ServiceFactory();

        public final ExamService createService(Context context) {
            if (context == null) {
                g_2.a("context");
                throw null;
            }
            x.b okHttpClientBuilder = new x.b();
            // Restrict the connection to the listed TLS versions and cipher suites
            j_2.a builder = new j_2.a(j_2.g);
            builder.a(i0.TLS_1_0, i0.TLS_1_1, i0.TLS_1_2, i0.TLS_1_3);
            builder.a(l.h_2.l, l.h_2.p, l.h_2.o, l.h_2.p, l.h_2.t, l.h_2.m, l.h_2.j, l.h_2.f, l.h_2.e, l.h_2.d, l.h_2.v);
            j_2 spec = new j_2(builder);
            NetworkConnectionInterceptor networkConnectionInterceptor = new NetworkConnectionInterceptor(context);
            okHttpClientBuilder.e.add(networkConnectionInterceptor);
            okHttpClientBuilder.d_3 = c_2.a((List<j_2>) Collections.singletonList(spec));
            x client = new x(okHttpClientBuilder);

            // Build the Retrofit instance step by step
            b0 platform = b0.a;
            ArrayList converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            k0.a("https://api.exam-server.example/exams/api/v1/", "baseUrl == null");
            t.a baseUrlBuilder = new t.a();
            baseUrlBuilder.a(null, "https://api.exam-server.example/exams/api/v1/");
            t baseUrl = baseUrlBuilder.a();
            k0.a(baseUrl, "baseUrl == null");
            List<String> pathSegments = baseUrl.f;
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                String message = "baseUrl must end in /: " + baseUrl;
                throw new IllegalArgumentException(message);
            }
            Gson gson = new Gson();
            n.l0.a.a gsonConverterFactory = new n.l0.a.a(gson);
            k0.a(gsonConverterFactory, "factory == null");
            converterFactories.add(gsonConverterFactory);
            k0.a(client, "client == null");
            k0.a(client, "factory == null");
            Executor callbackExecutor = platform.a();
            ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
            allCallAdapterFactories.addAll(platform.a(callbackExecutor));
            int converterCount = converterFactories.size() + 1;
            int capacity = platform.c() + converterCount;
            // Built-in converters first, then the added ones, then the platform defaults
            ArrayList allConverterFactories = new ArrayList<>(capacity);
            allConverterFactories.add(new n.a());
            allConverterFactories.addAll(converterFactories);
            allConverterFactories.addAll(platform.b());
            List converters = Collections.unmodifiableList(allConverterFactories);
            List adapters = Collections.unmodifiableList(allCallAdapterFactories);
            g0 retrofit = new g0(client, baseUrl, converters, adapters, callbackExecutor, false);
            if (!ExamService.class.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            if (ExamService.class.getInterfaces().length > 0) {
                throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
            }
            if (retrofit.f) {
                b0 eagerPlatform = b0.a;
                for (Method method : ExamService.class.getDeclaredMethods()) {
                    if (!eagerPlatform.a(method) && !Modifier.isStatic(method.getModifiers())) {
                        retrofit.a(method);
                    }
                }
            }
            Object service = Proxy.newProxyInstance(ExamService.class.getClassLoader(), new Class[]{ExamService.class}, new f0(retrofit, ExamService.class));
            g_2.a(service, "Retrofit.Builder()\n     \u2026rofitService::class.java)");
            return (ExamService) service;
        }
    }
}
