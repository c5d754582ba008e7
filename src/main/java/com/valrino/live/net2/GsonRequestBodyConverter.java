/*
 * Serializes a request value into a JSON request body with the given Gson adapter, writing UTF-8
 * bytes into an in-memory buffer before wrapping them.
 */
package com.valrino.live.net2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");

    private static final Charset utf8Charset = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;


    @Override
    public RequestBody convert(T value) throws IOException {
        return toBody(value);
    }


    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public RequestBody toBody(T value) throws IOException{
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), utf8Charset);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);

        adapter.write(jsonWriter, value);
        // Closing the JsonWriter flushes the OutputStreamWriter into the buffer; reading the
        // buffer before this could miss the last buffered characters.
        jsonWriter.close();
        // The body is labelled application/json with charset UTF-8, which matches how the bytes
        // were encoded.
        return RequestBody.create(mediaType, buffer.readByteString());

    }
}
