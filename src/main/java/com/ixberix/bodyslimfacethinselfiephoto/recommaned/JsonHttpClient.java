/*
 * Sends one HTTP request and parses the whole response body as a JSON object. Connection errors,
 * error statuses that make getInputStream throw, and bodies that are not a JSON object all end in
 * the catch.
 */
package com.ixberix.bodyslimfacethinselfiephoto.recommaned;

import android.util.Log;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class JsonHttpClient {

	/** GET sends the params as a query, POST as a form body; on failure an empty object comes back. */
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		try {
			// URLEncoder's UnsupportedEncodingException is an IOException, so the catch below
			// covers it too.
			StringBuilder query = new StringBuilder();
			for (NameValuePair param : params) {
				// Names and values are URL-encoded and joined with &, so the pairs a=1 and b=x y
				// give a=1&b=x+y.
				query.append(query.length() == 0 ? "" : "&")
						.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			boolean get = "GET".equals(method);
			HttpURLConnection connection = (HttpURLConnection) new URL(
					get && query.length() > 0 ? url + "?" + query : url).openConnection();
			if (!get) {
				connection.setDoOutput(true);
				connection.setRequestMethod(method);
				OutputStream out = connection.getOutputStream();
				out.write(query.toString().getBytes(StandardCharsets.UTF_8));
				out.close();
			}
			InputStream in = connection.getInputStream();
			try {
				return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			} finally {
				in.close();
			}
		} catch (IOException | JSONException e) {
			Log.e("JsonHttpClient", e.toString());
			return new JSONObject();
		}
	}
}
