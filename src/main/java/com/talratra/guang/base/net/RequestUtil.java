/*
 * Turns a typed request call into a JSON request through a BaseNetController builder and maps its
 * outcome to an Optional model. A caller-supplied consumer fills parameters into a fresh
 * JSONObject. A successful response is parsed with Gson into the given model class and marked
 * successful, while a server error yields a new model instance carrying the error code. Every
 * other failure reaches the callback as an empty Optional.
 */
package com.talratra.guang.base.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

public class RequestUtil {

    /**
     * Callers get exactly one callback per request. clazz needs an accessible no-argument
     * constructor for the server-error path to produce a model.
     */
    public static <T extends BaseModel> void request(BaseNetController netController,
                                                     Object tag, final int method, String uri, final Class<T> clazz, @Nullable Consumer<JSONObject> paramConsumer,
                                                     @NonNull final Consumer<Optional<T>> callback) {
        netController.requestBuilder()
                .Url(netController.getUrl(uri))
                .Json(buildParams(paramConsumer))
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(@Nullable JSONObject response) {
                        try {
                            Gson gson = new GsonBuilder().create();
                            // A null response or a Gson parse failure throws here, and the catch
                            // below turns it into an empty Optional.
                            T model = gson.fromJson(response.toString(), clazz);
                            model.setSuccess(true);
                            callback.accept(Optional.ofNullable(clazz.cast(model)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.accept(Optional.empty());
                        }
                    }
                })
                .Fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // For a server error the callback gets a model carrying the error code;
                        // otherwise it gets an empty Optional below, so callers get one call.
                        if (error instanceof YGServerError) {
                            try {
                                YGServerError serverError = (YGServerError) error;
                                // If the class cannot be instantiated, the exceptions are only
                                // printed and control falls through to the empty Optional.
                                T model = clazz.newInstance();
                                model.setCode(serverError.getErrorCode());
                                model.setSuccess(false);
                                callback.accept(Optional.ofNullable(clazz.cast(model)));
                                return;
                            } catch (java.lang.InstantiationException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                        callback.accept(Optional.empty());
                    }
                }).Method(method)
                .build()
                .request();
    }

    /**
     * Never returns null. With no consumer the body is an empty object, and if the consumer throws
     * partway, any keys it had already put are kept.
     */
    public static JSONObject buildParams(@Nullable Consumer<JSONObject> consumer) {
        JSONObject jsonObject = new JSONObject();
        if (consumer == null) {
            return jsonObject;
        }
        try {
            consumer.accept(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public static <T> void post(Object tag, String url, Class<T> clazz, @Nullable Consumer<JSONObject> paramConsumer,
                                Consumer<Optional<T>> callback) {
    }
}
