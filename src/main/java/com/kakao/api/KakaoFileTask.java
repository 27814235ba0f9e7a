/*
 * Builds a multipart POST for upload requests and reports the JSON reply to the handler. Callers
 * add text, bitmap and file parts to one shared multipart entity. createRequest then attaches that
 * entity to a POST to the task's url, so all parts must be added first. handleEntity parses the
 * reply and posts a success or failure message.
 */
package com.kakao.api;

import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

class KakaoFileTask extends KakaoTask {
  private MultipartEntity multipart;

  public KakaoFileTask(KakaoResponseHandler kakaoResponseHandler) {
    super(kakaoResponseHandler);
    multipart = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
  }

  @Override
  public void addParam(String name, String value) {
    // Empty or null values are dropped rather than sent as empty parts.
    if (TextUtils.isEmpty(value)) {
      return;
    };
    try {
      multipart.addPart(name, new StringBody(value, Charset.forName("UTF-8")));
    } catch (UnsupportedEncodingException e) {
      Logger.getInstance().logThrowable(e);
    }
  }

  public void addBitmapPart(String name, Bitmap bitmap, String filename) {
    if (null == bitmap) {
      return;
    }
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // The bitmap is re-encoded as JPEG at quality 75 and held wholly in memory.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
    final byte[] bs = baos.toByteArray();

    String fn = filename;
    try {
      // If encoding fails, the raw filename is kept.
      fn = URLEncoder.encode(fn, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      Logger.getInstance().logThrowable(e);
    }
    InputStream inputStream = new ByteArrayInputStream(bs);
    multipart.addPart(name, new InputStreamBody(inputStream, "image/jpeg", fn) {
      @Override
      public long getContentLength() {
        return bs.length;
      }
    });
  }

  public void addFilePart(String name, File file, String filename) {
    // The part is skipped entirely when the file, part name or filename is missing.
    if (null == file || TextUtils.isEmpty(name) || TextUtils.isEmpty(filename)) {
      return;
    }
    multipart.addPart(name, new FileBody(file, filename));
  }

  @Override
  protected HttpUriRequest createRequest() {
    HttpPost post = new HttpPost(url);
    post.setEntity(multipart);
    return post;
  }

  @Override
  protected void handleEntity(int statusCode, HttpEntity responseContent) {
    try {
      String jsonEntity = EntityUtils.toString(responseContent);
      Logger.getInstance().debug(String.format("--- response(%d): %s", statusCode, jsonEntity));
      JSONObject response = null;
      try {
        response = new JSONObject(jsonEntity);
      } catch (JSONException e) {
        Logger.getInstance().logThrowable(e);
      }
      // message what: 1 = success, 2 = failure
      if (null == response) {
        // An unparseable body is reported as a failure, with arg2 set to -500 and a generated
        // error object in place of the response.
        handler.sendMessage(Message.obtain(handler, 2, 
            statusCode, -500, KakaoMessage.unknownError()));
      }
      else {
        // A missing or non-integer status throws JSONException, which the outer catch rethrows.
        int kakaoStatusCode = response.getInt("status");
        switch (kakaoStatusCode) {
          // Only Kakao status 0 counts as success. arg1 carries the HTTP status and arg2 the Kakao
          // status, so HTTP 200 with status -401 still goes out as a failure.
          case 0:
            handler.sendMessage(Message.obtain(handler, 1, 
                statusCode, kakaoStatusCode, response));
            break;
          default:
            handler.sendMessage(Message.obtain(handler, 2, 
                statusCode, kakaoStatusCode, response));
        }
      }
    } catch (Throwable t) {
      // rethrow never returns, so this throw only satisfies the compiler; the original exception,
      // checked or not, reaches the caller unchanged.
      throw rethrow(t);
    }    
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
