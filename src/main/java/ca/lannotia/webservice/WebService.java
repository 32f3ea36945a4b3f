package ca.lannotia.webservice;

import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * The app's HTTP calls. Every request goes to the server named by the system property
 * "lannotia.server" (default http://localhost:8088). The fixed URLs in the request classes keep
 * their path and query but are sent to that server instead of their own host.
 */
public class WebService
{
    private static final String SERVER_PROPERTY = "lannotia.server";
    private static final String DEFAULT_SERVER = "http://localhost:8088";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Read on every call, so the setting can change while the app runs.
     */
    private static String getServer()
    {
        return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
    }

    /**
     * Keeps the path and query of the given URL and puts the server in front of them, so
     * "https://api.example/API/v1/CheckOut/CreditCard" becomes
     * "http://localhost:8088/API/v1/CheckOut/CreditCard".
     */
    private static String toServerUrl(String url)
    {
        HttpUrl parsed = HttpUrl.parse(url);
        String target = getServer() + parsed.encodedPath();
        if (parsed.encodedQuery() != null)
        {
            target += "?" + parsed.encodedQuery();
        }
        return target;
    }

    /**
     * Posts the JSON to the common endpoint, which picks the operation by the body's CommandType,
     * and returns the reply body whatever the status code.
     */
    public static String doHttpPost(String json) throws IOException
    {
        Request request = new Request.Builder()
                .url(getServer() + "/")
                .post(RequestBody.create(JSON, json))
                .build();
        Response response = client.newCall(request).execute();
        return response.body().string();
    }

    /**
     * Posts the JSON to the URL's path on the server. The caller reads the status code and the
     * body.
     */
    public static Response doHttpPostV2(String url, String json) throws IOException
    {
        Request request = new Request.Builder()
                .url(toServerUrl(url))
                .post(RequestBody.create(JSON, json))
                .build();
        return client.newCall(request).execute();
    }

    /**
     * GETs the URL's path and query from the server. The caller reads the status code and the
     * body.
     */
    public static Response doHttpGet(String url) throws IOException
    {
        Request request = new Request.Builder()
                .url(toServerUrl(url))
                .get()
                .build();
        return client.newCall(request).execute();
    }
}
