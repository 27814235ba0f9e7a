/*
 * Downloads a credits JSON document from a fixed URL with a plain HttpURLConnection rather than
 * KakaoApi. loadCredits reads the whole response body line by line into one string and parses it
 * as a JSONObject. Any failure yields null, whether a bad URL, a network or read error, or text
 * that does not parse. The exception field is never set, so getException() stays null for this
 * task.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditTask extends BaseAsyncTask {
    private BugsApiException exception;
    private Context context;

    public CreditTask(Context context) {
        this.context = context;
    }

    @Override
    public BugsApiException getException() {
        return exception;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadCredits((String[]) params);
    }


    protected JSONObject loadCredits(String... params) {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            connection = (HttpURLConnection) new URL("http://credits.example/skin/images/music_credit")
                    .openConnection();

            // Create a new InputStreamReader
            inputStream = connection.getInputStream();
            InputStreamReader streamReader = new InputStreamReader(inputStream);
            BufferedReader reader = new BufferedReader(streamReader);
            StringBuilder stringBuilder = new StringBuilder();

            // Check if the line we are reading is not null
            String inputLine;
            // readLine strips line terminators, so the lines are joined with no separator. For
            // JSON this is harmless, because line breaks there are only whitespace.
            while ((inputLine = reader.readLine()) != null) {
                stringBuilder.append(inputLine);
            }

            // Close our InputStream
            inputStream.close();
            connection.disconnect();
            return new JSONObject(stringBuilder.toString());

        } catch (MalformedURLException e) {
            return null;
        } catch (IOException | JSONException e) {
            return null;
        } finally {
            // Runs on success and on every failure path. The stream is closed and the connection
            // released even when reading or parsing throws.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
