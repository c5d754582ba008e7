/*
 * Turns a response body into the requested type after first checking it as a BaseResult envelope.
 * The body is read to a string once and parsed as BaseResult. A null result or a nonzero code is
 * thrown as ApiException, and only code 0 goes on to a second parse into the target type.
 */
package com.valrino.live.net2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.valrino.live.model.entity.BaseResult;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private static final Charset utf8Charset = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;



    @Override
    public T convert(ResponseBody value) throws IOException {
        return fromBody(value);
    }


    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public T fromBody(ResponseBody value) throws IOException{

        //先解析一遍,验证服务器返回的数据是否正确
        String json = value.string();
        BaseResult baseResult = gson.fromJson(json, BaseResult.class);

        // A body that Gson parses to null becomes an ApiException with code -1.
        if (baseResult==null){
            value.close();
            throw new ApiException(-1,"服务器返回了空数据");
        }

        if (baseResult.code!=0){
            value.close();
            throw new ApiException(baseResult.code, baseResult.msg);
        }

        MediaType mediaType = value.contentType();
        Charset charset = mediaType != null ? mediaType.charset(utf8Charset) : utf8Charset;
        // The second parse reads the saved string again, because value.string() has already
        // consumed the stream.
        InputStream inputStream=new ByteArrayInputStream(json.getBytes());
        Reader reader = new InputStreamReader(inputStream, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            return adapter.read(jsonReader);
        }catch (Exception e){

            //解析失败时，只用code和msg重新构建结果
            @SuppressWarnings("unchecked")
            BaseResult<T> baseResult_New=new BaseResult(baseResult.code, baseResult.msg);
            // Reached only with code 0, since nonzero codes threw earlier; the target adapter then
            // parses a BaseResult built from only code and msg, and if that fails too the
            // exception propagates after the body is closed.
            String jsonError = gson.toJson(baseResult_New);
            return adapter.fromJson(jsonError);
        }finally {
            value.close();
        }


    }
}
