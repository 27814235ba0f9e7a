/*
 * Serves audio over HTTP at the local URLs built by buildCacheUrl and buildProxyUrl, either by
 * decrypting a file stored on the device or by relaying a remote stream. serve logs each request,
 * then sends paths starting with /track/ or /cache/ to serveTrack and every other path to
 * serveProxy, which rebuilds the remote URL from the path and copies the request headers across.
 * Both handlers treat Range, HEAD and If-None-Match the same way and tag each answer with an ETag
 * hashed from an identifier and a length. When a proxied stream is marked as full, its body is
 * also handed to an encrypting writer for a temp file, and cacheComplete later records that file
 * in the stream cache or deletes it.
 */
package com.kakao.music.service.stream;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.kakao.music.api.KakaoDb;
import com.kakao.music.api.KakaoDbStreamCache;
import com.kakao.music.utils.Log;
import com.kakao.music.utils.MiscUtils;
import com.tortara.android.bugs.nwcrypt.NWDecryptInputStream;
import com.tortara.android.bugs.nwcrypt.NWEncryptOutputStream;
import com.tortara.android.bugs.nwcrypt.NWInputStream;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;

public class NanoStreamServer extends NanoHTTPD {

	private Context context;
	/**
	 * Stream-cache table, used only by cacheComplete to record a finished temp file.
	 */
	private KakaoDbStreamCache streamCache;

	/**
	 * Read by both URL builders each time they run and by the constructor when it opens the
	 * server, so a change must happen before the server starts or built URLs will point at the
	 * wrong port.
	 */
	public static int port = 4718;

	public NanoStreamServer(Context context, ShoutCastInputStream.ShoutCastListener listener) throws IOException {
		super(NanoStreamServer.port);
		this.context = context;
		this.streamCache = KakaoDb.getInstance(context).getStreamCache();
	}

	public static String buildCacheUrl(long trackId, int mtype) {
		return concatenate("http://",
				"127.0.0.1", ":" + NanoStreamServer.port,
				"/cache/","" + trackId,
				"?mtype=" + mtype,
				"&drmType=3"
		);
	}

	public static String buildProxyUrl(String url, long trackId) {
		Uri uri = Uri.parse(url);
		return concatenate(
				"http://",
				"127.0.0.1", ":",
				String.valueOf(NanoStreamServer.port),
				"/",
				uri.getHost(),
				uri.getPath(),
				"?",
				uri.getQuery() +
						"&ptrackid=" + trackId
		);
	}

	private static String concatenate(String... parts) {
		int length = parts.length;

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			sb.append(parts[i]);
		}

		return sb.toString();
	}

	/**
	 * Accepts "track/<digits>" or "cache/<digits>", with or without a leading slash; "/cache/123"
	 * gives 123, while "/cache/12a" or any other prefix gives -1.
	 */
	private long parseTrackId(String uri) {

		if (uri.startsWith("/")) {
			uri = uri.substring(1);
		}

		if (uri.startsWith("track/")) {
			String query = uri.substring("track/".length());
			if (TextUtils.isDigitsOnly(query)) {
				return toLongOrNegative(query);
			}
		} else if (uri.startsWith("cache/")) {
			String query = uri.substring("cache/".length());
			if (TextUtils.isDigitsOnly(query)) {
				return toLongOrNegative(query);
			}
		}

		return -1;
	}

	/**
	 * Also returns -1 for an empty string, which isDigitsOnly lets through, and for digit strings
	 * too large for a long.
	 */
	private long toLongOrNegative(String query) {
		try {
			return Long.valueOf(query);
		}catch (Exception e) {
			//ignore
		}
		return -1;
	}

	/**
	 * Opens a decrypting stream for the track, then picks the status from the Range header, the
	 * HTTP method and If-None-Match; every branch that sends no body closes the stream first.
	 */
	private NanoHTTPD.Response serveTrack(long trackId, String method, Properties header, Properties parms) {

		Response res = null;

		String accept = header.getProperty("accept");
		String userAgent = header.getProperty("user-agent");
		if (accept != null && accept.equalsIgnoreCase("*/*")
				&& userAgent == null) {
			res = new Response(this, "406 Not Acceptable", "text/plain",
					"Error 406, not acceptable");
		} else {

			String mtype = parms.getProperty("mtype", "0");

			String extension = "m4a";
			// mtype 1 or 2 selects the mp3 MIME type; any other value, including a missing one,
			// selects m4a.
			if ("1".equals(mtype) || "2".equals(mtype)) {
				extension = "mp3";
			}

			String ctype = mimeTypes.get(extension);


		    NWInputStream is = null;
    		long fileSize = 0;
			int type = 2;
			try {
				// Only the first character counts, so "3x" gives 3; a missing parameter gives "0",
				// which lands in the default branch with no stream and a size of zero.
				type = Integer.parseInt(parms.getProperty("drmType", "0").substring(0, 1));
			} catch (Exception e) {
				// fall back to DRM type 2
				Log.debug(NanoStreamServer.class.getSimpleName(), "drmType param error ", e);
			}

			switch (type) {		// DRM 체크
				case 2 :
				case 3 :
					// Type 2 reads the track's Nwi file and type 3 reads temp file slot 0.
					String filePath = type == 2 ? MiscUtils.getNwiFile(trackId).getAbsolutePath() : MiscUtils.getTempFile(context, trackId, 0).getAbsolutePath();
					try {
						Log.info(NanoStreamServer.class.getSimpleName(), "DRM_TYPE " + type + " path " + filePath);
						is = new NWDecryptInputStream(context, filePath);
						fileSize = is.getLength();
					} catch (IOException e) {
						Log.error(NanoStreamServer.class.getSimpleName(), "DRM_NWIDRM " + e.getMessage());
						closeQuietly(is);
						// Returns at once, so this 404 carries no Accept-Ranges header.
						return new Response(this, "404 Not Found", "text/plain", "Error 404, file not found.");
					}
					break;
				default :
					// 알수 없음
					Log.error(NanoStreamServer.class.getSimpleName(), "unknown drm type " + type);
					break;
			}

			// The ETag changes whenever the decrypted length changes, so a stale If-None-Match
			// will not match.
			String etag = Integer.toHexString((trackId + "-" + fileSize).hashCode());
			// Support (simple) skipping:
			long startFrom = 0;
			long endAt = -1;

			String range = header.getProperty("range");
			if (range != null) {
				if (range.startsWith("bytes=")) {
					range = range.substring("bytes=".length());
					int minus = range.indexOf('-');
					try {
						// Ranges must start with a number: a suffix form such as "-500" has its
						// dash at index 0, is skipped, and is served as the whole file from 0. For
						// "100-", the start is kept and the empty end fails to parse, leaving
						// endAt at -1.
						if (minus > 0) {
							startFrom = Long.parseLong(range
									.substring(0, minus));
							endAt = Long.parseLong(range
									.substring(minus + 1));
						}
					} catch (NumberFormatException ignored) {
					}
				}
			}

			if (range != null && startFrom >= 0) {
				// A start at or past the end gets 416 with the total size in Content-Range, so the
				// client can ask again.
				if (startFrom >= fileSize) {
					res = new Response(this,
							"416 Requested Range Not Satisfiable", "text/plain", "");
					closeQuietly(is);
					res.addHeader("Content-Range", "bytes 0-0/"
							+ fileSize);
					res.addHeader("ETag", etag);
				} else {
					// An open-ended range runs to the last byte: with a 1000-byte file and
					// "bytes=100-", endAt becomes 999 and Content-Length 900.
					if (endAt < 0) {
						endAt = fileSize - 1;
					}
					long newLen = endAt - startFrom + 1;
					if (newLen < 0) {
						newLen = 0;
					}

					final long dataLen = newLen;
					// HEAD gets the same headers as GET but an empty body.
					if (method.equalsIgnoreCase("HEAD")) {
						Log.debug(NanoStreamServer.class.getSimpleName(), "HEAD 1");
						closeQuietly(is);
						res = new Response(this,
								"206 Partial Content", ctype, "");
					} else {
						Log.debug(NanoStreamServer.class.getSimpleName(), "HEAD 2");
						// Positions the decrypting stream so the body begins at the requested
						// byte.
						is.seek(startFrom);
						res = new Response(this,
								"206 Partial Content", ctype, is);
					}
					res.addHeader("Content-Length", "" + dataLen);
					res.addHeader("Content-Range", "bytes " + startFrom + "-"
							+ endAt + "/" + fileSize);
					res.addHeader("ETag", etag);
				}
			} else {
				// If-None-Match is honoured only when no Range header was sent.
				if (etag.equals(header.getProperty("if-none-match"))) {
					Log.debug(NanoStreamServer.class.getSimpleName(), "HTTP_NOTMODIFIED 1");
					closeQuietly(is);
					res = new Response(this,
							"304 Not Modified", ctype, "");
				} else {
					if (method.equalsIgnoreCase("HEAD")) {
						Log.debug(NanoStreamServer.class.getSimpleName(), "HTTP_OK 3");
						closeQuietly(is);
						res = new Response(this, "200 OK", ctype, "");
					} else {

						Log.debug(NanoStreamServer.class.getSimpleName(), "HTTP_OK 4");
						res = new Response(this, "200 OK", ctype, is);
					}
				    res.addHeader("Content-Length", "" + fileSize);
				    res.addHeader("ETag", etag);
				}
			}

			if (res != null) {
				res.addHeader("Accept-Ranges", "bytes"); // Announce support for seeking
			}
		}
		return res;
	}

	private void closeQuietly(NWInputStream stream) {
		if (stream == null) {
			return;
		}
		try {
			stream.close();
		} catch (Exception e) {
			// ignore
		}
	}

	/**
	 * Null-tolerant only for cmp: false when cmp is null or empty, otherwise str.equals(cmp).
	 */
	private boolean equalsIfNotEmpty(String str, String cmp) {
		return (TextUtils.isEmpty(cmp)) ? false : str.equals(cmp);
	}

	/**
	 * Relays the request to the remote host named in the path and answers with the upstream body,
	 * handling Range, HEAD and If-None-Match like serveTrack; any IO failure becomes a 404.
	 */
	public Response serveProxy(String uri, String method, Properties header,
							   Properties parms) {
		Log.debug(NanoStreamServer.class.getSimpleName(), "serveProxy : " + uri);

		Response res = null;

		String accept = header.getProperty("accept");
		String userAgent = header.getProperty("user-agent");
		if (accept != null && accept.equalsIgnoreCase("*/*")
				&& userAgent == null) {
			res = new Response(this, "406 Not Acceptable", "text/plain",
					"Error 406, not acceptable");
		} else {
			String url = "http:/" + uri + "?";
			Enumeration<?> e = parms.propertyNames();
			while (e.hasMoreElements()) {
				String name = (String) e.nextElement();
				url += name + "=" + Uri.encode(parms.getProperty(name)) + "&";
			}
			HttpURLConnection uc = null;
			try {
				URL Url = new URL(url);
				uc = (HttpURLConnection) Url.openConnection();
				// This is a static setting, so it affects every HttpURLConnection in the process,
				// not just this one.
				HttpURLConnection.setFollowRedirects(true);
				uc.setConnectTimeout(30000);
				uc.setReadTimeout(30000);

				Enumeration<?> headers = header.propertyNames();
				while (headers.hasMoreElements()) {
					String key = (String) headers.nextElement();
					uc.setRequestMethod(method);
					// Host is rewritten to the remote host; other headers, Range included, are
					// passed on unchanged.
					if (key.equalsIgnoreCase("host")) {
						uc.setRequestProperty(key, Url.getHost());
					} else {
						uc.setRequestProperty(key, header.getProperty(key));
					}
				}
				uc.connect();

				int responseCode = uc.getResponseCode();
				Log.debug(NanoStreamServer.class.getSimpleName(), "responseCode : " + responseCode + " " + uc.getResponseMessage());
				if (responseCode == 206 || responseCode == 200) {
					boolean isSmartCache = false;
					// A response counts as cacheable only when both upstream headers are present
					// and equal the expected values; a null or empty header never matches.
					if (equalsIfNotEmpty("full", uc.getHeaderField("X-Streaming-Type")) &&
							equalsIfNotEmpty("bugs", uc.getHeaderField("X-Streaming-Source"))) {
						isSmartCache = true;
					}

					String ctype = uc.getHeaderField("Content-Type");
					long cLen = uc.getContentLength();
					final long fileSize = cLen;
					BufferedInputStream ff = new BufferedInputStream(uc.getInputStream());
					String etag = Integer.toHexString((uri + "-" + fileSize)
							.hashCode());
					// Support (simple) skipping:
					long startFrom = 0;
					long endAt = -1;

					String range = header.getProperty("range");
					if (range != null) {
						if (range.startsWith("bytes=")) {
							range = range.substring("bytes=".length());
							int minus = range.indexOf('-');
							try {
								if (minus > 0) {
									startFrom = Long.parseLong(range
											.substring(0, minus));
									endAt = Long.parseLong(range
											.substring(minus + 1));
								}
							} catch (NumberFormatException ignored) {
							}
						}
					}
					Log.debug(NanoStreamServer.class.getSimpleName(), "Content-Range : " + startFrom +
							"/ " +endAt + " :  "+cLen);
					if (range != null && startFrom >= 0) {
						// when the upstream reports no full length, assume its body starts at startFrom and runs to the end
						long totalLen = startFrom + fileSize;
						String upstreamRange = uc.getHeaderField("Content-Range");
						int slash = upstreamRange == null ? -1 : upstreamRange.lastIndexOf('/');
						if (slash >= 0) {
							try {
								totalLen = Long.parseLong(upstreamRange.substring(slash + 1).trim());
							} catch (NumberFormatException ignored) {
							}
						}
						if (endAt < 0) {
							endAt = totalLen - 1;
						}
						long newLen = endAt - startFrom + 1;
						if (newLen < 0) {
							newLen = 0;
						}

						final long dataLen = newLen;
						if (method.equalsIgnoreCase("HEAD")) {
							res = new Response(this,
									"206 Partial Content", ctype, "");
							uc.disconnect();
						} else {
							// Only a range that starts at byte 0 is cached, since only then does
							// the temp file receive the track from its beginning.
							if (startFrom == 0 && isSmartCache) {
								String temp = parms.getProperty("ptrackid");
								// ptrackid is the id that buildProxyUrl appended, and it names the
								// temp file.
								long trackId = Long.valueOf(temp);
								NWEncryptOutputStream os = new NWEncryptOutputStream(context, MiscUtils.getTempFile(context, trackId, -1).getAbsolutePath());
								res = new Response(this, "206 Partial Content", ctype, ff, os);
								res.cacheType = 1;
							} else {
								res = new Response(this, "206 Partial Content", ctype, ff, null);
								res.cacheType = 2;	// partial
							}
						}
						res.addHeader("Content-Length", "" + dataLen);
						res.addHeader("Content-Range", "bytes " + startFrom + "-"
								+ endAt + "/" + totalLen);
						res.addHeader("ETag", etag);
					} else {
						// With no Range, a matching ETag gets 304 and the upstream connection is
						// dropped without reading it.
						if (etag.equals(header.getProperty("if-none-match"))) {
							res = new Response(this,
									"304 Not Modified", ctype, "");
							uc.disconnect();
						} else if (isSmartCache) {
							if (method.equalsIgnoreCase("HEAD")) {
								res = new Response(this, "200 OK", ctype, "");
								uc.disconnect();
							} else {
								String temp = parms.getProperty("ptrackid");
								long trackId = Long.valueOf(temp);
								NWEncryptOutputStream os = new NWEncryptOutputStream(context, MiscUtils.getTempFile(context, trackId, -1).getAbsolutePath());
								res = new Response(this, "200 OK", ctype, ff, os);
							}
							res.addHeader("Content-Length", "" + fileSize);
							res.addHeader("ETag", etag);
							res.cacheType = 1;
						} else {
							res = new Response(this, "200 OK", ctype, ff, null);
							res.addHeader("Content-Length", "" + fileSize);
							res.addHeader("ETag", etag);
						}
					}
				} else {
					uc.disconnect();
					// Any upstream status other than 200 or 206 is passed back to the client with
					// an empty body.
					return new Response(this, responseCode + " " + uc.getResponseMessage(),
							"text/plain", "");
				}
				if (res != null) {
					res.addHeader("Accept-Ranges", "bytes"); // Announce
					// support for
					// seeking
				}
			} catch (MalformedURLException e1) {
				Log.debug(NanoStreamServer.class.getSimpleName(), "MalformedURLException", e1);
				res = new Response(this, "404 Not Found", "text/plain",
						"Error 404, file not found.");
			} catch (ProtocolException e1) {
				Log.debug(NanoStreamServer.class.getSimpleName(), "ProtocolException", e1);
				res = new Response(this, "404 Not Found", "text/plain",
						"Error 404, file not found.");
			} catch (IOException e1) {
				Log.debug(NanoStreamServer.class.getSimpleName(), "IOException", e1);
				if (uc != null) {
					uc.disconnect();
				}
				res = new Response(this, "404 Not Found", "text/plain",
						"Error 404, file not found.");
			}
		}
		return res;
	}

	@Override
	public Response serve(String uri, String method, Properties header,
			Properties parms) {
		Log.info(NanoStreamServer.class.getSimpleName(), method + " '" + uri + "' ");

		Enumeration<?> e = header.propertyNames();
		while (e.hasMoreElements()) {
			String value = (String) e.nextElement();
            Log.info(NanoStreamServer.class.getSimpleName(), "  HDR: '" + value + "' = '"
					+ header.getProperty(value) + "'");
		}
		e = parms.propertyNames();
		while (e.hasMoreElements()) {
			String value = (String) e.nextElement();
            Log.info(NanoStreamServer.class.getSimpleName(), "  PRM: '" + value + "' = '"
					+ parms.getProperty(value) + "'");
		}

		Response res = null;
        // Only these two prefixes reach the local file path; anything else is proxied.
        if (uri.startsWith("/track/") || uri.startsWith("/cache/")) {
			long trackId = parseTrackId(uri);
			if (trackId < 0) {
				return new Response(this, "404 Not Found", "text/plain", "Error 404, file not found.");
			}
            res = serveTrack(trackId, method, header, parms);
        } else {
            res = serveProxy(uri, method, header, parms);
        }
		return res;
	}

	/**
	 * Runs for a finished cached response: it takes the size of temp file slot -1, the file
	 * serveProxy wrote for this ptrackid, and records it in the stream cache.
	 */
	@Override
	public void cacheComplete(String uri, Properties parms) {
		String temp = parms.getProperty("ptrackid");
		long trackId = Long.valueOf(temp);
		File tempFile = MiscUtils.getTempFile(context, trackId, -1);
		long fileSize = tempFile.length();

		// If at least one row is updated, the temp file is finalized and its returned size is
		// logged; otherwise the file is deleted.
		int count = streamCache.updateListened(trackId, fileSize);
		if(count > 0){
			fileSize = MiscUtils.finalizeTempFile(context, trackId);
		}else{
			// no cache entry was updated, so drop the temp file
			if(tempFile.exists())
				tempFile.delete();
		}
		Log.debug(NanoStreamServer.class.getSimpleName(), "Complete AutoCache  count [" + count + "] trackID  [" + trackId + "]  length : [" + fileSize + "]");
	}

	@Override
	public void onEvent(String msg) {

	}
}
