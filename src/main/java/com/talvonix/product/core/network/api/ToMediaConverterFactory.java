/*
 * Converts between Retrofit String parameters and plain-text HTTP bodies in both directions. For
 * any other type both methods return null, which makes Retrofit ask the next registered converter
 * factory.
 */
package com.talvonix.product.core.network.api;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter for plain text: String answers are the body's text, and String request
 * parts (multipart @PartMap values) are sent as text/plain parts.
 */
public class ToMediaConverterFactory extends Converter.Factory {

    private static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only an exact String type is handled here.
        if (type != String.class) {
            return null;
        }
        return new Converter<ResponseBody, String>() {
            @Override
            public String convert(ResponseBody value) throws IOException {
                // The whole body is read into memory as text, and it is closed even when reading
                // fails.
                try {
                    return value.string();
                } finally {
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type != String.class) {
            return null;
        }
        return new Converter<String, RequestBody>() {
            @Override
            public RequestBody convert(String value) throws IOException {
                // Each String part gets its own text/plain UTF-8 body.
                return RequestBody.create(TEXT, value);
            }
        };
    }
}
