/*
 * Maps each method constant to the Apache HttpClient request class for that verb, so callers pick
 * the verb as a value instead of branching.
 */
package be.pellatix.android.news.model;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * HTTP methods of the SSO calls, each making its request.
 */
public enum HttpMethod {
    GET {
        @Override
        public HttpUriRequest getHttpUriRequest(String url) {
            return new HttpGet(url);
        }
    },
    POST {
        @Override
        public HttpUriRequest getHttpUriRequest(String url) {
            return new HttpPost(url);
        }
    },
    PUT {
        @Override
        public HttpUriRequest getHttpUriRequest(String url) {
            return new HttpPut(url);
        }
    };

    /**
     * Each call builds a new request; the request constructors parse the URL as a URI and throw
     * IllegalArgumentException when it is malformed.
     */
    public abstract HttpUriRequest getHttpUriRequest(String url);
}
