// Stand-in for the RxHttp library (not served by any registry): builds GET, form (or multipart)
// and JSON requests and runs them with OkHttp on Schedulers.io(). The body comes back as a String
// (or parsed with Gson); IO errors and non-2xx statuses go to onError.
package rxhttp.wrapper.param;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Not generic on purpose: callers keep a raw {@code RxHttp} variable and still need
 * {@code asString()} to give an {@code Observable<String>}.
 */
public abstract class RxHttp {
    private static volatile OkHttpClient client;
    private static volatile String domain;

    protected final String url;
    private final Request.Builder builder = new Request.Builder();

    protected RxHttp(String url) {
        this.url = url;
    }

    /** Sets the client every request runs on (the Application installs its interceptors here). */
    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** The @DefaultDomain value: put in front of URLs that are not absolute. */
    public static void setDomain(String defaultDomain) {
        domain = defaultDomain;
    }

    public static Get get(String url) {
        return new Get(url);
    }

    public static Form postForm(String url) {
        return new Form(url);
    }

    public static Json postJson(String url) {
        return new Json(url);
    }

    protected String absoluteUrl() {
        if (url.startsWith("http://") || url.startsWith("https://") || domain == null) return url;
        return domain.endsWith("/") || url.startsWith("/") ? domain + url : domain + "/" + url;
    }

    protected void header(String name, String value) {
        builder.addHeader(name, value);
    }

    protected abstract Request.Builder prepare(Request.Builder requestBuilder);

    public Request buildRequest() {
        return prepare(builder.url(absoluteUrl())).build();
    }

    public Observable<String> asString() {
        return Observable.fromCallable(this::execute).subscribeOn(Schedulers.io());
    }

    public <T> Observable<T> asObject(Class<T> type) {
        return asString().map(s -> new Gson().fromJson(s, type));
    }

    private String execute() throws IOException {
        OkHttpClient c = client;
        if (c == null) {
            synchronized (RxHttp.class) {
                if (client == null) client = new OkHttpClient();
                c = client;
            }
        }
        try (Response response = c.newCall(buildRequest()).execute()) {
            if (!response.isSuccessful()) {
                // A non-2xx status surfaces here as a plain IOException, while the library signals
                // it with its own HttpStatusCodeException, so code that checks for that type never
                // matches.
                throw new IOException("HTTP " + response.code() + " " + response.message() + " for " + url);
            }
            return response.body() == null ? "" : response.body().string();
        }
    }

    /** GET; {@link #add(Map)} becomes query parameters. */
    public static class Get extends RxHttp {
        private final Map<String, Object> query = new LinkedHashMap<>();

        Get(String url) {
            super(url);
        }

        public Get addHeader(String name, String value) {
            header(name, value);
            return this;
        }

        public Get add(Map<String, ?> map) {
            if (map != null) query.putAll(map);
            return this;
        }

        @Override
        protected Request.Builder prepare(Request.Builder requestBuilder) {
            HttpUrl.Builder u = HttpUrl.get(absoluteUrl()).newBuilder();
            for (Map.Entry<String, Object> e : query.entrySet()) {
                u.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
            return requestBuilder.url(u.build()).get();
        }
    }

    /** POST form; becomes multipart as soon as a file is added. */
    public static class Form extends RxHttp {
        private final Map<String, Object> fields = new LinkedHashMap<>();
        private final List<Object[]> files = new ArrayList<>();

        Form(String url) {
            super(url);
        }

        public Form addHeader(String name, String value) {
            header(name, value);
            return this;
        }

        public Form add(Map<String, ?> map) {
            if (map != null) fields.putAll(map);
            return this;
        }

        public Form addFile(String key, File file) {
            files.add(new Object[]{key, file});
            return this;
        }

        public Form addFile(String key, List<File> fileList) {
            for (File file : fileList) addFile(key, file);
            return this;
        }

        @Override
        protected Request.Builder prepare(Request.Builder requestBuilder) {
            if (files.isEmpty()) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, Object> e : fields.entrySet()) {
                    form.add(e.getKey(), String.valueOf(e.getValue()));
                }
                return requestBuilder.post(form.build());
            }
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : fields.entrySet()) {
                multipart.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
            for (Object[] part : files) {
                File file = (File) part[1];
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                multipart.addFormDataPart((String) part[0], file.getName(), RequestBody.create(mediaType, file));
            }
            return requestBuilder.post(multipart.build());
        }
    }

    /**
     * POST JSON. The body is the text given to {@link #setJsonParams(String)}; fields from
     * {@link #add(Map)} are merged into that object (or make up the object when no text is set).
     */
    public static class Json extends RxHttp {
        private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        private final Map<String, Object> fields = new LinkedHashMap<>();
        private String json;

        Json(String url) {
            super(url);
        }

        public Json addHeader(String name, String value) {
            header(name, value);
            return this;
        }

        public Json add(Map<String, ?> map) {
            if (map != null) fields.putAll(map);
            return this;
        }

        public Json setJsonParams(String jsonParams) {
            json = jsonParams;
            return this;
        }

        @Override
        protected Request.Builder prepare(Request.Builder requestBuilder) {
            String body = json;
            if (!fields.isEmpty()) {
                Gson gson = new Gson();
                JsonElement parsed = json == null ? new JsonObject() : JsonParser.parseString(json);
                if (parsed.isJsonObject()) {
                    JsonObject object = parsed.getAsJsonObject();
                    for (Map.Entry<String, Object> e : fields.entrySet()) {
                        if (!object.has(e.getKey())) object.add(e.getKey(), gson.toJsonTree(e.getValue()));
                    }
                    body = object.toString();
                }
            }
            return requestBuilder.post(RequestBody.create(JSON, body == null ? "{}" : body));
        }
    }
}
