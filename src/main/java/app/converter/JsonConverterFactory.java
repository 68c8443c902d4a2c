/*
 * Wraps Gson's Retrofit converters. Request bodies go straight to Gson. Each response body is
 * first parsed by Gson and then checked: when the parsed object is a BaseResult whose result code
 * is one of three session-ending codes, LocalSessionManager receives that code and message. The
 * parsed object is returned unchanged whichever branch runs, so the caller still receives the
 * error result.
 */
package app.converter;

import app.config.LocalSessionManager;

import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.bean.enums.ResponseCode;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Converts request and response bodies with Gson. A result whose code ends the session (an invalid token, a
 * locked account, a login on another device) is handed with the server's message to LocalSessionManager,
 * which shows UserCheckedActivity.
 */
public class JsonConverterFactory extends Converter.Factory {
    /**
     * A single Gson factory serves every converter that this factory hands out.
     */
    private final GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create();

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Gson's converter for the declared type is fetched once here, and the lambda below reuses
        // it for every body of that type.
        Converter<ResponseBody, ?> converter = gsonConverterFactory.responseBodyConverter(type, annotations, retrofit);
        return body -> {
            Object result = converter.convert(body);
            // Bodies parsed to any other type skip the session check.
            if (result instanceof BaseResult) {
                BaseResult<?> baseResult = (BaseResult<?>) result;
                // Codes other than the three listed fall through to default and leave the session
                // alone.
                switch (ResponseCode.valueOfValue(baseResult.getResultCode())) {
                    case TokenError:
                    case UserLocked:
                    case UserLoginOther:
                        // The break only leaves the switch, so the same result is still returned
                        // to the caller below.
                        LocalSessionManager.getInstance().showUserChecked(baseResult.getResultCode(), baseResult.getResultMsg());
                        break;
                    default:
                        break;
                }
            }
            return result;
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Outgoing bodies need no check, so Gson's converter is used as it is.
        return gsonConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
