package torbetro

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.kakao.sdk.auth.TokenManagerProvider
import com.kakao.sdk.auth.UnitResultReceiver
import com.kakao.sdk.common.model.Description
import com.kakao.sdk.common.util.SdkLog
import com.kakao.sdk.partner.user.model.TorbeTroError
import com.kakao.sdk.partner.user.model.TorbeTroErrorCause
import com.kakao.sdk.partner.user.model.TorbeTroLevel
import sdk.KakaoSdkManager as KakaoSdk

class TorbeTro {

  /**
   * Creates the uri used to start the 'Age Auth' flow in a browser.
   *
   * @param ageLimit sent as `age_limit` when non-null.
   * @param torbeTroLevel sent as `auth_level` when non-null.
   * @param randomCodeExpired sent as `skip_term` when non-null.
   * @param fromOuterServer sent as `adults_only` when non-null.
   * @param underAge sent as `under_age` when non-null.
   * @return [Uri]
   */
  fun makeUri(
    ageLimit: Int?,
    torbeTroLevel: TorbeTroLevel?,
    randomCodeExpired: Boolean?,
    fromOuterServer: Boolean?,
    underAge: Boolean? = false,
  ): Uri {
    val builder = Uri.Builder()
      .scheme("https")
      .authority(KakaoSdk.hosts.mobileAccount)
      .path("ageauths/main.html")
      .appendQueryParameter("return_url", KakaoSdk.applicationContextInfo.customScheme + "://torbetro")
      .appendQueryParameter("token_type", "api")
      .appendQueryParameter("access_token", TokenManagerProvider.instance.manager.getToken()?.accessToken)
      .appendQueryParameter("auth_from", KakaoSdk.appKey)

    // Optional parameters are added only when non-null. Because underAge defaults to false,
    // under_age=false is sent unless the caller passes null.
    torbeTroLevel?.let { builder.appendQueryParameter("auth_level", it.toParameter()) }
    ageLimit?.let { builder.appendQueryParameter("age_limit", it.toString()) }
    randomCodeExpired?.let { builder.appendQueryParameter("skip_term", it.toString()) }
    fromOuterServer?.let { builder.appendQueryParameter("adults_only", it.toString()) }
    underAge?.let { builder.appendQueryParameter("under_age", it.toString()) }

    return builder.build()
  }

  /**
   * Creates the receiver that reports the result of the 'Age Auth' flow.
   *
   * @param callback callback function invoked after 'Age Auth' is completed.
   * @return [UnitResultReceiver] for the 'Age Auth' flow
   */
  fun resultReceiver(callback: (Throwable?) -> Unit): UnitResultReceiver {
    val status = "status"

    // The success check treats a missing status as failure too, since null != 0; only status 0
    // counts as success.
    return UnitResultReceiver.create(
      callback,
      "TorbeTro",
      { uri ->
        val statusCode = uri.getQueryParameter(status)?.toInt()

        val torbeTroErrorCause = TorbeTroErrorCause.values().find { value ->
          statusCode?.let { it == value.status } ?: false
        }
        // The error description comes from the @Description annotation on the enum constant
        val description: String? =
          torbeTroErrorCause?.let {
            // The field is looked up by the constant's name. A cause with no @Description falls
            // back to UNKNOWN with "unknown error".
            TorbeTroErrorCause::class.java.getField(it.name).getAnnotation(Description::class.java)?.value
          }

        if (torbeTroErrorCause != null && description != null) {
          SdkLog.i("status ${torbeTroErrorCause.status} , description $description")
          TorbeTroError(torbeTroErrorCause, description)
        } else {
          TorbeTroError(TorbeTroErrorCause.UNKNOWN, "unknown error")
        }
      },
      { uri ->
        uri.getQueryParameter(status)?.toInt() != 0
      }
    )
  }


  /**
   * Performs 'Age Auth' flow through a Browser.\
   * Callback is notified when authorization is done or if there is any error.
   *
   * @param context {Context} to run this function on.
   * @param ageLimit see [makeUri].
   * @param torbeTroLevel see [makeUri].
   * @param randomCodeExpired see [makeUri].
   * @param fromOuterServer see [makeUri].
   * @param underAge see [makeUri].
   * @param callback callback function invoked after 'Age Auth' is completed.
   */
  fun verifyAgeWithAuthentication(
    context: Context,
    ageLimit: Int? = null,
    torbeTroLevel: TorbeTroLevel? = null,
    randomCodeExpired: Boolean? = null,
    fromOuterServer: Boolean? = null,
    underAge: Boolean? = false,
    callback: (Throwable?) -> Unit,
  ) {
    val intent: Intent =
      TorbeTroIntentFactory.torbeTro(context, makeUri(ageLimit, torbeTroLevel, randomCodeExpired, fromOuterServer, underAge), resultReceiver(callback))

    // If no activity can start the intent, the exception is logged and passed to the callback
    // instead of being thrown.
    try {
      context.startActivity(intent)
    } catch (e: Throwable) {
      SdkLog.e(e)
      callback(e)
    }
  }

  companion object {
    /**
     * Object for TorbeTro
     */
    @JvmStatic
    val instance: TorbeTro by lazy {
      TorbeTro()
    }
  }
}
