/*
 * Maps server error codes carried by an ErrorMessage to user-facing text and shows it as a bottom
 * toast, with one static handler per feature: room access, adding one or many album songs,
 * comments, follow and like. Each handler picks a string by code. Depending on the handler,
 * unmatched codes fall back to a fixed text, to the server's own message, or to nothing. Every
 * choice passes through showToast, which drops empty text, so an empty choice means no toast. Only
 * the comment handler can instead open a modal dialog on the current activity.
 */
package app.image;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;

/**
 * 에러 발생시 토스트 표시를 해야 하는 부분을 판별하여 처리하기 위해.
 */
public class ErrorToaster {

    /**
     * Uses the application instance rather than an activity, so any screen can call it; null or
     * empty text is skipped, and the handlers below rely on that to show nothing.
     */
    public static void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showInBottom(MusicApplication.getInstance(), message);
        }
    }

    public static boolean isAccessBlocked(ErrorMessage errorMessage) {

        // Starts empty so that any code outside the listed set shows no toast and returns false.
        String errorCodeMessage = "";
        if (errorMessage.getCode() == 455) {
            errorCodeMessage = "뮤직룸에 접근할 수 없습니다.";
        } else if (errorMessage.getCode() == 456) {
            errorCodeMessage = "카카오스토리 친구에게만 공개된 뮤직룸 입니다.";
        } else if (errorMessage.getCode() == 457) {
            errorCodeMessage = "상대방의 요청으로 접근이 차단된 뮤직룸입니다.";
        } else if (errorMessage.getCode() == 458) {
            errorCodeMessage = "뮤직룸 주인의 요청에 따라 접근할 수 없습니다.";
        } else if (errorMessage.getCode() == 404) {
            errorCodeMessage = "삭제된 곡/앨범 입니다.";
        } else if (errorMessage.getCode() == -1) {
            errorCodeMessage = "네트워크 상황이 불안정하거나 서버문제로 데이터를 불러오지 못했습니다.";
        }
        // The same string drives both the toast and the result: code 457 shows its text and
        // returns true, while code 500 shows nothing and returns false.
        showToast(errorCodeMessage);
        boolean blocked = !TextUtils.isEmpty(errorCodeMessage);
        return blocked;
    }

    public static void onErrorAddMusicroomAlbumSong(ErrorMessage errorMessage) {
        if (errorMessage != null) {
            String errorMessageString = "";
            if (errorMessage.getCode() == 453) {
                errorMessageString = "뮤직룸 앨범에는 200곡까지 추가할 수 있습니다.";
            } else if (errorMessage.getCode() == 412) {
                errorMessageString = "이미 뮤직룸 앨범에 추가한 곡입니다.";
            } else {
                errorMessageString = "곡 추가에 실패했습니다.";
            }
            showToast(errorMessageString);
        }
    }

    public static void onErrorComment(ErrorMessage errorMessage) {
        if (errorMessage != null) {
            // Code 454 shows the fixed local text only when the server also sent a non-empty
            // message; a 454 with an empty message falls through to the last line and shows
            // nothing.
            if (!TextUtils.isEmpty(errorMessage.getMessage()) && errorMessage.getCode() == 454) {
                showToast("금칙어가 포함되어 등록할 수 없습니다.");
                return;
            } else if (errorMessage.getCode() == 461 || errorMessage.getCode() == 465)  {
                Dialog dialog;
                Activity current = MusicApplication.getCurrentActivity();
                if (null != current && !current.isFinishing()) {
                    dialog = new AlertDialog.Builder(current, R.style.AppCompatAlertDialogStyle)
                            .setMessage(errorMessage.getMessage())
                            .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                // The listener does nothing further; pressing the button only
                                // dismisses the dialog.
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            })
                            .create();
                    // Outside taps can't close it, so the button or the back key must be used.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
                return;
            }
            // Any other code shows the server message as is; the ternary maps null to "", which
            // showToast then skips.
            showToast(TextUtils.isEmpty(errorMessage.getMessage()) ? "" : errorMessage.getMessage());
        }
    }

    public static void onErrorFollow(ErrorMessage errorMessage) {
        if (errorMessage != null) {
            // Codes outside the six listed leave this empty, so no toast appears; 459 and 457 show
            // the server's own message.
            String errorMessageString = "";
            if (errorMessage.getCode() == 423) {
                errorMessageString = "차단한 사용자 입니다.";
            } else if (errorMessage.getCode() == 409) {
                errorMessageString = "이미 추가한 사용자 입니다.";
            } else if (errorMessage.getCode() == 404) {
                errorMessageString = "탈퇴한 회원입니다.";
            } else if (errorMessage.getCode() == 453) {
                // 453 reads a string resource rather than a literal.
                errorMessageString = ResourceUtils.getString(R.string.friends_limit_msg);
            } else if (errorMessage.getCode() == 459) {
                errorMessageString = errorMessage.getMessage();
            } else if (errorMessage.getCode() == 457) {
                errorMessageString = errorMessage.getMessage();
            }
            showToast(errorMessageString);
        }
    }

    public static void onErrorLike(ErrorMessage errorMessage) {
        if (errorMessage != null) {
            String errorMessageString = "";
            if (errorMessage.getCode() == 459) {
                errorMessageString = errorMessage.getMessage();
            } else if (errorMessage.getCode() == 409) {
                // 409 is the only code that suppresses the toast; 459 and every other code show
                // the server message, so the first branch gives the same result as the else.
                errorMessageString = "";
            } else {
                errorMessageString = errorMessage.getMessage();
            }
            showToast(errorMessageString);
        }
    }

    public static void onErrorMultiAddMusicroomAlbumSong(ErrorMessage errorMessage) {
        if (errorMessage != null) {
            String errorMessageString = "";
            if (errorMessage.getCode() == 453) {
                errorMessageString = "뮤직룸 앨범에는 200곡까지 추가할 수 있습니다.";
            } else if (errorMessage.getCode() == 412) {
                errorMessageString = "이미 뮤직룸 앨범에 추가한 곡입니다.";
            } else if (errorMessage.getCode() == 409) {
                errorMessageString = "동일곡이 포함된 앨범은 제외하고 추가합니다.";
            } else {
                errorMessageString = "곡 추가에 실패했습니다.";
            }
            showToast(errorMessageString);
        }
    }

}
