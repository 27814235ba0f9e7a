/*
 * Looks up a bitmap for a URL in the disk cache and promotes it to memory. invokeSuspend asks
 * EmoticonResourceLoader's disk cache factory for a cache built from the URL and reads the file
 * stored under the cache key. It then adds the raw bytes to MemoryCache and returns them decoded.
 * create and invoke only bind a new instance to the scope and run it at once; the body returns
 * null when no cache or no cached file is found.
 */
package app.emoticon.loader;

import android.graphics.Bitmap;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import key.CacheKey;
import cache.DiskCache;
import cache.MemoryCache;
import imaging.BitmapDecoder;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.kakao.emoticon.controller.EmoticonResourceLoader$getBitmapFromCache$3", f = "EmoticonResourceLoader.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class GetBitmapFromCacheCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Bitmap>, Object> {

    public CoroutineScope scope;
    public final String url;
    public final CacheKey cacheKey;

    public GetBitmapFromCacheCoroutine(String str, CacheKey cacheKey, Continuation continuation) {
        super(2, continuation);
        this.url = str;
        this.cacheKey = cacheKey;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        GetBitmapFromCacheCoroutine getBitmapFromCacheCoroutine = new GetBitmapFromCacheCoroutine(url, cacheKey, continuation);
        getBitmapFromCacheCoroutine.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) getBitmapFromCacheCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Bitmap> continuation) {
        return ((GetBitmapFromCacheCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        File file;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        DiskCache build = EmoticonResourceLoader.INSTANCE.getDiskCacheFactory().build(url);
        // A factory that yields no cache for this URL is treated the same as a cache miss.
        if (build != null) {
            file = build.get(cacheKey);
        } else {
            file = null;
        }
        if (file != null) {
            // Reads the whole file into memory once; the same array feeds both the memory cache
            // and the decoder.
            byte[] readBytes = FilesKt.readBytes(file);
            MemoryCache.INSTANCE.addToMemoryCache(cacheKey, readBytes);
            // The bytes were added to the memory cache before decoding, so they stay there
            // regardless of what the decoder returns.
            return BitmapDecoder.decodeByteArray(readBytes, readBytes.length);
        }
        return null;
    }
}
