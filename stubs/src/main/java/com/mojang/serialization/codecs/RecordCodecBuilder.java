// Stand-in for Mojang's DataFixerUpper: builds an object's MapCodec from codecs of its fields.
package com.mojang.serialization.codecs;

import com.mojang.serialization.MapCodec;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;

    public RecordCodecBuilder(MapCodec<F> field) {
        this.field = field;
    }

    /**
     * Gives a decode-only MapCodec that lets exceptions from field decoders pass straight through,
     * unlike DataFixerUpper, where the built codec also encodes and decoding reports failure as a
     * DataResult.
     */
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).field;
    }

    public static final class Instance<O> {
    }

    public record P1<O, A>(RecordCodecBuilder<O, A> a) {
        public <B> P2<O, A, B> and(RecordCodecBuilder<O, B> b) {
            return new P2<>(a, b);
        }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<A, O> constructor) {
            return new RecordCodecBuilder<>(json -> constructor.apply(a.field.decode(json)));
        }
    }

    public record P2<O, A, B>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
        public <C> P3<O, A, B, C> and(RecordCodecBuilder<O, C> c) {
            return new P3<>(a, b, c);
        }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<A, B, O> constructor) {
            return new RecordCodecBuilder<>(json -> constructor.apply(a.field.decode(json), b.field.decode(json)));
        }
    }

    public record P3<O, A, B, C>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<A, B, C, O> constructor) {
            return new RecordCodecBuilder<>(json -> constructor.apply(a.field.decode(json), b.field.decode(json),
                    c.field.decode(json)));
        }
    }

    public interface Function3<A, B, C, R> {
        R apply(A a, B b, C c);
    }
}
