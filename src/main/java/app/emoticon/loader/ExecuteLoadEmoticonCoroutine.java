/*
 * Puts a loaded emoticon into an AnimatedImageView once its files are ready. invoke receives a
 * pair of image path and sound file, and create copies the view, item and listener into a fresh
 * instance that holds that pair. invokeSuspend draws only while
 * EmoticonResourceLoader.isSameKeySet reports the view still bound to the item's key, so a view
 * reused for another item is left alone. The image is routed by the item's subtype to a GIF load,
 * a WebP load or a plain bitmap decode. The listener is told of completion whether or not anything
 * was drawn.
 */
package app.emoticon.loader;

import android.graphics.Bitmap;

import com.kakao.digitalitem.image.lib.ItemImage.Type;
import com.kakao.emoticon.net.response.ItemSubType;

import java.io.File;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import app.imageloader.AnimatedImageView;
import display.ImageLoader2;
import model.EmoticonItem;
import ui.emoticon.LoadListener;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import imaging.BitmapDecoder;

@DebugMetadata(c = "com.kakao.emoticon.controller.EmoticonResourceLoader$executeLoadEmoticon$2", f = "EmoticonResourceLoader.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class ExecuteLoadEmoticonCoroutine extends SuspendLambda implements Function2<Pair<? extends String, ? extends File>, Continuation<? super Unit>, Object> {

    // Set by create from invoke's argument: first is the image path handed to the loader or
    // decoder, and second is the sound file.
    public Pair<? extends String, ? extends File> pair;
    public final AnimatedImageView view;
    public final EmoticonItem item;
    public final LoadListener listener;

    public ExecuteLoadEmoticonCoroutine(AnimatedImageView animatedImageView, EmoticonItem emoticonItem, LoadListener loadListener, Continuation continuation) {
        super(2, continuation);
        this.view = animatedImageView;
        this.item = emoticonItem;
        this.listener = loadListener;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        ExecuteLoadEmoticonCoroutine executeLoadEmoticonCoroutine = new ExecuteLoadEmoticonCoroutine(view, item, listener, continuation);
        executeLoadEmoticonCoroutine.pair = (Pair) obj;
        return (Continuation<Unit>) (Continuation) executeLoadEmoticonCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Pair<? extends String, ? extends File> pair, Continuation<? super Unit> continuation) {
        return ((ExecuteLoadEmoticonCoroutine) (Object) create(pair, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        Pair<? extends String, ? extends File> pair = this.pair;
        EmoticonResourceLoader emoticonResourceLoader = EmoticonResourceLoader.INSTANCE;
        String key = item.getKey();
        AnimatedImageView animatedImageView = view;
        // Guards against a stale load: if the view has since been keyed to another item, nothing
        // is drawn, but the listener below still fires.
        if (emoticonResourceLoader.isSameKeySet(animatedImageView, key)) {
            // The pair's file goes to setupSoundView first, before any image work or background
            // change.
            emoticonResourceLoader.setupSoundView(pair.getSecond(), animatedImageView);
            animatedImageView.setBackgroundResource(0);
            ItemSubType emoticonType = item.getEmoticonType();
            // EMOTICON and SOUND_EMOTICON load as GIF, ANIMATED_STICKER and SOUND_STICKER as WebP,
            // and STICKER as a static bitmap; any other subtype leaves only the cleared
            // background.
            switch (emoticonType) {
                case EMOTICON:
                case SOUND_EMOTICON:
                    ImageLoader2.INSTANCE.loadImage(animatedImageView, pair.getFirst(), Type.GIF, false);
                    break;
                case ANIMATED_STICKER:
                case SOUND_STICKER:
                    ImageLoader2.INSTANCE.loadImage(animatedImageView, pair.getFirst(), Type.WEBP, false);
                    break;
                case STICKER:
                    Bitmap decodeFile = BitmapDecoder.decodeFile(pair.getFirst());
                    // The animated image is reset to null before the static bitmap is set, so the
                    // two are not both applied to the view.
                    animatedImageView.setAnimatedImage(null);
                    animatedImageView.setImageBitmap(decodeFile);
                    break;
                default:
                    break;
            }
        }
        // Reached after the key check on both paths, so a non-null listener is always notified; a
        // null listener is simply skipped.
        LoadListener loadListener = listener;
        if (loadListener != null) {
            loadListener.onLoadComplete();
        }
        return Unit.INSTANCE;
    }
}
