/*
 * Assembles an HTTP or HTTPS URL string from a host, a path, named path variables and ordered
 * query parameters. Builder collects the parts, and build() hands its maps to a new UrlBuilder by
 * reference, so the two share the same maps afterwards. toUriString appends host and path, folds
 * any inline query into the map, and writes the encoded query. It then replaces {name}
 * placeholders and checks the result against a pattern, throwing UrlBuilderException on failure.
 */
package com.kakao.tv.player.network.url;

import android.net.Uri;
import android.text.TextUtils;

import com.kakao.tv.player.utils.PlayerLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlBuilder {

    public String host;
    public String path;

    /**
     * Keys are placeholder names without braces. Values are written with String.valueOf and are
     * not encoded.
     */
    public HashMap pathVariables;

    /**
     * The insertion order of this map is the order in which the pairs appear in the query string.
     */
    public LinkedHashMap<String, Object> queries;

    public static UrlBuilder.Builder builder() {
        return new UrlBuilder.Builder();
    }

    /**
     * A null value is dropped rather than stored, but the map is still created.
     */
    public void addQuery(String name, Object value) {
        if (this.queries == null) {
            this.queries = new LinkedHashMap<>();
        }
        if (value != null) this.queries.put(name, value);
    }

    public String toUriString() {
        return buildUriString(path, pathVariables);
    }

    private String buildUriString(String path, Map<String, ?> uriVariables) {

        StringBuilder uriBuilder = new StringBuilder();
        String hostStr = host;

        if (TextUtils.isEmpty(hostStr)) throw new UrlBuilderException("host must not be null!!");

        uriBuilder.append(hostStr);
        if(!TextUtils.isEmpty(path) ) uriBuilder.append(path);

        // Move query parameters already present in host/path into the query map
        if(uriBuilder.toString().contains("?")){
            // The URL is rebuilt from scheme, host, port and path alone, so any fragment is
            // lost. Inline parameters overwrite map entries with the same name, and this changes
            // this.queries itself.
            Uri uri = Uri.parse(uriBuilder.toString());
            uriBuilder = new StringBuilder();
            uriBuilder.append(uri.getScheme());
            uriBuilder.append("://");
            uriBuilder.append(uri.getHost());
            if (uri.getPort() != -1) {
                uriBuilder.append(":");
                uriBuilder.append(uri.getPort());
            }
            uriBuilder.append(uri.getPath());

            if (this.queries == null) {
                this.queries = new LinkedHashMap<>();
            }

            Set<String> names = uri.getQueryParameterNames();

            for(String name : names){
                this.queries.put(name, uri.getQueryParameter(name));
            }
        }

        // Each pair is written as name=value; only the value is URL-encoded, not the name. A null
        // or empty value gives just "name=". For a = "x y" the pair is "a=x+y", since URLEncoder
        // turns spaces into plus signs.
        if (this.queries != null && !this.queries.isEmpty()) {
            uriBuilder.append("?");
            boolean first = true;

            for (String name : queries.keySet()) {

                if (first) {
                    first = false;

                } else {
                    uriBuilder.append("&");
                }

                if (this.queries.get(name) != null) {

                    try {

                        uriBuilder.append(name);
                        uriBuilder.append("=");
                        uriBuilder.append(
                                URLEncoder.encode(
                                        TextUtils.isEmpty(String.valueOf(this.queries.get(name)))
                                                ? ""
                                                : String.valueOf(this.queries.get(name)), "UTF-8"));

                    } catch (UnsupportedEncodingException e) {
                        // The name and "=" are already appended before encoding is attempted, so a
                        // failed encode leaves an empty pair.
                        PlayerLog.e(e);
                    }

                } else {

                    uriBuilder.append(name);
                    uriBuilder.append("=");
                }

            }
        }

        String uriStr = uriBuilder.toString();

        // Placeholders are replaced after query encoding, so braces inside query values are
        // already %7B and %7D, and only placeholders in the host and path match. For example, path
        // "/v/{id}" with id 42 becomes "/v/42".
        if (uriVariables != null && !uriVariables.isEmpty()) {

            for (String key : uriVariables.keySet()) {
                String replaceKey = String.format("{%s}", key);
                uriStr = uriStr.replace(replaceKey, String.valueOf(uriVariables.get(key)));
            }

        }

        // The pattern needs an http or https scheme, a host without spaces, an optional port, and
        // an optional query and fragment. Anything else, such as a substituted value containing a
        // space, is rejected.
        String httpPattern = "^(https?):\\/\\/([^:\\/\\s]+)(:([^\\/]*))?((\\/[^\\s/\\/]+)*)?\\/?([^#\\s\\?]*)(\\?([^#\\s]*))?(#(\\w*))?$";

        Pattern p = Pattern.compile(httpPattern);
        Matcher m = p.matcher(uriStr);

        if (!m.matches()) throw new UrlBuilderException("not request url pattern.");

        return uriStr;
    }

    public static class Builder {

        public String host;
        public String path;

        public HashMap pathVariables;

        public LinkedHashMap<String, Object> queries;

        public Builder() {
        }

        public UrlBuilder.Builder host(String host) {
            this.host = host;
            return this;
        }

        public UrlBuilder.Builder path(String path) {
            this.path = path;
            return this;
        }

        public UrlBuilder.Builder pathVariable(String name, Object value) {
            if (pathVariables == null) {
                pathVariables = new HashMap();
            }
            pathVariables.put(name, value);
            return this;
        }

        public UrlBuilder.Builder query(String name, Object value) {
            if (queries == null) {
                queries = new LinkedHashMap<>();
            }

            if (value != null) queries.put(name, value);
            return this;
        }

        /**
         * The empty maps created here are replaced at once by the Builder's own maps. Those may be
         * null if no query or path variable was added; addQuery recreates a null query map on
         * demand.
         */
        public UrlBuilder build() {
            UrlBuilder urlBuilder = new UrlBuilder();
            urlBuilder.pathVariables = new HashMap();
            urlBuilder.queries = new LinkedHashMap<>();

            urlBuilder.host = host;
            urlBuilder.path = path;
            urlBuilder.pathVariables = pathVariables;
            urlBuilder.queries = queries;

            return urlBuilder;
        }
    }
}
