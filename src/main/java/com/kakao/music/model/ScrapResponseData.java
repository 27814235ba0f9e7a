package com.kakao.music.model;

import com.kakao.music.model.dto.AbstractDto;

import java.io.Serializable;
import java.util.List;

/**
 * What the scrap service read from a page: its title, host, images and Open Graph tags.
 */
public class ScrapResponseData extends AbstractDto {
    private String title;
    private String host;
    private List<String> image;
    private Opengraph opengraph;

    public String getHost() {
        return host;
    }

    public List<String> getImage() {
        return image;
    }

    public Opengraph getOpengraph() {
        return opengraph;
    }

    public String getTitle() {
        return title;
    }


    /**
     * The page's og: tags.
     */
    public static class Opengraph implements java.io.Serializable {
        private String title;
        private String url;
        private List<String> image;

        public List<String> getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
