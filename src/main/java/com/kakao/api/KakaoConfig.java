/*
 * Picks one set of Kakao auth, API and story endpoints from a deploy phase fixed at class load.
 * The public URL fields are computed once in a static block, and any phase without its own case
 * falls back to the release endpoints.
 */
package com.kakao.api;

/**
 * Kakao endpoint configuration for the current deploy phase.
 *
 */
public class KakaoConfig {
  enum DeployPhase {
    Alpha, Sandbox, Beta, Release
  }
  public enum LogLevel {
    Verbose, Debug, Info, Warn, Error, Release
  }
  
  /**
   * Assigned only in the static block below, and read by all three resolvers.
   */
  static final DeployPhase phase;

  static {
    phase = DeployPhase.Release;
  }

  static String resolveAuthUrl() {
    String url;
    switch (phase) {
      case Alpha:
        url = "https://alpha-auth.kakao.com";
        break;
      case Beta:
        url = "https://beta-auth.kakao.com";
        break;
      case Sandbox:
        url = "https://sandbox-auth.kakao.com";
        break;
      case Release:
      default:
        url = "https://auth.kakao.com";
    }
    return url;
  }

  static String resolveApiUrl() {
    String url;
    switch (phase) {
      case Alpha:
        url = "https://alpha-api.kakao.com/v1";
        break;
      case Beta:
        url = "https://beta-api.kakao.com/v1";
        break;
      case Sandbox:
        url = "https://sandbox-api.kakao.com/v1";
        break;
      case Release:
      default:
        url = "https://api.kakao.com/v1";
    }
    return url;
  }

  static String resolveStoryUrl() {
    String url;
    // Beta has no case here, so in the beta phase the story URL falls through to the default
    // release endpoint.
    switch (phase) {
      case Alpha:
        url = "http://alpha-story.example";
        break;
      case Sandbox:
        url = "https://sandbox-api-up-m-story.kakao.com";
        break;
      case Release:
      default:
        url = "https://up-m-story.kakao.com";
    }
    return url;
  }
  
  /**
   * Endpoints resolved for the current {@link com.kakao.api.KakaoConfig#phase}.
   */
  public static final String authUrl;
  public static final String apiUrl;
  public static final String storyUrl;
  static {
    authUrl = resolveAuthUrl();
    apiUrl = resolveApiUrl();
    storyUrl = resolveStoryUrl();
  }
}
