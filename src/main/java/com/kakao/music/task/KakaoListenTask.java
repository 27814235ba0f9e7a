/*
 * Resolves where a track should stream from. It sends an HTTP request built from four string
 * parameters and reads only the response headers into a Bundle. doInBackground hands the
 * parameters to requestListenInfo, which builds the URL with buildListenUrl and fetches it through
 * fetchBundle. fetchBundle turns any IOException into BugsApiException(-1, message);
 * requestListenInfo stores that exception and returns null. onPostExecute passes the Bundle, or
 * null, through deliverResult to the base class.
 */
package com.kakao.music.task;

import android.content.Context;
import android.os.Bundle;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;
import com.kakao.music.utils.MiscUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class KakaoListenTask extends BaseAsyncTask
{
    /**
     * Set only when requestListenInfo catches a failure; otherwise it stays null and getException
     * returns null.
     */
    private BugsApiException exception;
    private Context context;

    @Override
    protected Object doInBackground(Object... params)
    {
        // The cast needs the params array to be a String[] at runtime, holding in order the target
        // uid, the track key, the connection info and an overwrite flag.
        String[] nowPlayingInfo = (String[])params;
        return this.requestListenInfo(nowPlayingInfo);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        Bundle listeninfo = (Bundle)result;
        this.deliverResult(listeninfo);
    }

    public KakaoListenTask(Context context)
    {
        this.context = context;
    }

    /**
     * Protected, so a subclass can override it to see the Bundle before it reaches the base
     * onPostExecute.
     */
    protected void deliverResult(Bundle listeninfo)
    {
        super.onPostExecute(listeninfo);
    }

    protected Bundle requestListenInfo(String... nowPlayingInfo)
    {
        String targetKakaoUid = nowPlayingInfo[0];
        String trackKey = nowPlayingInfo[1];
        String connectionInfo = nowPlayingInfo[2];
        // Boolean.parseBoolean gives true only for "true" in any letter case; any other text, or
        // null, gives false, which becomes overwrite_session=N.
        boolean overwriteSession = Boolean.parseBoolean(nowPlayingInfo[3]);

        Bundle listeninfo = null;
        try {
            String url = buildListenUrl(targetKakaoUid, trackKey, connectionInfo, overwriteSession);
            listeninfo = fetchBundle(url);
        } catch (BugsApiException e) {
            this.exception = e;
            Log.debug("KakaoListenTask", "BugsApiException " + e.getMessage(), e);
        }
        return listeninfo;
    }

    @Override
    public Context getContext()
    {
        return this.context;
    }

    @Override
    public BugsApiException getException()
    {
        return this.exception;
    }

    private String buildListenUrl(String targetKakaoUid, String trackKey, String connectionInfo, boolean overwriteSession)
    {
        String overwrite = overwriteSession ? "Y" : "N";
        // The track key appears both in the path and as track_id. The connectionInfo argument is
        // used only in the path, while the connection_info query value comes from
        // LoginInfo.connectionInfo. Values are joined as given, with no encoding step.
        String url = KakaoApi.kakaoApiUrl + "/1/kakao/tracks/" + trackKey + "/bgm/android/" + connectionInfo +
                "?api_key=" + "YOUR_API_KEY" +
                "&track_id=" + trackKey +
                "&overwrite_session=" + overwrite +
                "&device_id=" + MiscUtils.getDeviceId2(context) +
                "&target_kakao_uid=" + targetKakaoUid +
                "&connection_info=" + LoginInfo.connectionInfo;

        return url;
    }

    public Bundle fetchBundle(String url) throws BugsApiException
    {
        Log.debug("KakaoListenTask", "요청 주소 [" + url + "]");
        try {
            Bundle bundle = requestHeaders(url);
            return bundle;
        } catch (IOException ioe) {
            Log.error("KakaoListenTask", "error " + ioe.getMessage());
            throw new BugsApiException(-1, ioe.getMessage());
        }
    }

    private Bundle requestHeaders(String url) throws IOException {
        URL _url = new URL(url);
        // setFollowRedirects is static, so it turns off redirect following for every
        // HttpURLConnection the process creates afterwards. Here it keeps a redirect response so
        // its Location header can be read rather than followed.
        HttpURLConnection.setFollowRedirects(false);
        HttpURLConnection connection = (HttpURLConnection) _url.openConnection();
        // Thirty seconds for both connecting and reading. A timeout surfaces as an IOException and
        // reaches the caller as BugsApiException code -1.
        connection.setConnectTimeout(30 * 1000);
        connection.setReadTimeout(30 * 1000);
        connection.setRequestProperty("connection", "keep-alive");
        connection.setRequestProperty("user-agent", MiscUtils.getUserAgent(context));
        connection.setRequestProperty("accept-encoding", "gzip,deflate");
        connection.connect();

        logHeaders(connection);

        // Only the radio header is turned into a boolean, using MiscUtils.equalsNonEmpty against
        // "FREE". The other three headers are kept as raw strings, and getHeaderField returns null
        // for any header that is absent.
        boolean streamingRadio = MiscUtils.equalsNonEmpty("FREE", connection.getHeaderField("X-Streaming-Radio"));
        String streamingMessage = connection.getHeaderField("X-Streaming-Message");
        String streamingLocation = connection.getHeaderField("Location");
        String cacheYn = connection.getHeaderField("X-Streaming-Cache");

        // Only the message header is URL-decoded, and only when it is present.
        if (streamingMessage != null)
            streamingMessage = MiscUtils.urlDecode(streamingMessage);

        Bundle bundle = new Bundle();
        bundle.putBoolean("X-Streaming-Radio", streamingRadio);
        bundle.putString("X-Streaming-Message", streamingMessage);
        bundle.putString("Location", streamingLocation);
        bundle.putString("X-Streaming-Cache", cacheYn);

        // The response body is never read; the connection is released once the four headers have
        // been copied into the Bundle.
        connection.disconnect();

        return bundle;
    }

    private void logHeaders(HttpURLConnection connection) {
        // On HttpURLConnection, index 0 is the status line, whose key is null. The loop therefore
        // starts at 1 and stops at the first null key.
        int i = 1;
        while (true) {
            String headerName = connection.getHeaderFieldKey(i++);
            if (headerName == null)
                break;

            // This looks the header up by name, so a header sent more than once logs only its last
            // value.
            String headerValue = connection.getHeaderField(headerName);

            Log.debug("KakaoListenTask", headerName + " : " + headerValue);
        }
    }
}
