/*
 * Creates an OkHttpClient with two interceptors. The first rewrites each request just before it is
 * sent, and the second logs it at logLevel. The rewriting reads the "tms.server" property and
 * ApiHeaders.headers anew on every request, so changes to either one reach clients that are
 * already built.
 */
package app.core.http.client;

import java.util.Map;

import app.core.http.ApiHeaders;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds the OkHttp client of every Retrofit service. The login headers are read per request,
 * since services are created before the user logs in. When the system property "tms.server"
 * names a server (e.g. http://127.0.0.1:8090), every request goes there instead.
 */
public class HttpClientFactory {

    /**
     * This is read only inside createClient, so a change affects clients built afterwards and
     * leaves existing ones as they are.
     */
    public static HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.NONE;

    public static OkHttpClient createClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(logLevel);
        // The logging interceptor comes after the rewriting one, so it logs the rewritten URL and
        // the added headers.
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    Request.Builder builder = request.newBuilder();
                    // When the property is unset or is not a full http or https URL, parse returns
                    // null and the request keeps its original URL.
                    HttpUrl server = HttpUrl.parse(System.getProperty("tms.server", ""));
                    if (server != null) {
                        // Only the scheme, host and port are replaced. The path, query and
                        // fragment stay as in the original request.
                        builder.url(request.url().newBuilder()
                                .scheme(server.scheme()).host(server.host()).port(server.port()).build());
                    }
                    // The map is copied into a local first, so a reassignment of
                    // ApiHeaders.headers can't swap it between the null check and the loop.
                    Map<String, String> headers = ApiHeaders.headers;
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            // header replaces any value the request already has under that name,
                            // so the stored headers take precedence.
                            builder.header(header.getKey(), header.getValue());
                        }
                    }
                    return chain.proceed(builder.build());
                })
                .addInterceptor(logging)
                .build();
    }
}
