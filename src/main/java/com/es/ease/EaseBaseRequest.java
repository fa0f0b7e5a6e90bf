/*
 * Sends a Volley JSON request and turns its reply into an EaseResponse. Headers come from the
 * RequestHeaders when set. The reply body is decoded as UTF-8 and handed to ResponseParser with
 * the HTTP status, and the raw text is kept on the result. Successful results carry Volley cache
 * entries built from the reply headers and go to the stored listener.
 */
package com.es.ease;

import androidx.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import unnamed.DataTypeToken;

@SuppressWarnings("unused")
public class EaseBaseRequest<T> extends JsonRequest<EaseResponse<T>>
{

    public RequestHeaders headers;
    public Response.Listener<EaseResponse<T>> listener;
    public TypeToken<EaseResponse<T>> responseType;
    public boolean cacheable;

    public EaseBaseRequest(TypeToken<EaseResponse<T>> type, int method, String url, RequestHeaders h, String payload,
                            boolean cache, Response.Listener<EaseResponse<T>> l, Response.ErrorListener el){
        super(method, url, payload, l, el);
        listener = l;
        headers = h;
        responseType = type;
        cacheable = cache;
    }

    public static <T> EaseBaseRequest<T> newRequest(TypeToken<EaseResponse<T>> type, int mtd, String url,
                                                    boolean cache, RequestHeaders h, String data,
                                                    Response.Listener<EaseResponse<T>> l,
                                                    Response.ErrorListener el) {
        return new EaseBaseRequest<>(type, mtd, url, h, data, cache, l, el);
    }

    @Override public Map<String, String> getHeaders() throws AuthFailureError
    {
        // With no RequestHeaders given, Volley's own default header map is sent instead.
        return (headers == null) ? super.getHeaders() : headers.get();
    }

    @Override public void deliverResponse(EaseResponse<T> response){
        listener.onResponse(response);
    }

    @Override public Response<EaseResponse<T>> parseNetworkResponse(NetworkResponse response) {
        try
        {
            // Only a charset failure is turned into a Volley ParseError here; JSON syntax
            // exceptions thrown by the parser are not caught in this method.
            String jsonString = new String(response.data, "UTF-8");
            EaseResponse<T> resultResponse = new ResponseParser<T>().parseResponse(responseType, response.statusCode ,
                    jsonString);
            resultResponse.setRaw(jsonString);
            // The reply's cache headers decide how long Volley may reuse this parsed result.
            return Response.success(resultResponse, HttpHeaderParser.parseCacheHeaders(response));
        }
        catch(UnsupportedEncodingException e)
        {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        }
    }

    public static class ResponseParser<T>{

        /**
         * Returns defaultIfAny when the field is absent or JSON null. Primitives and objects come
         * back as their JSON text, so a string keeps its quotes: {"data":"abc"} gives "\"abc\""
         * while {"data":5} gives "5". Arrays go through getAsString instead.
         */
        public final String getStringField(JsonObject json, String field, String defaultIfAny){
            boolean hasField = json.has(field) && !json.get(field).isJsonNull();
            return (!hasField) ? defaultIfAny : (
                    json.get(field).isJsonPrimitive() ? json.get(field).toString() :
                            ((json.get(field).isJsonObject()) ? json.get(field).toString() :
                                    json.get(field).getAsString()));
        }

        @NonNull public EaseResponse<T> parseResponse(TypeToken<EaseResponse<T>> type, int status,
                                                         String jsonString){
            EaseResponse<T> resultResponse;
            // String payloads are read field by field, keeping "data" as raw text
            if (type instanceof DataTypeToken && ((DataTypeToken) type).getDataType().equals(String.class)){
                resultResponse = new EaseResponse<>();
                JsonParser jsonParser = new JsonParser();
                JsonObject root = jsonParser.parse(jsonString).getAsJsonObject();

                // A boolean true becomes the text true and parses as true, but a quoted "true"
                // becomes "\"true\"" and parses as false, as does a missing field.
                resultResponse.setCallStatus(Boolean.parseBoolean(getStringField(root, "callStatus", "false")));

                if( root.has("resultDesc") && !root.get("resultDesc").isJsonNull() )
                    resultResponse.setDescription( root.get("resultDesc").getAsString());

                if( root.has("resultCode") && !root.get("resultCode").isJsonNull() )
                    resultResponse.setResultCode( root.get("resultCode").getAsString());

                resultResponse.setStatusCode(status);

                // data is kept as JSON text, not a decoded object; the unchecked cast to T holds
                // because T is String on this path.
                resultResponse.setData( (T) getStringField(root, "data", null) );

            }else{
                // A DataTypeToken captures its data class only as the variable T: Gson is given the
                // response type with that class in its place.
                resultResponse = new Gson().fromJson(jsonString, type instanceof DataTypeToken
                        ? TypeToken.getParameterized(EaseResponse.class, ((DataTypeToken) type).getDataType()).getType()
                        : type.getType());
                // Gson gives null for an empty body, so an empty response stands in and the status
                // can still be set.
                if (resultResponse == null) resultResponse = new EaseResponse<>();
                resultResponse.setStatusCode(status);
            }

            return resultResponse;
        }
    }
}
