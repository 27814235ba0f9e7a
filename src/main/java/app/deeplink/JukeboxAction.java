/*
 * Handles a jukebox deep link by resolving its jukebox query value to a music room id and, when
 * start_track is given, to a btId. Depending on the results it starts playback of that room, opens
 * the room, or shows a toast. Both lookups are blocking Retrofit execute() calls. The whole flow
 * therefore runs inside BackgroundExecutor, and room navigation goes through openMusicRoomLater,
 * which posts to the main looper.
 */
package app.deeplink;

import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import retrofit2.Response;

import com.google.gson.internal.LinkedTreeMap;
import com.kakao.music.MusicApplication;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.MrIdDto;
import com.kakao.music.util.MusicroomPlayer;
import com.kakao.music.util.ToastUtils;

import executor.BackgroundExecutor;

import java.io.IOException;

public class JukeboxAction extends UriAction {
    public JukeboxAction(Uri uri) {
        super(uri);
    }

    @Override
    public void execute() {
        // The requests below run synchronously, so they are moved off the calling thread
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = uri.getQueryParameter("jukebox");
                    long startTrack = getLongParam("start_track");
                    // mrId stays 0 when the room lookup fails or returns no body; only the
                    // no-start-track branch below treats 0 as not found.
                    long mrId = 0;
                    Response<MrIdDto> musicroomIdRes = ApiClient.API().getMusicroomId(url).execute();
                    if (musicroomIdRes.isSuccessful() && musicroomIdRes.body() != null) {
                        mrId = musicroomIdRes.body().getMrId();
                    }
                    // getLongParam returns 0 for a missing or non-numeric start_track, so this
                    // branch runs only for a positive track id.
                    if (startTrack > 0) {
                        Response<Object> bgmRes = ApiClient.API().getBtId(url, startTrack).execute();
                        if(bgmRes.isSuccessful() && bgmRes.body() != null){
                            if(bgmRes.body() instanceof LinkedTreeMap) {
                                // Gson reads an untyped JSON number into a LinkedTreeMap as a
                                // Double, so btId is narrowed from double to long, e.g. 12345.0
                                // becomes 12345; a missing key gives 0.
                                long btId = ((LinkedTreeMap) bgmRes.body()).get("btId") == null ? 0 : (long) ((Double) ((LinkedTreeMap) bgmRes.body()).get("btId")).doubleValue();
                                MusicroomPlayer.playMusicroom((FragmentActivity) MusicApplication.getCurrentActivity(), mrId, btId, 0L);
                            }
                        } else {
                            // A failed or empty track lookup still opens the room with whatever
                            // mrId was resolved, then shows a toast.
                            JukeboxAction.this.openMusicRoomLater(mrId);
                            if (!TextUtils.isEmpty("곡정보를 찾을 수 없습니다.")) {
                                ToastUtils.showInBottom(MusicApplication.getCurrentActivity(), "곡정보를 찾을 수 없습니다.");
                            }
                        }
                    } else {
                        if (mrId > 0) {
                            JukeboxAction.this.openMusicRoomLater(mrId);
                        } else {
                            if (!TextUtils.isEmpty("사용자를 찾을 수 없습니다.")) {
                                ToastUtils.showInBottom(MusicApplication.getCurrentActivity(), "사용자를 찾을 수 없습니다.");
                            }
                        }
                    }
                } catch (IOException e) {
                    // An IOException from either execute() call ends the flow with a network
                    // toast; no navigation happens.
                    e.printStackTrace();
                    ToastUtils.showInBottom(MusicApplication.getCurrentActivity(), "네트워크 연결을 확인해 주세요.");
                }
            }
        });
    }
}
