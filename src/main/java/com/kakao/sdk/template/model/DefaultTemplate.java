/*
 * Builds the polymorphic serializer for the template model family. The companion's serializer()
 * pairs six concrete template classes with their generated serializers and wraps them in a
 * SealedClassSerializer under one serial name. Each call constructs a fresh serializer, and
 * nothing is cached here.
 */
package com.kakao.sdk.template.model;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public interface DefaultTemplate {
    public static final Companion Companion = DefaultTemplate.Companion.INSTANCE;

    public static final class Companion {
        static final Companion INSTANCE = new Companion();

        public final KSerializer<DefaultTemplate> serializer() {
            KClass baseClass = Reflection.getOrCreateKotlinClass(DefaultTemplate.class);
            // Position matters: subclasses[i] is served by subclassSerializers[i], so a new
            // template type needs an entry at the same index in both arrays.
            KClass[] subclasses = {Reflection.getOrCreateKotlinClass(CalendarTemplate.class), Reflection.getOrCreateKotlinClass(CommerceTemplate.class), Reflection.getOrCreateKotlinClass(FeedTemplate.class), Reflection.getOrCreateKotlinClass(ListTemplate.class), Reflection.getOrCreateKotlinClass(LocationTemplate.class), Reflection.getOrCreateKotlinClass(TextTemplate.class)};
            KSerializer[] subclassSerializers = {CalendarTemplate.$serializer.INSTANCE, CommerceTemplate.$serializer.INSTANCE, FeedTemplate.$serializer.INSTANCE, ListTemplate.$serializer.INSTANCE, LocationTemplate.$serializer.INSTANCE, TextTemplate.$serializer.INSTANCE};
            Annotation[] annotations = new Annotation[0];
            return new SealedClassSerializer<>("com.kakao.sdk.template.model.DefaultTemplate", baseClass, subclasses, subclassSerializers, annotations);
        }
    }
}
