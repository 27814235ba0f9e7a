/*
 * A base Retrofit callback that turns each completed call into onSuccess or onError. The
 * constructors that take a fragment, activity or dialog store the callback under an id in that
 * owner's callback map, and both completion paths remove it again. isCancel suppresses both hooks,
 * but removal still happens. Before onSuccess, response headers decorate AbstractDto bodies with
 * the status code, hanover date, ad contents and payment request code. HTTP errors and transport
 * failures are both turned into an ErrorMessage by toErrorMessage.
 */
package com.kakao.music.http.api.retrofit;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.kakao.music.AbstractActivity;
import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.AbstractDto;
import com.kakao.music.model.dto.AdContentDto;
import com.kakao.music.model.dto.CheckOrderSheetDto;
import com.kakao.music.model.dto.IAdContent;

import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import app.base.BaseFragment;
import app.image.ApiUrls;
import app.image.GsonHolder;
import app.navigation.Logger2;
import app.navigation.SessionState;

import app.dialog.AbstractDialogFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T> implements Callback<T> {
    /**
     * The owner's map, shared by reference; it and callbackId stay null with the no-argument
     * constructor, so removal is skipped.
     */
    public ConcurrentHashMap<String, ApiCallback> callbackMap;
    public String callbackId;
    public long initTimestamp = System.currentTimeMillis();
    /**
     * When true, onSuccess and onError are skipped, but the callback is still removed from its
     * owner's map.
     */
    public boolean isCancel;
    public BaseFragment view;

    public abstract void onError(ErrorMessage errorMessage);

    public abstract void onSuccess(T t);

    /**
     * Registers nowhere, as for the follow call; the callback lives only as long as the request
     * holds it.
     */
    public ApiCallback() {
    }

    public ApiCallback(BaseFragment view) {
        this(view, null);
    }

    public ApiCallback(BaseFragment view, String callbackId) {
        // callbackCancel receives the caller's id, which may be null, before this callback is
        // stored under that key.
        view.callbackCancel(callbackId);
        synchronized (this) {
            // A null id is replaced by a random UUID, so anonymous callbacks never share a key.
            if (callbackId == null) {
                this.callbackId = UUID.randomUUID().toString();
            } else {
                this.callbackId = callbackId;
            }
            view.retrofitCallbackMap.put(this.callbackId, this);
            this.callbackMap = view.retrofitCallbackMap;
            // view is set only here, so clearing the error view in onResponse applies only to
            // fragment-owned callbacks.
            this.view = view;
        }
    }

    /**
     * Activity and dialog owners always get a random id, and view stays null.
     */
    public ApiCallback(AbstractActivity activity) {
        this.callbackId = UUID.randomUUID().toString();
        activity.retrofitCallbackMap.put(this.callbackId, this);
        this.callbackMap = activity.retrofitCallbackMap;
    }

    public ApiCallback(AbstractDialogFragment fragment) {
        this.callbackId = UUID.randomUUID().toString();
        fragment.retrofitCallbackMap.put(this.callbackId, this);
        this.callbackMap = fragment.retrofitCallbackMap;
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<T> call, Throwable t) {
        // A failure without an HTTP response reaches onError as code -1 with the throwable's
        // message as the stack trace.
        if (!this.isCancel) {
            onError(toErrorMessage(null, t));
        }
        if (this.callbackId != null) {
            this.callbackMap.remove(this.callbackId);
        }
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<T> call, Response<T> response) {
        // This runs before the isCancel check, so a cancelled callback still clears its fragment's
        // error view.
        if (this.view != null && (this.view instanceof BaseRecyclerFragment)) {
            ((BaseRecyclerFragment) this.view).clearErrorView();
        }
        if (!this.isCancel) {
            if (response.isSuccessful()) {
                T result = response.body();
                // Every successful AbstractDto body gets the HTTP status code, for example 200 or
                // 202.
                if (result instanceof AbstractDto) {
                    ((AbstractDto) result).setCode(response.code());
                }
                T dto = response.body();
                String date = response.headers().get("hanoverDate");
                // The session's hanover date is overwritten on every successful response, with
                // null when the header is missing, while the body only gets the date when it is
                // non-empty.
                SessionState.getInstance().setHanoverDate(date);
                if ((dto instanceof AbstractDto) && date != null && !date.isEmpty()) {
                    ((AbstractDto) dto).setHanoverDate(date);
                }
                T adDto = response.body();
                String adContentListStr = response.headers().get("adContentList");
                if (adContentListStr != null && !adContentListStr.isEmpty()) {
                    try {
                        // The header holds URL-encoded JSON, which is decoded as UTF-8 and then
                        // parsed by Gson into a list of AdContentDto.
                        String adContentEncodeList = URLDecoder.decode(adContentListStr, "UTF-8");
                        TypeToken<List<AdContentDto>> token = new AdContentTypeToken();
                        List<AdContentDto> adContents = (List) GsonHolder.getGson().fromJson(adContentEncodeList, token.getType());
                        if (adContents != null && !adContents.isEmpty()) {
                            // IAdContent bodies receive each ad in order. Untyped JSON object
                            // bodies get a map keyed by getAsId under "adContentDtoMap", where a
                            // repeated id keeps the last ad. Other body types ignore the header.
                            if (adDto instanceof IAdContent) {
                                for (AdContentDto adContent : adContents) {
                                    ((IAdContent) adDto).putAdContent(adContent);
                                }
                            } else if (adDto instanceof LinkedTreeMap) {
                                Map<Long, AdContentDto> adContentDtoMap = new LinkedTreeMap<>();
                                for (AdContentDto adContent2 : adContents) {
                                    adContentDtoMap.put(adContent2.getAsId(), adContent2);
                                }
                                ((LinkedTreeMap) adDto).put("adContentDtoMap", adContentDtoMap);
                            }
                        }
                    } catch (Exception e2) {
                        // Decoding and parsing errors are only logged, so onSuccess still runs
                        // without ads.
                        Logger2.e(e2);
                    }
                }
                T ao2 = response.body();
                if (response.raw() != null && response.raw().request() != null && response.raw().request().url() != null) {
                    String urlString = response.raw().request().url().toString();
                    // Only a 200 or 202 from a payment URL marks the body; for example, a 202 sets
                    // paymentRequestCode to 202, and a 200 from another URL sets nothing.
                    if (isPaymentUrl(response, urlString, 200) || isPaymentUrl(response, urlString, 202)) {
                        Logger2.w("paymentApiCheck code() : " + response.code());
                        if (ao2 instanceof AbstractDto) {
                            ((AbstractDto) ao2).setPaymentRequestCode(response.code());
                        }
                    }
                }
                onSuccess(response.body());
            } else {
                onError(toErrorMessage(response, null));
            }
        }
        // Removal comes after the hooks on both the cancelled and the normal path.
        if (this.callbackId != null) {
            this.callbackMap.remove(this.callbackId);
        }
    }

    /**
     * With a response, a 409 from a payment URL parses the error body as a CheckOrderSheetDto, a
     * 404 gets a fixed message, and any other status parses the body as an ErrorMessage. Any parse
     * failure falls back to the status code and reason phrase. Without a response, the result is
     * code -1 and "UNKNOWN_MESSAGE".
     */
    public static ErrorMessage toErrorMessage(Response response, Throwable t) {
        ErrorMessage errorMessage = new ErrorMessage();
        if (response != null) {
            String urlString = response.raw().request().url().toString();
            if (isPaymentUrl(response, urlString, 409)) {
                try {
                    // errorBody().string() consumes the body, which is why each branch reads it at
                    // most once.
                    CheckOrderSheetDto checkOrderSheetDto = (CheckOrderSheetDto) GsonHolder.getGson().fromJson(response.errorBody().string(), CheckOrderSheetDto.class);
                    errorMessage.setCode(response.code());
                    errorMessage.setCheckOrderSheetDto(checkOrderSheetDto);
                } catch (Exception e2) {
                    errorMessage.setCode(response.code());
                    errorMessage.setMessage(response.message());
                }
            } else {
                try {
                    if (response.code() == 404) {
                        errorMessage.setMessage("네트워크 오류가 발생하였습니다.(404)");
                        errorMessage.setCode(404);
                    } else {
                        // Gson returns null for an empty body, which the next check replaces with
                        // the status code and reason phrase.
                        errorMessage = GsonHolder.getGson().fromJson(response.errorBody().string(), ErrorMessage.class);
                        if (errorMessage != null) {
                            errorMessage.setCode(response.code());
                        } else {
                            errorMessage = new ErrorMessage();
                            errorMessage.setCode(response.code());
                            errorMessage.setMessage(response.message());
                        }
                    }
                } catch (Exception e3) {
                    if (errorMessage == null) {
                        errorMessage = new ErrorMessage();
                    }
                    errorMessage.setCode(response.code());
                    errorMessage.setMessage(response.message());
                }
            }
        } else {
            // -1 marks a failure that produced no HTTP status.
            errorMessage.setCode(-1);
            errorMessage.setMessage("UNKNOWN_MESSAGE");
            try {
                if (t != null) {
                    errorMessage.setStackTrace(t.getMessage());
                } else if (response != null && response.errorBody() != null) {
                    String body = response.errorBody().string();
                    errorMessage.setStackTrace(body.replace("\\n\\t", "\n"));
                }
            } catch (Exception e4) {
                Logger2.w(e4);
            }
        }
        Logger2.d(errorMessage.toString());
        return errorMessage;
    }

    /**
     * A requestCode of 0 accepts any status; otherwise the status must equal it before the URL is
     * matched against PAYMENT_URLS by substring. For example, a 200 response checked against 409
     * returns false without scanning.
     */
    public static boolean isPaymentUrl(Response response, String url, int requestCode) {
        if (requestCode == 0 || response.code() == requestCode) {
            for (String checkUrl : ApiUrls.PAYMENT_URLS) {
                if (url.contains(checkUrl)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
