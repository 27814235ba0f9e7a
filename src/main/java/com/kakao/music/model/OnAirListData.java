/*
 * Maps a JSON reply with Gson. The "result" key fills a Result with a code, message and type, and
 * the "body" key fills a list of Body entries, each holding one album name. The outer class and
 * both nested classes implement Serializable, so the whole reply can be passed on as one object.
 */
package com.kakao.music.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OnAirListData implements Serializable {
    @SerializedName("result")
    private Result result;

    @SerializedName("body")
    private ArrayList<Body> bodyArrayList;

    public ArrayList<Body> getBodyArrayList() {
        return bodyArrayList;
    }

    public Result getResult() {
        return result;
    }

    public void setBodyArrayList(ArrayList<Body> bodyArrayList) {
        this.bodyArrayList = bodyArrayList;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Result and Body are inner, not static, classes, so each instance holds a reference to an
     * enclosing OnAirListData, and serializing one also writes that outer object.
     */
    public class Result implements Serializable {

        @SerializedName("code")
        int code;

        @SerializedName("message")
        String message;

        @SerializedName("type")
        String type;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getType() {
            return type;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public class Body implements Serializable {

        @SerializedName("albumName")
        String albumName;

        public String getAlbumName() {
            return albumName;
        }

        public void setAlbumName(String albumName) {
            this.albumName = albumName;
        }
    }
}
